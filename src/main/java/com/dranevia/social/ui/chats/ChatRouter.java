/*
 * Pairs one captured value, typed only as Object, with the single invoke() argument and passes
 * both to one of six chat helpers chosen by selector. Each branch casts arg and the argument to
 * the types its helper needs, so the caller building the object must supply an arg that matches
 * its selector.
 */
package com.dranevia.social.ui.chats;

import P5.a_2;
import P5.c_2;

import android.content.Context;

import com.dranevia.social.ui.stickers.art.StickerArt;

import java.util.List;

public final class ChatRouter implements c_2 {
    public final Object arg;
    // Chooses which lambda body invoke() runs.
    public final int selector;

    public ChatRouter(final int selector, final Object arg) {
        this.selector = selector;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0: return ChatInfoKt$NewChatScreen$2.buildPickedRow((a1.u_2) arg, (u0.q_2) obj);
            case 1: return SnapViewerKt$SnapViewerScreen$5$1.applySnapText((String) arg, (i1.c_2) obj);
            // Cases 2 and 3 unbox a Boolean, so a null obj there throws NullPointerException.
            case 2: return ChatInfoKt.onToggleChanged((a_2) arg, ((Boolean) obj).booleanValue());
            case 3: return ChatScreenKt.composerEnabled((Context) arg, ((Boolean) obj).booleanValue());
            case 4: return ChatScreenKt.stickerMessageAction((StickerArt) arg, (H1.x_2) obj);
            default: return ChatScreenKt.listItemAt((Integer) obj, (List) arg);
        }
    }
}
