/*
 * Captures one long and passes it, together with the single invoke() argument, to one of nine
 * drawing or visibility helpers. Most cases cast the argument to l1.e_2, but selector 2 expects a
 * B5.k_2, so the wrong argument type for a selector throws ClassCastException.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import com.dranevia.social.ui.common.ComponentsKt;
import com.dranevia.social.ui.shorts.ShortsScreensKt;
import com.dranevia.social.ui.stickers.art.TidePalsKt;
import com.dranevia.social.ui.custom.StyleBitsKt;
import com.dranevia.social.ui.appearance.U3NavHooks;

public final class ChatLongRouter implements c_2 {
    public final long id;
    // Chooses which lambda body invoke() runs.
    public final int selector;

    /**
     * The long is stored unchanged, and its meaning depends on which helper is selected.
     */
    public ChatLongRouter(final int selector, final long id) {
        this.selector = selector;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        final long id = this.id;
        final int selector = this.selector;
        // Selectors 0 to 7 have their own case; 8 and any other value draw the glow indicator.
        switch (selector) {
            case 0: return ChatPartsKt.drawWaveIconCanvas(id, (l1.e_2) obj);
            case 1: return ComponentsKt.drawRippleArt(id, (l1.e_2) obj);
            case 2: return ShortsScreensKt.isShortVisible(id, (B5.k_2) obj);
            case 3: return TidePalsKt.paintInkOval(id, (l1.e_2) obj);
            case 4: return TidePalsKt.paintDotCluster(id, (l1.e_2) obj);
            case 5: return StyleBitsKt.drawTabBarBackground(id, (l1.e_2) obj);
            case 6: return U3NavHooks.drawDotIndicator(id, (l1.e_2) obj);
            case 7: return U3NavHooks.drawLineIndicator(id, (l1.e_2) obj);
            default: return U3NavHooks.drawGlowIndicator(id, (l1.e_2) obj);
        }
    }
}
