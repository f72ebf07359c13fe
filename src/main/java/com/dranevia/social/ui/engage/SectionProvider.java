/*
 * No-argument callback with no captured state. The variant alone picks one of twelve parameterless
 * routines spread across U2SocialKt, U2SocialPagesKt, U2SocialRemixKt and U2VideoKt, and invoke
 * returns that routine's result. Because the routines take no input, every call on an instance
 * yields the result of the same routine.
 */
package com.dranevia.social.ui.engage;

public final class SectionProvider implements P5.a_2 {
    // Selects which callback invoke() runs.
    public final int variant;

    /**
     * Variants 0 to 10 each select a specific routine. Any other value, including negatives and
     * anything from 11 up, runs U2VideoKt.clearCurrentSheet.
     */
    public SectionProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        Object unitClearChestSheet;
        Object unitOpenSpliceStudio;
        Object unitOpenSocialSettings;
        Object unitOpenAsksScreen;
        Object unitOpenDepthGauge;
        Object unitOpenGaugeScreen;
        Object unitStickerFooter;
        Object unitSpliceFooter;
        Object unitOnSpliceStudioClosed;
        Object unitStickerHeader;
        Object unitPhaseOverlay;
        switch (this.variant) {
            case 0:
                unitOpenSocialSettings = U2SocialKt.openSocialSettings();
                return unitOpenSocialSettings;
            case 1:
                unitOpenAsksScreen = U2SocialKt.openAsksScreen();
                return unitOpenAsksScreen;
            case 2:
                unitOpenDepthGauge = U2SocialKt.openDepthGauge();
                return unitOpenDepthGauge;
            case 3:
                unitOpenGaugeScreen = U2SocialPagesKt.openGaugeScreen();
                return unitOpenGaugeScreen;
            case 4:
                unitPhaseOverlay = U2SocialRemixKt.phaseOverlay();
                return unitPhaseOverlay;
            case 5:
                unitOpenSpliceStudio = U2SocialRemixKt.openSpliceStudio();
                return unitOpenSpliceStudio;
            case 6:
                unitOnSpliceStudioClosed = U2SocialRemixKt.onSpliceStudioClosed();
                return unitOnSpliceStudioClosed;
            case 7:
                unitSpliceFooter = U2SocialRemixKt.spliceFooter();
                return unitSpliceFooter;
            case 8:
                unitStickerHeader = U2SocialRemixKt.stickerHeader();
                return unitStickerHeader;
            case 9:
                unitStickerFooter = U2SocialRemixKt.stickerFooter();
                return unitStickerFooter;
            case 10:
                // Case 10 and the default share one local variable but call different routines:
                // clearChestSheet versus clearCurrentSheet.
                unitClearChestSheet = U2VideoKt.clearChestSheet();
                return unitClearChestSheet;
            default:
                unitClearChestSheet = U2VideoKt.clearCurrentSheet();
                return unitClearChestSheet;
        }
    }
}
