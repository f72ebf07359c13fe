/*
 * Defers one of three handlers until invoke is called with no arguments. Each constructor captures
 * a scope, a state holder and the text, message, chat or context its handler needs. The three
 * parameter lists differ in type order, so overload resolution alone picks kind 0, 1 or 2. The
 * slot each value lands in differs per kind, and invoke reads it back from that slot.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import com.dranevia.social.data.Chat;
import com.dranevia.social.data.Message;

// Merged no-argument lambda: kind selects which body runs.
public final class ChatsThunkFactory implements P5.a_2 {
    public final int kind;
    public final a6.v_2 owner;
    public final Q0.b0_2 state;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Kind 2 puts text in primary, message in secondary and context in tertiary, and the default
     * branch reads them from those slots.
     */
    public ChatsThunkFactory(a6.v_2 scope, Q0.b0_2 state, Context context, String text, Message message) {
        this.kind = 2;
        this.owner = scope;
        this.state = state;
        this.primary = text;
        this.secondary = message;
        this.tertiary = context;
    }

    /**
     * Kind 1 puts the context in secondary and the second state holder in tertiary, the reverse of
     * kind 2's context slot.
     */
    public ChatsThunkFactory(a6.v_2 scope, Q0.b0_2 state, Chat chat, Q0.b0_2 extra, Context context) {
        this.kind = 1;
        this.owner = scope;
        this.state = state;
        this.primary = chat;
        this.tertiary = extra;
        this.secondary = context;
    }

    /**
     * Kind 0 captures no context; both state holders are passed to onConfirm.
     */
    public ChatsThunkFactory(a6.v_2 scope, String text, Message message, Q0.b0_2 state, Q0.b0_2 extra) {
        this.kind = 0;
        this.owner = scope;
        this.primary = text;
        this.secondary = message;
        this.state = state;
        this.tertiary = extra;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ChatScreenKt$ChatScreen$6$2.onConfirm((a6.v_2) this.owner,
                    (String) this.primary, (Message) this.secondary, (Q0.b0_2) this.state,
                    (Q0.b0_2) this.tertiary);
            case 1: return ChatScreenKt$Composer$4.onSend((a6.v_2) this.owner, (Q0.b0_2) this.state,
                    (Chat) this.primary, (Q0.b0_2) this.tertiary, (Context) this.secondary);
            // Reached only for kind 2, since no constructor sets any other value.
            default: return ChatScreenKt.onSendReply((a6.v_2) this.owner, (Q0.b0_2) this.state,
                    (Context) this.tertiary, (String) this.primary, (Message) this.secondary);
        }
    }
}
