/*
 * Captures five values and a selector, and on invoke passes all five, in field order, to
 * confirmBlockAction for kind 0 or to leaveChat for any other kind.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import com.dranevia.social.data.Chat;

/**
 * No-argument callback that forwards its captured chat values to the function selected by {@code kind}.
 */
public final class ChatRowThunk2 implements P5.a_2 {
    public final a6.v_2 firstArg;
    public final Q0.b0_2 stateHolder;
    public final Chat chat;
    public final String label;
    public final Context context;
    public final int kind;

    /**
     * Both targets receive the same five values in the same order, so kind is the only thing that
     * separates the two uses.
     */
    public ChatRowThunk2(a6.v_2 firstArg, Q0.b0_2 stateHolder, Chat chat, String label, Context context, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.stateHolder = stateHolder;
        this.chat = chat;
        this.label = label;
        this.context = context; 
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
            // These casts match the declared field types, so they cannot fail, and null fields
            // pass through unchanged.
            return ChatInfoKt$ChatInfoScreen$13.confirmBlockAction((a6.v_2) firstArg, (Q0.b0_2) this.stateHolder, this.chat, (String) this.label, (android.content.Context) this.context);
            default:
            return ChatsTabKt$ChatRow$2$5.leaveChat((a6.v_2) this.firstArg, (Q0.b0_2) this.stateHolder, this.chat, (String) this.label, (android.content.Context) this.context);
        }
    }
}
