/*
 * Routes one argument to a helper chosen by the selector, together with a captured source
 * callback. Selector 0 casts it to RippleSettings, 1 casts it to ChatWallpaper, and any other
 * value casts it to Integer.
 */
package com.dranevia.social.ui.u3.chat;

import com.dranevia.social.data.ChatWallpaper;
import com.dranevia.social.data.RippleSettings;

public final class ChatSettingsFunction implements P5.c_2 {
    public final int selector;
    public final P5.c_2 source;

    /**
     * The parameter order is source then selector, the reverse of ChatPageFunction's constructor.
     */
    public ChatSettingsFunction(P5.c_2 source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (selector) {
            case 0:
                return U3Chat.applyUpdate(source, (RippleSettings) argument);
            case 1:
                return U3ChatPagesKt.onWallpaperPicked(source, (ChatWallpaper) argument);
            default:
                return U3ChatPagesKt.onWallColorPicked(source, (Integer) argument);
        }
    }
}
