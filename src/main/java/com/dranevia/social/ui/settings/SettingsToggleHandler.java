/*
 * Single-argument handler shared by many settings controls; the integer given at construction
 * picks which setter or label formatter receives the argument. Cases come in pairs: one case turns
 * a value into display text (autoplay, speed, visibility, sort, language, quality, cache size),
 * and a neighbouring case applies the change. Nothing besides variant is captured, so the argument
 * is the only value passed on.
 */
package com.dranevia.social.ui.settings;

import com.dranevia.social.data.Autoplay;
import com.dranevia.social.data.CommentSort;
import com.dranevia.social.data.Quality;
import com.dranevia.social.data.Visibility;

public final class SettingsToggleHandler implements P5.c_2 {
    /**
     * Fixed at construction. Cases run from 0 to 28, and any other value, including negatives,
     * reaches the last handler.
     */
    public final int variant;

    public SettingsToggleHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument's runtime type must match the case: Boolean for switches, an enum such as
        // Autoplay, Visibility, CommentSort or Quality for pickers, Float for speed and cache
        // size, and String for language. Any other type throws ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                return SectionsKt$A11ySection$1.setHighContrast((Boolean) arg);
            case 1:
                return SectionsKt$A11ySection$1.setBoldText((Boolean) arg);
            case 2:
                return SectionsKt$A11ySection$2.setReduceMotion((Boolean) arg);
            case 3:
                return SectionsKt$A11ySection$2.setHaptics((Boolean) arg);
            case 4:
                return SectionsKt$A11ySection$3.setCaptions((Boolean) arg);
            case 5:
                return SectionsKt$A11ySection$3.setAltTextPrompt((Boolean) arg);
            case 6:
                return SectionsKt$ContentSection$1.updateSensitiveFilter((Boolean) arg);
            case 7:
                // Cases 7 and 8 show the label/apply pairing: 7 maps an Autoplay to the text shown
                // for it, and 8 stores it.
                return SectionsKt$ContentSection$1.autoplayLabel((Autoplay) arg);
            case 8:
                return SectionsKt$ContentSection$1.updateAutoplay((Autoplay) arg);
            case 9:
                return SectionsKt$ContentSection$1.updateShortsInHome((Boolean) arg);
            case 10:
                // Speed arrives boxed as Float, so a caller passing a Double or an Integer fails
                // the cast.
                return SectionsKt$ContentSection$2.shortsSpeedLabel((Float) arg);
            case 11:
                return SectionsKt$ContentSection$2.updateShortsSpeed((Float) arg);
            case 12:
                return SectionsKt$ContentSection$2.updateAmbientShorts((Boolean) arg);
            case 13:
                return SectionsKt$ContentSection$3.defaultVisibilityLabel((Visibility) arg);
            case 14:
                return SectionsKt$ContentSection$3.updateDefaultVisibility((Visibility) arg);
            case 15:
                return SectionsKt$ContentSection$3.defaultCommentSortLabel((CommentSort) arg);
            case 16:
                return SectionsKt$ContentSection$3.updateDefaultCommentSort((CommentSort) arg);
            case 17:
                return SectionsKt$ContentSection$4.languageLabel((String) arg);
            case 18:
                return SectionsKt$ContentSection$4.onLanguageSelected((String) arg);
            case 19:
                return SectionsKt$DataSection$1.updateDataSaverCellular((Boolean) arg);
            case 20:
                return SectionsKt$DataSection$1.qualityLabel((Quality) arg);
            case 21:
                return SectionsKt$DataSection$1.updateQualityCellular((Quality) arg);
            case 22:
                return SectionsKt$DataSection$2.qualityWifiLabel((Quality) arg);
            case 23:
                return SectionsKt$DataSection$2.updateQualityWifi((Quality) arg);
            case 24:
                return SectionsKt$DataSection$3.setUploadWifiOnly((Boolean) arg);
            case 25:
                return SectionsKt$DataSection$3.setUploadQuality1080((Boolean) arg);
            case 26:
                return SectionsKt$DataSection$4.cacheSizeLabel((Float) arg);
            case 27:
                return SectionsKt$DataSection$4.setCacheSize((Float) arg);
            case 28:
                // Case 28 and the default both call the editing-section holder and take a Boolean.
                return SectionsKt$EditingSection$3.setShowEditInWake((Boolean) arg);
            default:
                return SectionsKt$EditingSection$3.setOfferPostAfterWake((Boolean) arg);
        }
    }
}
