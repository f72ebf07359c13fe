/*
 * Packs nine no-argument callbacks into one class: the constructor stores an int, and every
 * invoke() switches on it to run one static helper and return its result, so an instance always
 * runs the same helper.
 */
package com.dranevia.social.ui.beta;

public final class ZeroArgSelector implements P5.a_2 {
    // Chooses which lambda body invoke() runs.
    public final int selector;

    public ZeroArgSelector(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Values 0 through 7 each have their own case; 8, any larger value and any negative value
        // fall to default and call ReaderKt.popNav().
        int selector = this.selector;
        switch (selector) {
            case 0: return BetaUiKt$FocusDoneCard$1.openSettings();
            case 1: return ReaderKt$ReaderScreen$3.setSerifFont();
            case 2: return ReaderKt$ReaderScreen$3.setSansFont();
            case 3: return BetaSettingsKt.applyReaderPreset();
            case 4: return BetaSettingsKt.openGames();
            case 5: return BetaUiKt.doNothing();
            case 6: return CommentStickersKt.dismissStickerPicker();
            case 7: return ReaderKt.createFalseState();
            default: return ReaderKt.popNav();
        }
    }
}
