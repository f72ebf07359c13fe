/*
 * A one-argument P5.c_2 that sends a text change to one of twelve handlers over one stored
 * Q0.b0_2, chosen by kind. The handlers cover channel search and creation, chat info rename,
 * new-chat search and group name, report details, chat search, reply and draft text, URL entry and
 * chats tab search.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

public final class ChatStringFunction implements c_2 {
    public final int kind;
    public final Q0.b0_2 state;

    public ChatStringFunction(int i, Q0.b0_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Q0.b0_2 state = this.state;
        // Cases 0 to 11 cast the argument to String, and null passes that cast unchanged.
        switch (i) {
            case 0:
                return ChannelsKt$ChannelsScreen$3.onSearchTextChanged(state, (String) obj);
            case 1:
                return ChannelsKt$CreateChannelDialog$4.onNameChanged(state, (String) obj);
            case 2:
                return ChannelsKt$CreateChannelDialog$4.onDescriptionChanged(state, (String) obj);
            case 3:
                return ChatInfoKt$ChatInfoScreen$11.onRenameTextChanged(state, (String) obj);
            case 4:
                return ChatInfoKt$NewChatScreen$2.onSearchQueryChange(state, (String) obj);
            case 5:
                return ChatInfoKt$NewChatScreen$2.onGroupNameChanged(state, (String) obj);
            case 6:
                return ChatPartsKt$ReportDialog$4.setDetailsLimited(state, (String) obj);
            case 7:
                return ChatScreenKt$ChatScreen$4$1$1.onQueryChanged(state, (String) obj);
            case 8:
                return ChatScreenKt$ChatScreen$4$1$3$1$1$4.setReplyDraft(state, (String) obj);
            case 9:
                return ChatScreenKt$ChatScreen$6$4.updateDraftText(state, (String) obj);
            case 10:
                return ChatScreenKt$Composer$6.onUrlChanged(state, (String) obj);
            case 11:
                return ChatsTabKt.onSearchChanged(state, (String) obj);
            // Every kind above 11 lands here and casts the argument to l1.e_2 rather than String.
            // Such an instance must be called with that type, since a String throws
            // ClassCastException.
            default:
                return SnapViewerKt.drawVideoProgressRing(state, (l1.e_2) obj);
        }
    }
}
