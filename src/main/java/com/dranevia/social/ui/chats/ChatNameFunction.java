/*
 * Fixes everything except the text for submitMessageText: a scope, a name, a Message, a tag and a
 * Q0.b0_2. Invoking it with a String submits that text with the fixed values.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import com.dranevia.social.data.Message;

public final class ChatNameFunction implements c_2 {
    public final a6.v_2 owner;
    public final String name;
    public final Message message;
    public final String tag;
    public final Q0.b0_2 onResult;

    public ChatNameFunction(a6.v_2 scope, String str, Message message, String str2, Q0.b0_2 onResult) {
        this.owner = scope;
        this.name = str;
        this.message = message;
        this.tag = str2;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj) {
        Message message = this.message;
        String str = this.tag;
        // The argument is cast to String, so a non-String input throws ClassCastException, while
        // null passes the cast.
        return ChatScreenKt.submitMessageText(this.owner, this.name, message, str, this.onResult, (String) obj);
    }
}
