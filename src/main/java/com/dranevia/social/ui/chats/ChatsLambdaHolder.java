/*
 * Holds four captured values for one of four deferred handlers, chosen by kind and run with no
 * arguments. The five-argument constructor takes the slots and the kind directly, so the caller
 * must place each value where its case reads it. The four-argument constructor fixes kind 2 and
 * lays out its own values.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import com.dranevia.social.data.Chat;
import com.dranevia.social.data.Message;

// Merged no-argument lambda over four captured values: kind selects which body runs.
public final class ChatsLambdaHolder implements P5.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The layout is unchecked until invoke casts. Kind 0 needs a P5.f_2 first and three Q0.b0_2
     * values. Kind 1 needs scope, state, Chat and String. Any kind above 2 needs B1.t0_2, Message,
     * Context and P5.a_2.
     */
    public ChatsLambdaHolder(Object store0, Object store1, Object store2, Object store3, int arg) {
        this.kind = arg;
        this.first = store0;
        this.second = store1;
        this.third = store2;
        this.fourth = store3;
    }

    /**
     * Chat goes in fourth and flag in third, matching the reads in case 2. No other kind can be
     * built here.
     */
    public ChatsLambdaHolder(a6.v_2 scope, Q0.b0_2 state, Chat chat, Q0.b0_2 flag) {
        this.kind = 2;
        this.first = scope;
        this.second = state;
        this.fourth = chat;
        this.third = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                P5.f_2 action = (P5.f_2) this.first;
                Q0.b0_2 label = (Q0.b0_2) this.second;
                Q0.b0_2 value = (Q0.b0_2) this.fourth;
                Q0.b0_2 topLeft = (Q0.b0_2) this.third;
                // third is passed before fourth, though they were read in the reverse order above.
                return ChannelsKt$CreateChannelDialog$2.onCreate(action, label, topLeft, value);
            }
            case 1: {
                a6.v_2 scope = (a6.v_2) this.first;
                Q0.b0_2 titleState = (Q0.b0_2) this.second;
                Chat chatValue = (Chat) this.third;
                String titleValue = (String) this.fourth;
                return ChatInfoKt$ChatInfoScreen$2.onRename(scope, titleState, chatValue, titleValue);
            }
            case 2: {
                a6.v_2 scope = (a6.v_2) this.first;
                Q0.b0_2 showSettings = (Q0.b0_2) this.second;
                Chat chatValue = (Chat) this.fourth;
                Q0.b0_2 actionFlag = (Q0.b0_2) this.third;
                return ChatInfoKt$ChatInfoScreen$9.onLeave(scope, showSettings, chatValue, actionFlag);
            }
            // Any kind other than 0, 1 or 2 reaches here, and only through the five-argument
            // constructor.
            default: {
                B1.t0_2 anchor = (B1.t0_2) this.first;
                Message message = (Message) this.second;
                Context ctx = (Context) this.third;
                P5.a_2 callback = (P5.a_2) this.fourth;
                return ChatScreenKt$MessageMenu$1.onCopy(anchor, message, ctx, callback);
            }
        }
    }
}
