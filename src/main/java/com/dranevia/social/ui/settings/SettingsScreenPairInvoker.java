/*
 * Wraps one of eleven summary functions behind a single two-argument callable, chosen by an
 * integer fixed at construction. Each call casts its arguments to RippleSettings and
 * DeviceSettings, in that order, and returns whatever the chosen function returns.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.DeviceSettings;
import com.dranevia.social.data.RippleSettings;

import kotlin.jvm.functions.Function2;

public final class SettingsScreenPairInvoker implements Function2 {
    /**
     * Fixed once the instance is built, so an instance always produces the same kind of summary.
     */
    public final int descriptor;

    public SettingsScreenPairInvoker(int descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A null argument passes through the casts, while an argument of the wrong type throws
        // ClassCastException before any summary runs.
        switch (this.descriptor) {
            case 0: return SettingsScreensKt.privacySummary((RippleSettings) p0, (DeviceSettings) p1);
            case 1: return SettingsScreensKt.notificationsSummary((RippleSettings) p0, (DeviceSettings) p1);
            case 2: return SettingsScreensKt.contentSummary((RippleSettings) p0, (DeviceSettings) p1);
            case 3: return SettingsScreensKt.dataSummary((RippleSettings) p0, (DeviceSettings) p1);
            case 4: return SettingsScreensKt.appearanceSummary((RippleSettings) p0, (DeviceSettings) p1);
            case 5: return SettingsScreensKt.a11ySummary((RippleSettings) p0, (DeviceSettings) p1);
            case 6: return SettingsScreensKt.editingSummary((RippleSettings) p0, (DeviceSettings) p1);
            case 7: return SettingsScreensKt.forYouSummary((RippleSettings) p0, (DeviceSettings) p1);
            case 8: return SettingsScreensKt.verificationSummary((RippleSettings) p0, (DeviceSettings) p1);
            case 9: return SettingsScreensKt.accountSummary((RippleSettings) p0, (DeviceSettings) p1);
            // Every descriptor not handled above lands here, including negative values and values
            // above 10, so an unexpected code yields the about summary instead of throwing.
            default: return SettingsScreensKt.aboutSummary((RippleSettings) p0, (DeviceSettings) p1);
        }
    }

}
