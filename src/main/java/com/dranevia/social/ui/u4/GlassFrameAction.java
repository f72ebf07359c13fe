/*
 * A one-argument action bound to a GlassFrame. It casts the value to j and passes frame and value
 * to SeaGlassKt.updateFrame for variant 0, or to updateFrameVariant otherwise.
 */
package com.dranevia.social.ui.u4;

import V1.j;

public final class GlassFrameAction implements P5.c_2 {
    public final int variant;
    public final GlassFrame frame;

    public GlassFrameAction(GlassFrame frame, int variant) {
        this.variant = variant;
        this.frame = frame;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        GlassFrame frame = this.frame;
        // The cast runs before the switch, so a value of another type throws ClassCastException in
        // both variants.
        j jValue = (j) value;
        switch (variant) {
            case 0:
                return SeaGlassKt.updateFrame(frame, jValue);
            default:
                return SeaGlassKt.updateFrameVariant(frame, jValue);
        }
    }
}
