/*
 * Holds shared design constants: a minimum touch size of 48, a minimum text size of 12 sp, and a
 * j4_2 shape set built once from the five UiRadius steps.
 */
package com.dranevia.social.ui.theme;

import A0.h_2;

import M0.j4_2;

public final class DesignSpecKt {

    private static final float MinTouch;

    private static final j4_2 UiShapes;

    public static final int MIN_TEXT_SP = 12;

    public static final float getMinTouch() {
        return MinTouch;
    }

    public static final j4_2 getUiShapes() {
        return UiShapes;
    }

    static {
        MinTouch = 48f;
        // Radii are passed from smallest to largest, xs 8 through xl 28, each wrapped by h_2.b.
        UiShapes = new j4_2(h_2.b(UiRadius.INSTANCE.getXs_D9Ej5fM()), h_2.b(UiRadius.INSTANCE.getS_D9Ej5fM()), h_2.b(UiRadius.INSTANCE.getM_D9Ej5fM()), h_2.b(UiRadius.INSTANCE.getL_D9Ej5fM()), h_2.b(UiRadius.INSTANCE.getXl_D9Ej5fM()));
    }
}
