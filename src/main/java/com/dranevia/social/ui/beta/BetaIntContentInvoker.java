/*
 * Two-argument callback holding one int index, which it forwards with its own arguments to the
 * beta settings screen when kind is 0 and to the feed time tracker otherwise.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

public final class BetaIntContentInvoker implements P5.e_2 {
    public final int index;
    public final int kind;

    public BetaIntContentInvoker(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
        case 0: return BetaSettingsKt.composeBetaSettingsScreen(index, (m_2)p1,(Integer)p2);
        default: return BetaUiKt.recomposeFeedTimeTracker(index, (m_2)p1,(Integer)p2);
        }
    }
}
