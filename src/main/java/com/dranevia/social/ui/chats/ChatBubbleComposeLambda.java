/*
 * Stores up to ten values for one of three calls and passes them on when invoked, along with a
 * Q0.m_2 and the int of a Number: messageBubble for kind 0, messageItem for kind 1, and
 * liveInfoCard for kind 2. Each constructor reuses the same Object fields for values of different
 * types. invoke's casts hold only because each constructor sets kind together with the fields it
 * fills.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import com.dranevia.social.data.BubbleStyle;
import com.dranevia.social.data.Message;
import com.dranevia.social.ui.u3social.live.LiveUiKt;

public final class ChatBubbleComposeLambda implements P5.e_2 {
    public final int kind;
    /**
     * Holds a Message for kinds 0 and 1 but a Double for kind 2. The other Object fields likewise
     * change type with the kind.
     */
    public final Object message;
    public final boolean mine;
    public final boolean selected;
    public final P5.a_2 action;
    public final Object content;
    public final Object label;
    public final Object subtitle;
    public final Object extra;
    public final Object style;
    /**
     * Passed to each call just before the two invoke arguments.
     */
    public final int count;

    /**
     * Kind 1: label, subtitle, extra and style all carry P5.a_2 callbacks and content carries a
     * P5.c_2. messageItem receives them in that field order, with style last.
     */
    public ChatBubbleComposeLambda(Message message, boolean z, boolean z2, P5.a_2 function0, c_2 function1, P5.a_2 function02, P5.a_2 function03, P5.a_2 function04, P5.a_2 function05, int i) {
        this.kind = 1;
        this.message = message;
        this.mine = z;
        this.selected = z2;
        this.action = function0;
        this.content = function1;
        this.label = function02;
        this.subtitle = function03;
        this.extra = function04;
        this.style = function05;
        this.count = i;
    }

    /**
     * Kind 0: extra holds a second Message, subtitle a String, and style a BubbleStyle for
     * messageBubble.
     */
    public ChatBubbleComposeLambda(String str, Message message, boolean z, boolean z2, BubbleStyle bubbleStyle, Message message2, String str2, P5.a_2 function0, c_2 function1, int i) {
        this.kind = 0;
        this.label = str;
        this.message = message;
        this.mine = z;
        this.selected = z2;
        this.style = bubbleStyle;
        this.extra = message2;
        this.subtitle = str2;
        this.action = function0;
        this.content = function1;
        this.count = i;
    }

    /**
     * Kind 2: the two Doubles go into message and extra, the Integer into style and the third
     * String into content, in the order liveInfoCard takes them.
     */
    public ChatBubbleComposeLambda(String str, String str2, boolean z, Double d, Double d2, Integer num, String str3, boolean z2, P5.a_2 function0, int i) {
        this.kind = 2;
        this.label = str;
        this.subtitle = str2;
        this.mine = z;
        this.message = d;
        this.extra = d2;
        this.style = num;
        this.content = str3;
        this.selected = z2;
        this.action = function0;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts sit inside each branch because the same field holds a different type in each
        // kind.
        switch (this.kind) {
            case 0:
                Q0.m_2 composer = (Q0.m_2) obj;
                int intValue = ((Number) obj2).intValue();
                c_2 function1 = (c_2) this.content;
                int i = this.count;
                return ChatScreenKt.messageBubble((String) this.label, (Message) this.message, this.mine, this.selected, (BubbleStyle) this.style, (Message) this.extra, (String) this.subtitle, this.action, function1, i, composer, intValue);
            case 1:
                Q0.m_2 composer2 = (Q0.m_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                P5.a_2 function0 = (P5.a_2) this.style;
                int i2 = this.count;
                return ChatScreenKt.messageItem((Message) this.message, this.mine, this.selected, this.action, (c_2) this.content, (P5.a_2) this.label, (P5.a_2) this.subtitle, (P5.a_2) this.extra, function0, i2, composer2, intValue2);
            // Reached for kind 2, since no constructor sets any value other than 0, 1 or 2.
            default:
                Q0.m_2 composer3 = (Q0.m_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                P5.a_2 function02 = this.action;
                int i3 = this.count;
                return LiveUiKt.liveInfoCard((String) this.label, (String) this.subtitle, this.mine, (Double) this.message, (Double) this.extra, (Integer) this.style, (String) this.content, this.selected, function02, i3, composer3, intValue3);
        }
    }
}
