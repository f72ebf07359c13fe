/*
 * Passes one invoke() argument to one of thirteen helpers chosen by selector, casting it to the
 * type that helper takes: StickerArt, Beta.Prefs, Float, Boolean, Integer, String or l1.e_2.
 * Selector is the only state, so an instance stays tied to one helper for its whole lifetime.
 */
package com.dranevia.social.ui.beta;

import com.dranevia.social.data.Beta;
import com.dranevia.social.ui.stickers.art.StickerArt;
import P5.c_2;

public final class SingleArgRouter implements c_2 {
    // Chooses which lambda body invoke() runs.
    public final int selector;

    public SingleArgRouter(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        final int selector = this.selector;
        // A cast that does not match the runtime argument throws ClassCastException, while null
        // passes every cast unchanged.
        switch (selector) {
            case 0: return CommentStickersKt$StickerPickerSheet$1.pickSticker((StickerArt) obj);
            case 1: return ReaderKt$ReaderScreen$3.withSansFont((Beta.Prefs) obj);
            case 2: return ReaderKt$ReaderScreen$3.setReaderSize((Float) obj);
            case 3: return ReaderKt$ReaderScreen$3.withSerifFont((Beta.Prefs) obj);
            case 4: return BetaSettingsKt.setAutoScroll((Boolean) obj);
            case 5: return BetaSettingsKt.readerPreset((Beta.Prefs) obj);
            case 6: return BetaSettingsKt.setHideCounts((Boolean) obj);
            case 7: return BetaSettingsKt.setFocusLimitMin((Integer) obj);
            case 8: return BetaSettingsKt.formatMinutes((Integer) obj);
            case 9: return BetaSettingsKt.setBreakEveryMin((Integer) obj);
            case 10: return ReaderKt.stripQuoteMarker((String) obj);
            case 11: return ReaderKt.toBulletLine((String) obj);
            // Selector 12 and any value outside 0 to 11 end here.
            default: return ReaderKt.configureProgressIndicator((l1.e_2) obj);
        }
    }
}
