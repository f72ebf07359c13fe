/*
 * Provides six spacing steps through a singleton: xs 4, s 8, m 12, l 16, xl 24 and xxl 32. They
 * are set once when the class loads. Each step is larger than the one before, and the first four
 * steps each go up by 4.
 */
package com.dranevia.social.ui.theme;

public final class UiSpace {
    public static final int $stable = 0;

    public static final UiSpace INSTANCE = new UiSpace();

    private static final float xs;

    private static final float s;

    private static final float m;

    private static final float l;

    private static final float xl;

    private static final float xxl;

    private UiSpace() {
    }

    public final float getXs_D9Ej5fM() {
        return xs;
    }

    public final float getS_D9Ej5fM() {
        return s;
    }

    public final float getM_D9Ej5fM() {
        return m;
    }

    public final float getL_D9Ej5fM() {
        return l;
    }

    public final float getXl_D9Ej5fM() {
        return xl;
    }

    public final float getXxl_D9Ej5fM() {
        return xxl;
    }

    static {
        xs = 4f;
        s = 8f;
        m = 12f;
        l = 16f;
        xl = 24f;
        xxl = 32f;
    }
}
