/*
 * A one-argument action carrying a boolean. Variants 0 to 2 route it, with the value cast to
 * SeaGlassPrefs, to three update methods of SeaGlassPageKt$SeaGlassPage$1$1$1, and variant 3
 * routes it to SeaGlassPageKt$SeaGlassPage$1$1$2.updatePrefs.
 */
package com.dranevia.social.ui.u4;

import Q0.G_2;

public final class SeaGlassPrefsAction implements P5.c_2 {
    public final int variant;
    public final boolean next;

    public SeaGlassPrefsAction(int variant, boolean next) {
        this.variant = variant;
        this.next = next;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        boolean next = this.next;
        // For example, variant 2 with next true calls updatePrefsSetting(true, prefs).
        switch (variant) {
            case 0:
                return SeaGlassPageKt$SeaGlassPage$1$1$1.updatePrefs(next, (SeaGlassPrefs) value);
            case 1:
                return SeaGlassPageKt$SeaGlassPage$1$1$1.updatePrefsOption(next, (SeaGlassPrefs) value);
            case 2:
                return SeaGlassPageKt$SeaGlassPage$1$1$1.updatePrefsSetting(next, (SeaGlassPrefs) value);
            case 3:
                return SeaGlassPageKt$SeaGlassPage$1$1$2.updatePrefs(next, (SeaGlassPrefs) value);
            // Variant 4 and any value above it cast the argument to Q0.G_2 instead of
            // SeaGlassPrefs and call SeaGlassKt.enabledEffect.
            default:
                return SeaGlassKt.enabledEffect(next, (G_2) value);
        }
    }
}
