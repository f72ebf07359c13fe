/*
 * Calls one of four static handlers with the captured chat, chosen by kind, when invoked with no
 * arguments.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.Chat;

// Merged no-argument lambda over a chat: kind selects which body runs.
public final class ChatThunkDispatcher implements P5.a_2 {
    /**
     * 0 to 2 pick a named case. Any other value runs onChatLongClick.
     */
    public final int kind;
    public final Chat chat;

    public ChatThunkDispatcher(Chat chat, int kind) {
        this.kind = kind;
        this.chat = chat;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ChatScreenKt$Composer$2$2$5.onAttach(this.chat);
            case 1: return ChatScreenKt.onOpenInfo(this.chat);
            case 2: return ChatsTabKt.onChatClick(this.chat);
            default: return ChatsTabKt.onChatLongClick(this.chat);
        }
    }
}
