/*
 * Each constructor sets kind itself, which ties one call target to the argument types it accepts:
 * 0 a break card, 1 a developer scaffold, 2 a chat history bubble. The shared fields primary,
 * secondary and callback hold different types for each kind and are cast back in invoke. No
 * constructor takes kind as a parameter and the fields are final, so the casts always match what
 * was stored.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.ui.engage.U2DevUiKt;
import com.dranevia.social.ui.u4fixes.report.ChatAccessKt;

import java.util.Map;

public final class BetaThemeSectionInvoker implements P5.e_2 {
    public final boolean flag;
    public final int index;
    public final int padding;
    /**
     * Declared as B5.e_2 but assigned a P5.a_2, P5.f_2 or P5.e_2, depending on the constructor,
     * and cast back to that type in invoke.
     */
    public final B5.e_2 callback;
    public final Object primary;
    public final Object secondary;
    public final int kind;

    /**
     * Kind 0: the flag comes first and primary is a q_2.
     */
    public BetaThemeSectionInvoker(boolean flag, q_2 primary, P5.a_2 secondary, P5.a_2 callback, int index, int padding) {
        this.kind = 0;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.index = index;
        this.padding = padding;
    }

    /**
     * Kind 1: the String primary comes before the flag.
     */
    public BetaThemeSectionInvoker(String primary, boolean flag, P5.f_2 secondary, P5.f_2 callback, int index, int padding) {
        this.kind = 1;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.callback = callback;
        this.index = index;
        this.padding = padding;
    }

    /**
     * Kind 2: the only form in which secondary is a String, with the flag third.
     */
    public BetaThemeSectionInvoker(Map primary, String secondary, boolean flag, P5.e_2 callback, int index, int padding) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.callback = callback;
        this.index = index;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
        case 0: return BetaUiKt.recomposeBreakCard(flag, (q_2)primary, (P5.a_2)secondary, (P5.a_2)callback, index, padding, (m_2)p1,(Integer)p2);
        case 1: return U2DevUiKt.devScaffoldComposable((String)primary, flag, (P5.f_2)secondary, (P5.f_2)callback, index, padding, (m_2)p1,(Integer)p2);
        default: return ChatAccessKt.restartHistoryBubble((Map)primary, (String)secondary, flag, (P5.e_2)callback, index, padding, (m_2)p1,(Integer)p2);
        }
    }
}
