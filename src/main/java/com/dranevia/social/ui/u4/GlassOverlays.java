/*
 * A process-wide singleton holding two integer counters, dialogs and menus, each a snapshot
 * state so readers recompose when they change.
 */
package com.dranevia.social.ui.u4;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class GlassOverlays {
    public static final int $stable = 0;
    public static final GlassOverlays INSTANCE = new GlassOverlays();
    private static final MutableIntState dialogs = SnapshotIntStateKt.mutableIntStateOf(0);
    private static final MutableIntState menus = SnapshotIntStateKt.mutableIntStateOf(0);

    private GlassOverlays() {
    }

    public final int getDialogs() {
        return dialogs.getIntValue();
    }

    public final int getMenus() {
        return menus.getIntValue();
    }

    /**
     * No bounds are checked, so negative values are stored as given.
     */
    public final void setDialogs(int value) {
        dialogs.setIntValue(value);
    }

    public final void setMenus(int value) {
        menus.setIntValue(value);
    }
}
