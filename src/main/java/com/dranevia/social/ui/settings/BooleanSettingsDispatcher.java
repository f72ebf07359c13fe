/*
 * Pairs a fixed boolean with one of twenty-four toggle update functions covering navigation
 * labels, accessibility, content, data, editing, notifications and privacy. invoke hands the
 * stored flag and the state it receives to the chosen function and returns the result. Because the
 * flag cannot change, an instance always applies the same value, and turning a switch the other
 * way needs a different instance.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.DeviceSettings;
import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.appearance.U3Look;

import kotlin.jvm.functions.Function1;

public final class BooleanSettingsDispatcher implements Function1 {
    public final int descriptor;
    /**
     * Primitive, so it is never null; it is passed to the target exactly as constructed.
     */
    public final boolean enabled;

    public BooleanSettingsDispatcher(int descriptor, boolean enabled) {
        this.descriptor = descriptor;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p0) {
        // Most cases take RippleSettings. Cases 1 to 3 take U3Look and cases 11 to 13 take
        // DeviceSettings, so the caller must pass the state object that holds that particular
        // setting.
        switch (this.descriptor) {
            case 0: return AppearanceKt$AppearanceSection$7.withNavLabels(this.enabled, (RippleSettings) p0);
            // Descriptors 1 to 3 are the only ones acting on U3Look, and all three come from the
            // same accessibility class.
            case 1: return SectionsKt$A11ySection$1.withBoldText(this.enabled, (U3Look) p0);
            case 2: return SectionsKt$A11ySection$1.withHighContrast(this.enabled, (U3Look) p0);
            case 3: return SectionsKt$A11ySection$1.withLargeText(this.enabled, (U3Look) p0);
            case 4: return SectionsKt$A11ySection$2.withReduceMotion(this.enabled, (RippleSettings) p0);
            case 5: return SectionsKt$A11ySection$2.withHaptics(this.enabled, (RippleSettings) p0);
            case 6: return SectionsKt$A11ySection$3.withCaptions(this.enabled, (RippleSettings) p0);
            case 7: return SectionsKt$A11ySection$3.withAltTextPrompt(this.enabled, (RippleSettings) p0);
            case 8: return SectionsKt$ContentSection$1.withSensitiveFilter(this.enabled, (RippleSettings) p0);
            case 9: return SectionsKt$ContentSection$1.withShortsInHome(this.enabled, (RippleSettings) p0);
            case 10: return SectionsKt$ContentSection$2.withAmbientShorts(this.enabled, (RippleSettings) p0);
            // Descriptors 11 to 13 act on DeviceSettings rather than RippleSettings, so passing
            // the shared settings object here throws ClassCastException.
            case 11: return SectionsKt$DataSection$1.withDataSaverCellular(this.enabled, (DeviceSettings) p0);
            case 12: return SectionsKt$DataSection$3.withUploadWifiOnly(this.enabled, (DeviceSettings) p0);
            case 13: return SectionsKt$DataSection$3.withUploadQuality1080(this.enabled, (DeviceSettings) p0);
            case 14: return SectionsKt$EditingSection$3.withOfferPostAfterWake(this.enabled, (RippleSettings) p0);
            case 15: return SectionsKt$EditingSection$3.withShowEditInWake(this.enabled, (RippleSettings) p0);
            case 16: return SectionsKt$NotificationsSection$1.withPauseAll(this.enabled, (RippleSettings) p0);
            case 17: return SectionsKt$NotificationsSection$1.withQuietHours(this.enabled, (RippleSettings) p0);
            case 18: return SectionsKt$PrivacySection$2.withHideLikes(this.enabled, (RippleSettings) p0);
            case 19: return SectionsKt$PrivacySection$3.withReadReceipts(this.enabled, (RippleSettings) p0);
            case 20: return SectionsKt$PrivacySection$3.withActivityStatus(this.enabled, (RippleSettings) p0);
            case 21: return SectionsKt$PrivacySection$3.withTypingIndicator(this.enabled, (RippleSettings) p0);
            case 22: return SectionsKt$PrivacySection$3.withGhostMode(this.enabled, (RippleSettings) p0);
            // Descriptor 23 and any unlisted value, negative ones included, update the
            // paused-history flag.
            default: return SectionsKt$PrivacySection$5.withHistoryPaused(this.enabled, (RippleSettings) p0);
        }
    }

}
