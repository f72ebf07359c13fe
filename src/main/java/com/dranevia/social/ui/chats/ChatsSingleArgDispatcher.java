/*
 * Acts as a one-argument function for list keys and item handlers. The kind picks a static call,
 * and p1 is cast to that call's type: a channel, user profile, upload job, chat or H1.x_2 value.
 */
package com.dranevia.social.ui.chats;

import com.dranevia.social.data.ChannelInfo;
import com.dranevia.social.data.Chat;
import com.dranevia.social.data.UpJob;
import com.dranevia.social.data.UserProfile;

// Merged one-argument lambda: kind selects which body runs.
public final class ChatsSingleArgDispatcher implements P5.c_2 {
    /**
     * 0 to 6 select named cases. Any other value, such as 7 or -3, goes to SnapViewerKt.onGesture,
     * so its argument must be an H1.x_2.
     */
    public final int kind;

    public ChatsSingleArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            // If p1 is the wrong type for the chosen kind, the cast throws ClassCastException.
            case 0: return ChannelsKt$ChannelsScreen$3.channelKey((ChannelInfo) p1);
            case 1: return ChatInfoKt$AddPeopleDialog$3.userKey((UserProfile) p1);
            case 2: return ChatInfoKt$NewChatScreen$2.userKey((UserProfile) p1);
            case 3: return ChatInfoKt$NewChatScreen$2.onUserSelected((UserProfile) p1);
            case 4: return ChatInfoKt$NewChatScreen$done$1.userId((UserProfile) p1);
            case 5: return ChatScreenKt.uploadKey((UpJob) p1);
            case 6: return ChatsTabKt.chatKey((Chat) p1);
            default: return SnapViewerKt.onGesture((H1.x_2) p1);
        }
    }
}
