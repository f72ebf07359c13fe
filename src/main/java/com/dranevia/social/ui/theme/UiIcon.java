/*
 * Provides three fixed icon sizes through a singleton: small 18, normal 24 and large 32. They are
 * set once in the static initializer and read through the getters.
 */
package com.dranevia.social.ui.theme;

public final class UiIcon {
    public static final int $stable = 0;

    public static final UiIcon INSTANCE = new UiIcon();

    private static final float small;

    private static final float normal;

    private static final float large;

    private UiIcon() {
    }

    public final float getSmall_D9Ej5fM() {
        return small;
    }

    public final float getNormal_D9Ej5fM() {
        return normal;
    }

    public final float getLarge_D9Ej5fM() {
        return large;
    }

    static {
        small = 18f;
        normal = 24f;
        large = 32f;
    }
}
