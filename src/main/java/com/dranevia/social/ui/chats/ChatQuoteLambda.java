/*
 * Holds the text, Message, time and position of a poll card. When invoked with a Q0.m_2 and a
 * Number, it passes them on to pollCard2 for kind 0 or to pollCard for any other kind.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.Message;

public final class ChatQuoteLambda implements P5.e_2 {
    public final int kind;
    public final String text;
    public final Message message;
    public final long time;
    public final int position;

    /**
     * Position is the fourth argument but is stored after time, and kind is the last argument.
     */
    public ChatQuoteLambda(String str, Message message, long j, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.message = message;
        this.time = j;
        this.position = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        switch (this.kind) {
            case 0:
                Q0.m_2 composer2 = (Q0.m_2) composer;
                int intValue2 = ((Number) obj2).intValue();
                long j = this.time;
                int position = this.position;
                return ChatScreenKt.pollCard2(this.text, this.message, j, position, composer2, intValue2);
            // Every kind other than 0 lands here, so only 0 selects pollCard2.
            default:
                Q0.m_2 composer3 = (Q0.m_2) composer;
                int intValue = ((Number) obj2).intValue();
                long j2 = this.time;
                int position2 = this.position;
                return ChatScreenKt.pollCard(this.text, this.message, j2, position2, composer3, intValue);
        }
    }
}
