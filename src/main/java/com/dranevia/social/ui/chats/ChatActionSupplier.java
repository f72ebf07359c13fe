/*
 * A single no-argument P5.a_2 class that serves thirty different single-state actions across the
 * channels, chat info, chat screen and chats tab code. The constructor fixes a kind and one
 * Q0.b0_2. invoke reads the state once, hands it to the action that kind selects, and returns that
 * action's result. Only the kind tells the actions apart, so two instances built over the same
 * state run different actions on it.
 */
package com.dranevia.social.ui.chats;

public final class ChatActionSupplier implements P5.a_2 {
    /**
     * Ranges over 0 to 28 for the named branches. 29 and any other value, negatives included, run
     * clearFlagThird.
     */
    public final int kind;
    public final Q0.b0_2 state;

    /**
     * Kind comes first here, unlike the sibling classes that take it last.
     */
    public ChatActionSupplier(int i, Q0.b0_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Q0.b0_2 state = this.state;
        switch (i) {
            case 0:
                return ChannelsKt$ChannelsScreen$2$1.updateScreenState(state);
            case 1:
                return ChannelsKt$ChannelsScreen$3$1$2.updateListState(state);
            case 2:
                return ChannelsKt$ChannelsScreen$3$1$5.updateItemState(state);
            case 3:
                return ChannelsKt$ChannelsScreen$4$3.updateDialogState(state);
            case 4:
                return ChannelsKt$CreateChannelDialog$2.updateCreateDialogState(state);
            case 5:
                return ChatInfoKt$ChatInfoScreen$10.updateInfoScreenState(state);
            case 6:
                return ChatInfoKt$ChatInfoScreen$14.dismissConfirmBlock(state);
            // Kinds 7 to 12 all go to the same ChatInfoScreen holder and differ only in which open
            // or confirm method they call.
            case 7:
                return ChatInfoKt$ChatInfoScreen$2.openLeaveDialog(state);
            case 8:
                return ChatInfoKt$ChatInfoScreen$2.openRenameDialog(state);
            case 9:
                return ChatInfoKt$ChatInfoScreen$2.openPickerDialog(state);
            case 10:
                return ChatInfoKt$ChatInfoScreen$2.showConfirmChannel(state);
            case 11:
                return ChatInfoKt$ChatInfoScreen$2.openAddPeopleDialog(state);
            case 12:
                return ChatInfoKt$ChatInfoScreen$2.openBlockDialog(state);
            case 13:
                return ChatInfoKt$ChatInfoScreen$5.updateInfoSectionState(state);
            case 14:
                return ChatInfoKt$NewChatScreen$2.onGroupSelected(state);
            case 15:
                return ChatScreenKt$ChannelBar$4.dismissConfirmAction(state);
            case 16:
                return ChatScreenKt$ChatScreen$4$1$1.startSearch(state);
            case 17:
                return ChatScreenKt$ChatScreen$4$1$4.clearReplyTo(state);
            case 18:
                return ChatScreenKt$ChatScreen$6$3.updateDraftState(state);
            case 19:
                return ChatScreenKt$Composer$2$2$5.showGifDialog(state);
            case 20:
                return ChatScreenKt$Composer$5.onDismissGifDialog(state);
            case 21:
                // Kinds 21 to 24 likewise share one ChatsTab holder, each calling a different open
                // method.
                return ChatsTabKt$ChatsTab$3$1$1$5$3.openNewChat(state);
            case 22:
                return ChatsTabKt$ChatsTab$3$1$1$5$3.openChannels(state);
            case 23:
                return ChatsTabKt$ChatsTab$3$1$1$5$3.openMyChannels(state);
            case 24:
                return ChatsTabKt$ChatsTab$3$1$1$5$3.openLandfall(state);
            case 25:
                return ChatsTabKt$ChatsTab$3$1$3.clearSearch(state);
            case 26:
                return ChannelsKt.updateChannelsState(state);
            case 27:
                return ChannelsKt.resetChannelsState(state);
            case 28:
                return ChatInfoKt.clearFlag(state);
            // Catches kind 29 and every unlisted value, so a mistyped kind runs this action
            // instead of failing.
            default:
                return ChatInfoKt.clearFlagThird(state);
        }
    }
}
