/*
 * Holds a Message and two Q0.b0_2 values. On a no-argument invoke it passes all three, in the same
 * order, to messageStateAction for kind 0, chatRowState for kind 1, or messageRowState for any
 * other kind.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.Message;

public final class ChatThreadSupplier implements P5.a_2 {
    public final int kind;
    public final Message message;
    public final Q0.b0_2 first;
    public final Q0.b0_2 second;

    /**
     * Kind comes last, and first and second keep their order into each call.
     */
    public ChatThreadSupplier(Message message, Q0.b0_2 first, Q0.b0_2 second, int i) {
        this.kind = i;
        this.message = message;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatScreenKt.messageStateAction(this.message, this.first, this.second);
            case 1:
                return ChatScreenKt.chatRowState(this.message, this.first, this.second);
            default:
                return ChatScreenKt.messageRowState(this.message, this.first, this.second);
        }
    }
}
