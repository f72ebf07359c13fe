/*
 * Captures a chat id and an index and, when invoked with a Q0.m_2 and a Number, renders dayDivider
 * with them. The constructor takes the index before chatId, the reverse of the call's order.
 */
package com.dranevia.social.ui.chats;

public final class ChatUnreadLambda implements P5.e_2 {
    public final long chatId;
    public final int index;

    public ChatUnreadLambda(int i, long j) {
        this.chatId = j;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Q0.m_2 composer2 = (Q0.m_2) composer;
        int intValue = ((Number) obj2).intValue();
        return ChatScreenKt.dayDivider(this.chatId, this.index, composer2, intValue);
    }
}
