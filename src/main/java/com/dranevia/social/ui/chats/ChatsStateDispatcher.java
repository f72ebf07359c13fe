/*
 * Runs one of eighteen static calls on a single captured state holder, chosen by kind. Each
 * instance is tied to one holder and one call.
 */
package com.dranevia.social.ui.chats;

// Merged no-argument lambda over one state holder: kind selects which body runs.
public final class ChatsStateDispatcher implements P5.a_2 {
    public final int kind;
    /**
     * Final and shared by every case, so every call the instance makes goes to this same holder.
     */
    public final Q0.b0_2 state;

    public ChatsStateDispatcher(int kind, Q0.b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ChatInfoKt.showRenameDialog(state);
            case 1: return ChatInfoKt.showAddPeople(state);
            case 2: return ChatInfoKt.hideDialog(state);
            case 3: return ChatScreenKt.toggleEmojiPanel(state);
            case 4: return ChatScreenKt.showAttachMenu(state);
            case 5: return ChatScreenKt.hideAttachMenu(state);
            case 6: return ChatScreenKt.hideMenu(state);
            case 7: return ChatScreenKt.showCamera(state);
            case 8: return ChatScreenKt.hideViewer(state);
            case 9: return ChatScreenKt.toggleRecording(state);
            case 10: return ChatScreenKt.hideDialog(state);
            case 11: return ChatScreenKt.clearReply(state);
            case 12: return ChatsTabKt.showSearch(state);
            case 13: return ChatsTabKt.hideSearch(state);
            case 14: return ChatsTabKt.toggleFilter(state);
            case 15: return ChatsTabKt.hideSheet(state);
            case 16: return ChatsTabKt.showSheet(state);
            // Reached for kind 17 and for any out-of-range kind, such as 18 or -1.
            default: return ChatsTabKt.clearSelection(state);
        }
    }
}
