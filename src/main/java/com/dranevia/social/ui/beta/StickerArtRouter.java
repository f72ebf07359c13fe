/*
 * Holds one StickerArt and passes it, together with the single invoke() argument, to one of two
 * sticker helpers; selector 0 reads the argument as Beta.Prefs and every other value reads it as
 * an H1.x_2.
 */
package com.dranevia.social.ui.beta;

import P5.c_2;

import com.dranevia.social.data.Beta;
import com.dranevia.social.ui.stickers.art.StickerArt;

public final class StickerArtRouter implements c_2 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final StickerArt sticker;

    public StickerArtRouter(final StickerArt sticker, final int selector) {
        this.selector = selector;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        StickerArt sticker = this.sticker;
        switch (selector) {
            case 0:
                return CommentStickers.addRecentTo(sticker, (Beta.Prefs) obj);
            // An argument of the wrong type for the chosen branch throws ClassCastException at the
            // cast.
            default:
                return CommentStickersKt.stickerItemAction(sticker, (H1.x_2) obj);
        }
    }
}
