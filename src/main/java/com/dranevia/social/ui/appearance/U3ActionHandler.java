/*
 * One-argument callback whose three captured objects are reinterpreted by kind. Kind 0 treats them
 * as a Context and two b0_2 values for hubPageWithTab. Kind 1 treats them as a Context, an f6.c_2
 * and a P5.c_2 for onPhotoPicked. Any other kind treats them as a ColorPreset, an ArrayList and a
 * Random for surpriseSettings. The argument passed to invoke is cast to String, Uri or
 * RippleSettings to match.
 */
package com.dranevia.social.ui.appearance;

import Q0.b0_2;
import android.content.Context;
import android.net.Uri;
import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.theme.ColorPreset;
import java.util.ArrayList;
import java.util.Random;

public final class U3ActionHandler implements P5.c_2 {

    /**
     * Because these fields are untyped, the caller must supply objects that match the kind. A
     * mismatch shows up only as a ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                b0_2 state = (b0_2) this.second;
                b0_2 state2 = (b0_2) this.third;
                String tab = (String) object;
                return U3HubKt.hubPageWithTab(context, state, state2, tab);

            case 1:
                // For kind 1 the scope lives in second and the Context in first, which is why the
                // dedicated constructor below stores them in that crossed order.
                f6.c_2 scope = (f6.c_2) this.second;
                Context context1 = (Context) this.first;
                P5.c_2 currentFont = (P5.c_2) this.third;
                Uri uri = (Uri) object;
                return U3HubKt.onPhotoPicked(scope, context1, currentFont, uri);

            default:
                return U3HubKt.surpriseSettings(
                    (ColorPreset) this.first,
                    (ArrayList) this.second,
                    (Random) this.third,
                    (RippleSettings) object
                );

        }
    }

    public U3ActionHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final int kind;


    /**
     * Fixes kind to 1 and places each argument in the slot the kind 1 branch reads, so callers
     * need not know the field layout.
     */
    public U3ActionHandler(f6.c_2 scope, Context context, P5.c_2 currentFont) {
        this.kind = 1;
        this.second = scope;
        this.first = context;
        this.third = currentFont;
    }

}
