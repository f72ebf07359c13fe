/*
 * Single-argument handler that casts its argument to DeviceSettings and returns what the cellular
 * or Wi-Fi quality function builds from it and the captured Quality. Section 0 picks cellular, and
 * any other value picks Wi-Fi.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.DeviceSettings;
import com.dranevia.social.data.Quality;

public final class DataQualityHandler implements P5.c_2 {
    public final int section;
    public final Quality quality;

    public DataQualityHandler(Quality quality, int section) {
        this.section = section;
        this.quality = quality;
    }

    @Override
    public final Object invoke(Object arg) {
        int section = this.section;
        Quality quality = this.quality;
        DeviceSettings settings = (DeviceSettings) arg;
        switch (section) {
            case 0:
                return SectionsKt$DataSection$1.withQualityCellular(quality, settings);
            default:
                return SectionsKt$DataSection$2.withQualityWifi(quality, settings);
        }
    }
}
