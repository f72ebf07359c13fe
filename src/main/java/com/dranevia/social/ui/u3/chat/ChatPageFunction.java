/*
 * Packs four one-argument callbacks into one class. The selector picks which U3ChatPagesKt helper
 * runs, the payload is bound when the object is built, and the call's argument is cast to the type
 * that helper needs.
 */
package com.dranevia.social.ui.u3.chat;

import com.dranevia.social.data.ChatWallpaper;
import com.dranevia.social.data.RippleSettings;

import java.util.List;

public final class ChatPageFunction implements P5.c_2 {
    public final int selector;
    public final Object payload;

    public ChatPageFunction(int selector, Object payload) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (selector) {
            case 0:
                return U3ChatPagesKt$ReactionsPage$2.withReactions((List) payload, (U3ChatPrefs) argument);
            case 1:
                return U3ChatPagesKt$WallpapersPage$2.withWallpaper((ChatWallpaper) payload, (RippleSettings) argument);
            case 2:
                return U3ChatPagesKt$WallpapersPage$3.withWall((U3Wall) payload, (U3ChatPrefs) argument);
            default:
                // Any selector other than 0 to 2 lands here, so a null argument fails on unboxing
                // and a non-Float one fails on the cast.
                float labelSize = (Float) argument;
                return U3ChatPagesKt.cornerLabel((BubbleSpec) payload, labelSize);
        }
    }
}
