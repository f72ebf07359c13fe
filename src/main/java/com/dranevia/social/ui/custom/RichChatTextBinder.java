/*
 * A two-argument callback that repeats a RichChatTextKt call with six captured values, receiving
 * only a composer and an int on each invocation. Index 0 routes to restoreChatRichText and any
 * other index to updateChatRichText. Both receive text, font, seed, style, startIndex and endIndex
 * in that same order.
 */
package com.dranevia.social.ui.custom;

import J1.K_2;

import kotlin.jvm.functions.Function2;

import c1.q_2;

public final class RichChatTextBinder implements Function2 {
    public final int index;
    public final q_2 font;
    public final long seed;
    public final int startIndex;
    public final int endIndex;
    public final K_2 style;
    public final String text;

    public RichChatTextBinder(String str, q_2 modifier, long seed, K_2 style, int startIndex, int endIndex, int index) {
        this.index = index;
        this.text = str;
        this.font = modifier;
        this.seed = seed;
        this.style = style;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Q0.m_2 composer = (Q0.m_2) obj;
                // The second argument must be a non-null Integer. Unboxing null throws
                // NullPointerException before any RichChatTextKt call is made.
                int intValue = ((Integer) obj2).intValue();
                return RichChatTextKt.restoreChatRichText(this.text, this.font, this.seed, this.style, this.startIndex, this.endIndex, composer, intValue);
            default:
                Q0.m_2 composer2 = (Q0.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return RichChatTextKt.updateChatRichText(this.text, this.font, this.seed, this.style, this.startIndex, this.endIndex, composer2, intValue2);
        }
    }
}
