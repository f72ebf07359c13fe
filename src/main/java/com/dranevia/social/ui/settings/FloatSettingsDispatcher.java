/*
 * Binds a float to one of five update functions, each acting on a different state type. The
 * callable receives the current state and returns what the chosen function builds from it and the
 * stored number.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.Beta;
import com.dranevia.social.data.DeviceSettings;
import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.theme.ThemeConfig;

import kotlin.jvm.functions.Function1;

public final class FloatSettingsDispatcher implements Function1 {
    /**
     * Stored as a primitive, so it is never null, and every case receives exactly this number.
     */
    public final float value;
    public final int descriptor;

    /**
     * The value comes before the descriptor here, unlike the boolean dispatcher.
     */
    public FloatSettingsDispatcher(float value, int descriptor) {
        this.descriptor = descriptor;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0) {
        // The state type depends on the case: ThemeConfig for 0, RippleSettings for 1 and 2,
        // Beta.Prefs for 3, and DeviceSettings for 4 and any other code.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$5.withContrast(this.value, (ThemeConfig) p0);
            case 1: return AppearanceKt$AppearanceSection$6.withTextScale(this.value, (RippleSettings) p0);
            case 2: return AppearanceKt$AppearanceSection$6.withLineSpacing(this.value, (RippleSettings) p0);
            case 3: return SectionsKt$ContentSection$2.withShortsSpeed(this.value, (Beta.Prefs) p0);
            default: return SectionsKt$DataSection$4.withCacheSize(this.value, (DeviceSettings) p0);
        }
    }

}
