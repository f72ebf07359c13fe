/*
 * Provides five corner radius steps through a singleton, rising from xs 8 through s 12, m 16 and l
 * 20 to xl 28. DesignSpecKt reads all five in order to build its shape set, so changing a value
 * here also changes those shapes.
 */
package com.dranevia.social.ui.theme;

public final class UiRadius {
    public static final int $stable = 0;

    public static final UiRadius INSTANCE = new UiRadius();

    private static final float xs;

    private static final float s;

    private static final float m;

    private static final float l;

    private static final float xl;

    private UiRadius() {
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

    static {
        xs = 8f;
        s = 12f;
        m = 16f;
        l = 20f;
        xl = 28f;
    }
}
