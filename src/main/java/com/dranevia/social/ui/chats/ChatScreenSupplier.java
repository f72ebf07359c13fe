/*
 * Holds two Q0.b0_2 values. On a no-argument invoke it passes them, in stored order, to
 * onBackPressed for kind 0, chatPairState for kind 1, or toggleMenu for any other kind.
 */
package com.dranevia.social.ui.chats;

public final class ChatScreenSupplier implements P5.a_2 {
    public final int kind;
    public final Q0.b0_2 first;
    public final Q0.b0_2 second;

    /**
     * Kind is the last argument.
     */
    public ChatScreenSupplier(Q0.b0_2 first, Q0.b0_2 second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatScreenKt$ChatScreen$4$1$1.onBackPressed(this.first, this.second);
            case 1:
                return ChatScreenKt.chatPairState(this.first, this.second);
            default:
                return ChatsTabKt.toggleMenu(this.first, this.second);
        }
    }
}
