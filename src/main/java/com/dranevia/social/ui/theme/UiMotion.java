/*
 * Provides animation timing constants: durations of 150, 250 and 400 for fast, normal and slow. It
 * also provides one shared easing built from the control values 0.2, 0, 0 and 1.
 */
package com.dranevia.social.ui.theme;

import n0.v_2;

public final class UiMotion {
    public static final int $stable = 0;

    public static final UiMotion INSTANCE = new UiMotion();

    public static final int FAST = 150;

    public static final int NORMAL = 250;

    public static final int SLOW = 400;

    private static final v_2 easing;

    private UiMotion() {
    }

    public final v_2 getEasing() {
        return easing;
    }

    static {
        easing = new v_2(0.2f, 0f, 0f, 1f);
    }
}
