/*
 * Either builds a result from a captured key, a flag and incoming RippleSettings, or forwards a
 * toggle's new value to a captured callback. Kind decides which of these runs, and it also decides
 * how target is cast.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.RippleSettings;

/**
 * Settings update or toggle callback; {@code kind} selects which one runs.
 */
public final class SettingsToggleAction implements P5.c_2 {
    public final boolean enabled;
    public final Object target;
    public final int kind;
    /**
     * This constructor always sets kind 3, so target is later read as a P5.c_2 callback rather
     * than as a String key.
     */
    public SettingsToggleAction(P5.c_2 callback, boolean enabled) {
        this.enabled = enabled; this.target = callback; this.kind = 3;
    }
    public SettingsToggleAction(boolean p1, String target, int kind) {
        this.enabled = p1; this.target = target; this.kind = kind;
    }
    @Override public Object invoke(Object p1) {
        switch (kind) {
            case 0: return ExtraKt$DeveloperScreen$1$1$1.withBetaFlag((String) target, enabled, (RippleSettings) p1);
            case 1: return SectionsKt$NotificationsSection$2.withInAppEnabled((String) target, enabled, (RippleSettings) p1);
            case 2: return SectionsKt$NotificationsSection$2.withPushEnabled((String) target, enabled, (RippleSettings) p1);
            // Here the argument is cast to Boolean, not RippleSettings, so kind 3 expects a
            // different input from kinds 0 to 2.
            default: return KitKt$Toggle$2.notifyToggleChanged(enabled, (P5.c_2) target, (Boolean) p1);
        }
    }
}
