/*
 * Holds the arguments of one draw call and runs it when invoked with the draw scope. Each
 * constructor fixes kind. The float-array constructor sets 0 for the snowflake drawing, and the
 * other sets 1 for the frosted plate drawing in SeaGlassKt. Fields are typed Object so both
 * argument sets fit, and invoke casts them back according to kind.
 */
package com.dranevia.social.ui.theme;

import P5.c_2;

import Q0.Z_2;
import Q0.b0_2;

import com.dranevia.social.ui.u4.GlassBackdrop;
import com.dranevia.social.ui.u4.GlassStyle;
import com.dranevia.social.ui.u4.SeaGlassKt;

import j1.c0_2;

/** Shared draw lambda; {@code kind} selects the snowflake or the sea glass drawing. */
public final class GlassLambda implements c_2 {

    public final int kind;
    public final Object payload;
    public final Object style;
    public final Object tint;
    public final boolean visible;
    public final Object backdrop;
    public final b0_2 shape;
    public final long color;

    /**
     * Kind 1 keeps the sea glass types, and invoke passes the draw scope on as a g1.d_2.
     */
    public GlassLambda(c0_2 payload, GlassStyle style, m1.c_2 tint, boolean visible, GlassBackdrop backdrop, b0_2 shape, long color) {
        this.kind = 1;
        this.payload = payload;
        this.style = style;
        this.tint = tint;
        this.visible = visible;
        this.backdrop = backdrop;
        this.shape = shape;
        this.color = color;
    }

    /**
     * Kind 0 takes four float arrays, a color, a visibility flag and a Z_2 shape. Note that color
     * comes before visible here, unlike in the other constructor.
     */
    public GlassLambda(float[] payload, float[] style, float[] tint, float[] backdrop, long color, boolean visible, Z_2 shape) {
        this.kind = 0;
        this.payload = payload;
        this.style = style;
        this.tint = tint;
        this.backdrop = backdrop;
        this.color = color;
        this.visible = visible;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object it) {
        // Every cast relies on kind having been set by the matching constructor.
        return switch (kind) {
            case 0 -> ChristmasKitKt.drawSnowflakes((float[]) payload, (float[]) style, (float[]) tint, (float[]) backdrop, color, visible, (Z_2) shape, (l1.e_2) it);
            default -> SeaGlassKt.drawTwinkleOverlay$lambda$0$frostedAtomPlate((c0_2) payload, (GlassStyle) style, (m1.c_2) tint, visible, (GlassBackdrop) backdrop, shape, color, (g1.d_2) it);
        };
    }
}
