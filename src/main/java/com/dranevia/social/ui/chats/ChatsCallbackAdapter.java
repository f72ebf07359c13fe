/*
 * Adapts a one-argument invoke to two handlers: kind 0 forwards a u0.q_2 receiver to channelItems,
 * and kind 1 forwards a Uri to onMediaPicked. Each constructor fixes kind and fills the shared
 * captured slots in its own layout. invoke casts those slots back by the same layout and passes
 * them with the argument.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;
import android.net.Uri;

import com.dranevia.social.data.Chat;
import com.dranevia.social.data.Message;

import java.util.List;

// Merged one-argument lambda: kind selects which body runs.
public final class ChatsCallbackAdapter implements P5.c_2 {
    public final int kind;
    /**
     * primary, secondary and tertiary hold different types per kind: list, action and extra state
     * for kind 0, and callback, chat and message for kind 1.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final a6.v_2 owner;
    public final Context context;
    public final Q0.b0_2 state;

    public ChatsCallbackAdapter(List items, a1.u_2 action, a6.v_2 scope, Context context, Q0.b0_2 state, Q0.b0_2 extra) {
        this.kind = 0;
        this.primary = items;
        this.secondary = action;
        this.owner = scope;
        this.context = context;
        this.state = state;
        this.tertiary = extra;
    }

    /**
     * The message goes in tertiary, not primary, and the default branch reads it from there.
     * Changing one side without the other makes a cast throw ClassCastException.
     */
    public ChatsCallbackAdapter(Message message, P5.a_2 callback, a6.v_2 scope, Q0.b0_2 state, Chat chat, Context context) {
        this.kind = 1;
        this.primary = callback;
        this.secondary = chat;
        this.owner = scope;
        this.state = state;
        this.tertiary = message;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1) {
        // Only the two constructors set kind, so it is always 0 or 1, and the default handles
        // exactly kind 1.
        switch (kind) {
            case 0: {
                u0.q_2 receiver = (u0.q_2) p1;
                List candidate = (List) this.primary;
                Context candidateB = (Context) this.context;
                Q0.b0_2 candidateC = (Q0.b0_2) this.state;
                // The receiver goes last, after the six captured values.
                return ChannelsKt$ChannelsScreen$3.channelItems(candidate, (a1.u_2) this.secondary, (a6.v_2) this.owner,
                        candidateB, candidateC, (Q0.b0_2) this.tertiary, receiver);
            }
            default: {
                // p1 must be a Uri or null. Any other type throws ClassCastException before the
                // handler runs.
                Uri uri = (Uri) p1;
                Context candidateD = (Context) this.context;
                a6.v_2 candidateC = (a6.v_2) this.owner;
                Q0.b0_2 candidateB = (Q0.b0_2) this.state;
                P5.a_2 candidateE = (P5.a_2) this.primary;
                Chat candidateA = (Chat) this.secondary;
                Message candidateF = (Message) this.tertiary;
                return ChatScreenKt.onMediaPicked(candidateD, candidateC, candidateB, candidateE,
                        candidateA, candidateF, uri);
            }
        }
    }
}
