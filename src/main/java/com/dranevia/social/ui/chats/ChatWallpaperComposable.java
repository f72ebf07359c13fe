/*
 * Keeps a ChatWallpaper, a q_2 style and two ints, and a two-argument invoke() passes them, with
 * the composer and unboxed changed integer, to one of three wallpaper renderers. All three take
 * the same parameters in the same order, so selector is the only thing that differs between
 * branches.
 */
package com.dranevia.social.ui.chats;

import Q0.m_2;
import P5.e_2;
import c1.q_2;

import com.dranevia.social.data.ChatWallpaper;
import com.dranevia.social.ui.custom.WallpapersKt;

public final class ChatWallpaperComposable implements e_2 {
    public final int flags;
    public final int mask;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final q_2 style;
    public final ChatWallpaper wallpaper;

    /**
     * The parameter named modifier is stored in style; flags and mask are stored as given and are
     * only passed along.
     */
    public ChatWallpaperComposable(final ChatWallpaper chatWallpaper, final q_2 modifier, final int flags, final int mask, final int selector) {
        this.selector = selector;
        this.wallpaper = chatWallpaper;
        this.style = modifier;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return ChatPartsKt.renderChatWallpaperAlt(this.wallpaper, this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 1:
                return ChatPartsKt.renderChatWallpaperLayer(this.wallpaper, this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            default:
                return WallpapersKt.recomposeAnimatedWallpaper(this.wallpaper, this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
