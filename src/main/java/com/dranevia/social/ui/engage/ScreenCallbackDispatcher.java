/*
 * Lets one class stand in for four unrelated one-argument callbacks by pairing a captured object
 * with a variant number. invoke casts both the captured object and its argument to the types the
 * chosen routine expects, then returns that routine's result.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import java.util.List;

public final class ScreenCallbackDispatcher implements P5.c_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final Object captured;

    public ScreenCallbackDispatcher(int i, Object obj) {
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unitAddPictures;
        Object unitBindRecCamera;
        Q0.Y0_2 state;
        u0.q_2 scope;
        String str;
        // Variants 0 to 2 are matched exactly, and every other value, not just 3, falls to
        // bindRecCamera. A captured object or argument of the wrong type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                str = (String) this.captured;
                scope = (u0.q_2) obj;
                return U2SocialAskKt$AskMeScreen$1.buildAskContent(str, scope);
            case 1:
                state = (Q0.Y0_2) this.captured;
                j1.G_2 layer = (j1.G_2) obj;
                return IdentityUiKt.applyLayer(state, layer);
            case 2:
                unitAddPictures = U2SocialBulletinsKt.addPictures((a1.u_2) this.captured, (List) obj);
                return unitAddPictures;
            default:
                unitBindRecCamera = U2SocialRemixKt.bindRecCamera((g0.j) this.captured, (Context) obj);
                return unitBindRecCamera;
        }
    }
}
