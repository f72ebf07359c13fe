/*
 * Calls onPin or onMute with one captured chat and its state holder, chosen by kind.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.Chat;

// Merged no-argument lambda over a chat and a state holder: kind selects which body runs.
public final class ChatRowThunk implements P5.a_2 {
    public final int kind;
    public final Chat chat;
    public final Q0.b0_2 state;

    public ChatRowThunk(Chat chat, Q0.b0_2 state, int arg) {
        this.kind = arg;
        this.chat = chat;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // 0 calls onPin; any other value calls onMute.
        switch (kind) {
            case 0: return ChatsTabKt$ChatRow$2$5.onPin(this.chat, this.state);
            default: return ChatsTabKt$ChatRow$2$5.onMute(this.chat, this.state);
        }
    }
}
