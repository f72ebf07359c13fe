/*
 * Calls onArchive, onDelete or onMarkRead, passing the captured scope, state, chat and context to
 * each in the same order.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import com.dranevia.social.data.Chat;

// Merged no-argument lambda for chat row actions: kind selects which body runs.
public final class ChatRowOwnerThunk implements P5.a_2 {
    /**
     * Set by the caller: 0 calls onArchive and 1 calls onDelete. Any other value, such as 2 or 5,
     * calls onMarkRead.
     */
    public final int kind;
    public final a6.v_2 owner;
    public final Q0.b0_2 state;
    public final Chat chat;
    public final Context context;

    public ChatRowOwnerThunk(a6.v_2 scope, Q0.b0_2 state, Chat chat, Context context, int arg) {
        this.kind = arg;
        this.owner = scope;
        this.state = state;
        this.chat = chat;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ChatsTabKt$ChatRow$2$5.onArchive(this.owner, this.state, this.chat, this.context);
            case 1: return ChatsTabKt$ChatRow$2$5.onDelete(this.owner, this.state, this.chat, this.context);
            default: return ChatsTabKt$ChatRow$2$5.onMarkRead(this.owner, this.state, this.chat, this.context);
        }
    }
}
