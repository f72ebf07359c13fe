/*
 * Binds a ColorPreset to one of two update functions. When called with the current state, it
 * returns what that function builds from the preset and the state; the preset stays fixed for the
 * instance's lifetime.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.theme.ColorPreset;
import com.dranevia.social.ui.theme.ThemeConfig;

import kotlin.jvm.functions.Function1;

public final class PresetThemeUpdater implements Function1 {
    public final int descriptor;
    public final ColorPreset preset;

    /**
     * Takes the preset first and the descriptor second, which is the reverse of the order used by
     * the dispatchers that hold an Object value.
     */
    public PresetThemeUpdater(ColorPreset preset, int descriptor) {
        this.descriptor = descriptor;
        this.preset = preset;
    }

    @Override
    public final Object invoke(Object p0) {
        // Descriptor 0 expects a ThemeConfig, while 1 and any other value expect RippleSettings;
        // passing the other type throws ClassCastException.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$2$1.withPreset(this.preset, (ThemeConfig) p0);
            default: return AppearanceKt$AppearanceSection$9$2.withPresetColor(this.preset, (RippleSettings) p0);
        }
    }

}
