/*
 * Returns the result of one of seventeen static calls that take no arguments. The kind fixed at
 * construction picks the call, and the instance holds no other state.
 */
package com.dranevia.social.ui.chats;

// Merged no-argument lambda: kind selects which body runs.
public final class ChatsNoArgDispatcher implements P5.a_2 {
    /**
     * Values 0 to 15 select a named case. Every other value, including negatives, falls to the
     * default.
     */
    public final int kind;

    public ChatsNoArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ChatScreenKt$ChatScreen$4$1$4.newValue();
            case 1: return ComposableSingletons$ChatsTabKt$11.create();
            case 2: return ChannelsKt.initialName();
            case 3: return ChannelsKt.initialDescription();
            case 4: return ChannelsKt.initialDialogShown();
            case 5: return ChatInfoKt.initialTitle();
            case 6: return ChatInfoKt.initialQuery();
            case 7: return ChatInfoKt.initialSelection();
            case 8: return ChatScreenKt.initialDraft();
            case 9: return ChatScreenKt.initialReply();
            case 10: return ChatScreenKt.initialMenuShown();
            case 11: return ChatScreenKt.initialUploads();
            case 12: return ChatsTabKt.initialSearchShown();
            case 13: return ChatsTabKt.initialQuery();
            case 14: return ChatsTabKt.initialFilter();
            case 15: return ChatsTabKt.initialSheetShown();
            // Reached for kind 16 and for any out-of-range kind such as 42 or -1, so a kind
            // outside 0..15 never throws here.
            default: return ChatsTabKt.initialSelection();
        }
    }
}
