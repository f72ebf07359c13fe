/*
 * Captures one value and an index. When invoked, it forwards them, with the first argument cast to
 * m_2 and the second unboxed to int, to one of four functions picked by kind.
 */
package com.dranevia.social.ui.common;

import Q0.m_2;

import t0.q0_2;

public final class PostCardTextLambda implements P5.e_2 {
    // selects the call made by invoke()
    public final int kind;
    public final Object text;
    public final int index;

    /**
     * Parameters come in index, kind, text order. Kinds 0 to 2 need text to be a String, while the
     * default needs a q0_2.
     */
    public PostCardTextLambda(int index, int kind, Object text) {
        this.kind = kind;
        this.text = text;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return PostCardKt.linkChipLabel((String) this.text, this.index, (m_2) first, ((Integer) second).intValue());
            case 1:
                return PostCardKt.quoteEmbed((String) this.text, this.index, (m_2) first, ((Integer) second).intValue());
            case 2:
                return PostCardKt.removedNotice((String) this.text, this.index, (m_2) first, ((Integer) second).intValue());
            default:
                return ComponentsKt.growWrapper((q0_2) this.text, this.index, (m_2) first, ((Integer) second).intValue());
        }
    }
}
