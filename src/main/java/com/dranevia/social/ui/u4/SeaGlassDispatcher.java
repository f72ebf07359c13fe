/*
 * A one-argument action that dispatches on variant to six callbacks. Each callback pairs a
 * captured target, stored as Object, with the incoming value, and both are cast to the types that
 * branch needs. The results come from SeaGlassPageKt, SeaGlassApp and SeaGlassKt methods and are
 * returned unchanged.
 */
package com.dranevia.social.ui.u4;

import Q0.b0_2;

import com.dranevia.social.ui.appearance.U3Look;

import y1.O_2;
import y1.P_2;

public final class SeaGlassDispatcher implements P5.c_2 {
    public final int variant;
    /**
     * Its real type must match the variant: GlassStrength for 0, SeaGlassPrefs for 1, P5.c_2 for
     * 2, b0_2 for 3, l1.c_2 for 4 and P_2 otherwise. A mismatch throws ClassCastException on
     * invoke.
     */
    public final Object target;

    public SeaGlassDispatcher(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                return SeaGlassPageKt$SeaGlassPage$1$1$1.withStrength((GlassStrength) target, (SeaGlassPrefs) value);
            case 1:
                {
                    // The value must be a non-null Float; null throws NullPointerException during
                    // unboxing.
                    float fraction = (Float) value;
                    return SeaGlassPageKt$SeaGlassPage$1$1$1.onStrengthSlide((SeaGlassPrefs) target, fraction);
                }
            case 2:
                return SeaGlassApp.forwardLook((P5.c_2) target, (U3Look) value);
            case 3:
                return SeaGlassKt.storeCoordinates((b0_2) target, (y1.p_2) value);
            case 4:
                return SeaGlassKt.recordLayer((l1.c_2) target, (l1.e_2) value);
            // Any variant above 4 lands here and expects P_2 and O_2.
            default:
                return SeaGlassKt.placeContent((P_2) target, (O_2) value);
        }
    }
}
