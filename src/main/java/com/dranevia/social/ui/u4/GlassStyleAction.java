/*
 * A one-argument action bound to a shape and a GlassStyle. It casts the value to g1.d_2 and hands
 * all three to SeaGlassKt.drawGlass for variant 0, or to drawGlassVariant for any other value.
 */
package com.dranevia.social.ui.u4;

import j1.c0_2;

public final class GlassStyleAction implements P5.c_2 {
    public final int variant;
    public final c0_2 shape;
    public final GlassStyle style;

    public GlassStyleAction(c0_2 shape, GlassStyle style, int variant) {
        this.variant = variant;
        this.shape = shape;
        this.style = style;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // A value of the wrong type fails here, before the variant is checked.
        g1.d_2 drawTarget = (g1.d_2) value;
        switch (variant) {
            case 0:
                return SeaGlassKt.drawGlass(shape, style, drawTarget);
            default:
                return SeaGlassKt.drawGlassVariant(shape, style, drawTarget);
        }
    }
}
