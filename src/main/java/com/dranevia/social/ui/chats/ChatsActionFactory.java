/*
 * Defers one of three handlers (onJoin, onDeleteMessage or onSaveMedia) until invoke is called
 * with no arguments. Each constructor sets kind and spreads its arguments over shared slots. The
 * label slot, for example, holds a scope for kinds 0 and 1 but a String for kind 2. invoke casts
 * each slot back to the type its kind stored, so a constructor layout and its switch case must
 * change together.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import com.dranevia.social.data.ChannelInfo;
import com.dranevia.social.data.Chat;
import com.dranevia.social.data.Media;
import com.dranevia.social.data.Message;

import f6.c_2;

// Merged no-argument lambda: kind selects which body runs.
public final class ChatsActionFactory implements P5.a_2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Context context;
    /**
     * Holds an a6.v_2 scope for kinds 0 and 1 and a String only for kind 2.
     */
    public final Object label;
    public final Q0.b0_2 state;
    /**
     * Holds a second state holder for kind 0, a Chat for kind 1 and a String for kind 2.
     */
    public final Object extra;

    /**
     * Kind 2 puts the f6.c_2 handle in primary and the media in secondary.
     */
    public ChatsActionFactory(c_2 handle, Q0.b0_2 state, Context context, Media media, String label, String extra) {
        this.kind = 2;
        this.primary = handle;
        this.state = state;
        this.context = context;
        this.secondary = media;
        this.label = label;
        this.extra = extra;
    }

    public ChatsActionFactory(ChannelInfo channelInfo, a1.u_2 action, a6.v_2 scope, Context context, Q0.b0_2 state, Q0.b0_2 extra) {
        this.kind = 0;
        this.primary = channelInfo;
        this.secondary = action;
        this.label = scope;
        this.context = context;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Takes the same parameter types as ChatsCallbackAdapter's kind 1 constructor, but stores the
     * message in primary rather than tertiary.
     */
    public ChatsActionFactory(Message message, P5.a_2 callback, a6.v_2 scope, Q0.b0_2 state, Chat chat, Context context) {
        this.kind = 1;
        this.primary = message;
        this.secondary = callback;
        this.label = scope;
        this.state = state;
        this.extra = chat;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Only the constructors set kind, so it is 0, 1 or 2, and the default handles exactly kind
        // 2.
        switch (kind) {
            case 0: {
                a6.v_2 scope = (a6.v_2) label;
                Context context0 = (Context) context;
                return ChannelsKt$ChannelsScreen$4$2.onJoin((ChannelInfo) primary,
                        (a1.u_2) secondary, scope, context0, (Q0.b0_2) state,
                        (Q0.b0_2) extra);
            }
            case 1: {
                a6.v_2 scope = (a6.v_2) label;
                Q0.b0_2 stateA = (Q0.b0_2) state;
                Context context1 = (Context) context;
                return ChatScreenKt.onDeleteMessage((Message) primary, (P5.a_2) secondary, scope,
                        stateA, (Chat) extra, context1);
            }
            default: {
                String label0 = (String) label;
                String extra0 = (String) extra;
                c_2 handle = (c_2) primary;
                Q0.b0_2 state1 = (Q0.b0_2) state;
                Context context2 = (Context) context;
                Media mediaA = (Media) secondary;
                // Arguments go out in a different order from the slots: handle, state, context,
                // media, then the two strings.
                return ChatScreenKt.onSaveMedia(handle, state1, context2, mediaA, label0, extra0);
            }
        }
    }
}
