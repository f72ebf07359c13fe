/*
 * Captures an a6.v_2, a String and a Context, and on invoke forwards them to clearChatForMe for
 * kind 0, deleteChatForMe for kind 1 or declineRequest for any other kind. Every target receives
 * the data source, then the context, then the label, which differs from the constructor's data
 * source, label, context order.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

/**
 * No-argument callback that forwards its captured values to the function selected by {@code kind}.
 */
public final class ChatContextThunk implements P5.a_2 {
    public final a6.v_2 dataSource;
    public final String label;
    public final Context context;
    public final int kind;

    public ChatContextThunk(a6.v_2 dataSource, String label, Context context, int kind) {
        this.kind = kind;
        this.dataSource = dataSource;
        this.label = label;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatInfoKt$ChatInfoScreen$2.clearChatForMe((a6.v_2) this.dataSource, (android.content.Context) this.context, (String) this.label);
            case 1:
                return ChatInfoKt$ChatInfoScreen$2.deleteChatForMe((a6.v_2) this.dataSource, (android.content.Context) this.context, (String) this.label);
            // Any kind other than 0 or 1 runs this call.
            default:
                return ChatScreenKt$ChatScreen$4$1$4.declineRequest((a6.v_2) this.dataSource, (android.content.Context) this.context, (String) this.label);
        }
    }
}
