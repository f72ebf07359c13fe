/*
 * Binds a GlassBackdrop to one of two callbacks. Variant 0 casts the value to y1.p_2 and calls
 * SeaGlassKt.trackBackdrop; any other variant casts it to l1.c_2 and calls drawBackdrop.
 */
package com.dranevia.social.ui.u4;

public final class GlassBackdropAction implements P5.c_2 {
    public final int variant;
    public final GlassBackdrop backdrop;

    public GlassBackdropAction(GlassBackdrop backdrop, int variant) {
        this.variant = variant;
        this.backdrop = backdrop;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        GlassBackdrop backdrop = this.backdrop;
        // Each cast sits inside its branch, so the value's type must match the variant chosen at
        // construction.
        switch (variant) {
            case 0:
                return SeaGlassKt.trackBackdrop(backdrop, (y1.p_2) value);
            default:
                return SeaGlassKt.drawBackdrop(backdrop, (l1.c_2) value);
        }
    }
}
