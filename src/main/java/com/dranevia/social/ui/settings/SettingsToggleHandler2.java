/*
 * Keeps a key and, when invoked with one argument, casts that argument to Boolean and hands key
 * and value to the beta-flag, push or in-app setter picked by kind.
 */
package com.dranevia.social.ui.settings;

/**
 * Boolean settings callback bound to a key; {@code kind} selects which one runs.
 */
public final class SettingsToggleHandler2 implements P5.c_2 {
    public final String key;
    public final int kind;
    public SettingsToggleHandler2(String key, int kind) { this.key = key; this.kind = kind; }
    @Override public Object invoke(Object p1) {
        switch (kind) {
            case 0: return ExtraKt$DeveloperScreen$1$1$1.setBetaFlagAction(key, (Boolean) p1);
            case 1: return SectionsKt$NotificationsSection$2.setPushEnabled(key, (Boolean) p1);
            // Kind 2 and any unlisted kind set the in-app flag; a non-Boolean argument fails the
            // cast.
            default: return SectionsKt$NotificationsSection$2.setInAppEnabled(key, (Boolean) p1);
        }
    }
}
