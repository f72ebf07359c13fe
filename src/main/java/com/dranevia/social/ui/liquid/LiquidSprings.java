/*
 * Shared animation specs. slide is one V_2 built at class init, while screen and soft make a new
 * spec from n0.e_2.r on every call.
 */
package com.dranevia.social.ui.liquid;

import W1.j;
import W1.k_2;

import n0.B_2;
import n0.V_2;

/** Shared spring curves. */
public final class LiquidSprings {
    public static final LiquidSprings INSTANCE = new LiquidSprings();

    private static final B_2 slide;

    public static final int $stable;

    private LiquidSprings() {
    }

    public final B_2 getSlide() {
        return slide;
    }

    /**
     * Uses the same 0.86 and 520 as slide, but builds a new spec through n0.e_2.r instead of
     * sharing a V_2.
     */
    public final <T> B_2 screen() {
        return n0.e_2.r(0.86f, 520.0f, null, 4);
    }

    public final <T> B_2 soft() {
        return n0.e_2.r(1.0f, 400.0f, null, 4);
    }
    static {
        slide = new V_2(0.86f, 520.0f, new j(k_2.c(1, 1)));
        $stable = 8;
    }
}
