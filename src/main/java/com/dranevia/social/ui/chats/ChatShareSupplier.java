/*
 * Captures a scope, a Context, a Chat and a string. On a no-argument invoke it runs either
 * launchChannelAction for kind 0 or blockAndLeave for kind 1 with them. The constructor used
 * decides the kind, and the two constructors take the string in different positions.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import com.dranevia.social.data.Chat;

public final class ChatShareSupplier implements P5.a_2 {
    public final int kind;
    public final a6.v_2 owner;
    public final Context context;
    public final Chat chat;
    public final String label;

    /**
     * Kind 1: the string comes last, and blockAndLeave also receives it last.
     */
    public ChatShareSupplier(a6.v_2 scope, Context context, Chat chat, String str) {
        this.kind = 1;
        this.owner = scope;
        this.context = context;
        this.chat = chat;
        this.label = str;
    }

    /**
     * Kind 0: the string comes second, but launchChannelAction receives it last, after the Chat.
     */
    public ChatShareSupplier(a6.v_2 scope, String str, Context context, Chat chat) {
        this.kind = 0;
        this.owner = scope;
        this.label = str;
        this.context = context;
        this.chat = chat;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                a6.v_2 scope = this.owner;
                String str = this.label;
                return ChatScreenKt$ChatScreen$4$1$4.launchChannelAction(scope, this.context, this.chat, str);
            }
            default:
                return ChatScreenKt$ChatScreen$4$1$4.blockAndLeave(this.owner, this.context, this.chat, this.label);
        }
    }
}
