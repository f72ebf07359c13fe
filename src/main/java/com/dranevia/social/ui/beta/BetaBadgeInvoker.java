package com.dranevia.social.ui.beta;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.ui.common.OwnerBadgeKt;

/**
 * Two constructors take the same parameter types in a different order and pick the target: style
 * first gives kind 1, the owner tag, and flag first gives kind 0, the focus done card.
 */
public final class BetaBadgeInvoker implements P5.e_2 {
    public final boolean flag;
    public final int index;
    public final int size;
    public final q_2 style;
    public final int kind;

    public BetaBadgeInvoker(q_2 style, boolean flag, int index, int size) {
        this.kind = 1;
        this.style = style;
        this.flag = flag;
        this.index = index;
        this.size = size;
    }

    public BetaBadgeInvoker(boolean flag, q_2 style, int index, int size) {
        this.kind = 0;
        this.flag = flag;
        this.style = style;
        this.index = index;
        this.size = size;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both branches pass style before flag, whichever order the constructor received them in.
        switch (kind) {
        case 0: return BetaUiKt.recomposeFocusDoneCard(style, flag, index, size, (m_2)p1,(Integer)p2);
        default: return OwnerBadgeKt.ownerTagEndLambda(style, flag, index, size, (m_2)p1,(Integer)p2);
        }
    }
}
