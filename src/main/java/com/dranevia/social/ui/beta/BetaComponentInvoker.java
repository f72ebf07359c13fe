/*
 * Captures a flag, a q_2 style, a nested P5.e_2 content callback and two ints. On invoke it
 * forwards all of them in that order, plus the invoke arguments, to the calm card for kind 0 or to
 * the slide-up wrapper for any other kind.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.ui.common.ComponentsKt;

public final class BetaComponentInvoker implements P5.e_2 {
    public final boolean flag;
    public final int firstIndex;
    public final int secondIndex;
    public final q_2 style;
    /**
     * Handed on unchanged; this class never calls it itself.
     */
    public final P5.e_2 content;
    public final int kind;

    public BetaComponentInvoker(boolean flag, q_2 style, P5.e_2 content, int firstIndex, int secondIndex, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.style = style;
        this.content = content;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
        case 0: return BetaUiKt.recomposeCalmCard(flag, style, content, firstIndex, secondIndex, (m_2)p1,(Integer)p2);
        default: return ComponentsKt.slideUpWrapper(flag, style, content, firstIndex, secondIndex, (m_2)p1,(Integer)p2);
        }
    }
}
