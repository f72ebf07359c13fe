/*
 * Captures a Message and an index. On invoke it passes them, together with the cast Q0.m_2 and the
 * int value of the second argument, to one of four content functions picked by kind: 0
 * AlbumGridItem, 1 albumGrid, 2 mediaMessageContent, and any other value stickerMessageContent.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.Message;

public final class ChatMessageActionLambda implements P5.e_2 {
    public final int kind;
    public final Message message;
    public final int index;

    public ChatMessageActionLambda(Message message, int i, int i2) {
        this.kind = i2;
        this.message = message;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        int i = this.kind;
        // The casts run before the switch, so a wrong argument type fails the same way for every
        // kind.
        Q0.m_2 composer2 = (Q0.m_2) composer;
        int intValue = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                return ChatScreenKt.AlbumGridItem(this.message, this.index, composer2, intValue);
            case 1:
                return ChatScreenKt.albumGrid(this.message, this.index, composer2, intValue);
            case 2:
                return ChatScreenKt.mediaMessageContent(this.message, this.index, composer2, intValue);
            default:
                return ChatScreenKt.stickerMessageContent(this.message, this.index, composer2, intValue);
        }
    }
}
