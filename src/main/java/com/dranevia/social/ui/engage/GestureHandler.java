/*
 * Routes a two-argument gesture callback to applyDrag for kind 0 or to seekGesture for any other
 * kind. primary and secondary are typed Object so the same class can carry two Q0.X_2 values for
 * the drag, or a Function2 and a u1.s_2 for the seek.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function2;

public final class GestureHandler implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final Object primary;

    public final Object secondary;

    public GestureHandler(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object change, Object amount) {
        switch (this.kind) {
            case 0:
                return U2DevOverlayKt$Periscope$5$1.applyDrag((Q0.X_2) this.primary, (Q0.X_2) this.secondary, (u1.p_2) change, (i1.c_2) amount);
            default:
                return U2VideoPlayerKt$seekGestures$2.seekGesture((Function2) this.primary, (u1.s_2) this.secondary, (u1.p_2) change, ((Float) amount).floatValue());
        }
    }
}
