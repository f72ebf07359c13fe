/*
 * Bundles one message row's arguments so that a single two-argument invoke can later pass them on
 * to one of six rendering functions, picked by kind. The Message constructor takes an explicit
 * kind from 0 to 4. The other constructor always sets kind 5 and stores a P5.a_2 in payload
 * instead. invoke casts its first argument to Q0.m_2 and its second to Number and passes both
 * after the stored values, so payload's runtime type must match the branch that kind selects.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.Message;
import com.dranevia.social.ui.shorts.ShortsScreensKt;

public final class ChatMessageLambda implements P5.e_2 {
    /**
     * Picks the branch in invoke. Any value outside 0 to 4 falls to the default waveBurst branch,
     * not only 5.
     */
    public final int kind;
    public final long chatId;
    /**
     * Holds a Message for kinds 0 to 4 and a P5.a_2 for kind 5; if the type does not match the
     * kind, invoke throws ClassCastException.
     */
    public final Object payload;
    public final int position;

    /**
     * Fixes kind at 5. Position comes first here and chatId second, the reverse of the Message
     * constructor's order.
     */
    public ChatMessageLambda(int i, long j, P5.a_2 function0) {
        this.kind = 5;
        this.chatId = j;
        this.payload = function0;
        this.position = i;
    }

    public ChatMessageLambda(Message message, long j, int i, int i2) {
        this.kind = i2;
        this.payload = message;
        this.chatId = j;
        this.position = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        switch (this.kind) {
            case 0:
                Q0.m_2 composer2 = (Q0.m_2) composer;
                // A second argument that is not a Number throws ClassCastException, and a null one
                // throws NullPointerException when it is unboxed.
                int intValue = ((Number) obj2).intValue();
                long j = this.chatId;
                int position = this.position;
                return ChatScreenKt.fileCard((Message) this.payload, j, position, composer2, intValue);
            case 1:
                Q0.m_2 composer3 = (Q0.m_2) composer;
                int intValue2 = ((Number) obj2).intValue();
                long j2 = this.chatId;
                int position2 = this.position;
                return ChatScreenKt.messageFooter((Message) this.payload, j2, position2, composer3, intValue2);
            case 2:
                Q0.m_2 composer4 = (Q0.m_2) composer;
                int intValue4 = ((Number) obj2).intValue();
                long j4 = this.chatId;
                int position4 = this.position;
                return ChatScreenKt.storyReplyHeaderView((Message) this.payload, j4, position4, composer4, intValue4);
            case 3:
                Q0.m_2 composer5 = (Q0.m_2) composer;
                int intValue5 = ((Number) obj2).intValue();
                long j5 = this.chatId;
                int position5 = this.position;
                return ChatScreenKt.storyReplyHeader((Message) this.payload, j5, position5, composer5, intValue5);
            case 4:
                Q0.m_2 composer6 = (Q0.m_2) composer;
                int intValue3 = ((Number) obj2).intValue();
                long j3 = this.chatId;
                int position3 = this.position;
                return ChatScreenKt.callLog((Message) this.payload, j3, position3, composer6, intValue3);
            // Reached for kind 5 and for any other value outside 0 to 4. Unlike the Message
            // branches, this call takes chatId first.
            default:
                Q0.m_2 composer7 = (Q0.m_2) composer;
                int intValue6 = ((Number) obj2).intValue();
                P5.a_2 function0 = (P5.a_2) this.payload;
                return ShortsScreensKt.waveBurst(this.chatId, function0, this.position, composer7, intValue6);
        }
    }
}
