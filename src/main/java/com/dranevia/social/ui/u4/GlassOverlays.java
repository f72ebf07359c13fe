/*
 * A process-wide singleton holding two integer counters, dialogs and menus. Each is created by
 * Q0.d_2.O(0), read through k() and written through l() after a cast to g0_2.
 */
package com.dranevia.social.ui.u4;

import Q0.Y_2;
import Q0.g0_2;

public final class GlassOverlays {
    public static final int $stable = 0;
    public static final GlassOverlays INSTANCE = new GlassOverlays();
    private static final Y_2 dialogs = Q0.d_2.O(0);
    private static final Y_2 menus = Q0.d_2.O(0);

    private GlassOverlays() {
    }

    public final int getDialogs() {
        return ((g0_2) dialogs).k();
    }

    public final int getMenus() {
        return ((g0_2) menus).k();
    }

    /**
     * No bounds are checked, so negative values are stored as given.
     */
    public final void setDialogs(int value) {
        ((g0_2) dialogs).l(value);
    }

    public final void setMenus(int value) {
        ((g0_2) menus).l(value);
    }
}
