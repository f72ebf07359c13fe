/*
 * Binds a List to one of three update functions. When called with the current ThemeConfig or
 * RippleSettings, it forwards the stored list with that state and returns the result.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.theme.ThemeConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListSettingsCallback implements Function1 {
    public final int descriptor;
    /**
     * Passed as a raw List, so element types are never checked here.
     */
    public final List list;

    public ListSettingsCallback(List list, int descriptor) {
        this.descriptor = descriptor;
        this.list = list;
    }

    @Override
    public final Object invoke(Object p0) {
        // Descriptor 0 expects a ThemeConfig, while 1 and all other values expect RippleSettings.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$4.withFirstPhotoColour(this.list, (ThemeConfig) p0);
            case 1: return SectionsKt$PrivacySection$4.withMutedWords(this.list, (RippleSettings) p0);
            default: return SectionsKt$PrivacySection$4.withMutedTags(this.list, (RippleSettings) p0);
        }
    }

}
