/*
 * Defers one of four calls on a single captured value. The kind decides both the call and the type
 * the value is cast to.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.Media;
import com.dranevia.social.ui.Screen;

// Merged no-argument lambda over one captured value: kind selects which body runs.
public final class ChatsLambdaDispatcher implements P5.a_2 {
    public final int kind;
    /**
     * Must match the kind, or invoke throws ClassCastException: Q0.Y_2 for 0, Screen.NewChat for
     * 1, d.i_2 for 2, and Media for anything else.
     */
    public final Object value;

    public ChatsLambdaDispatcher(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ChannelsKt$ChannelsScreen$3$1$3.onToggle((Q0.Y_2) value);
            case 1: return ChatInfoKt.onNewChatBack((Screen.NewChat) value);
            case 2: return ChatScreenKt.launchPicker((d.i_2) value);
            default: return ChatScreenKt.onMediaClick((Media) value);
        }
    }
}
