/*
 * Two-argument callback with a single target: it forwards the stored time, flag and index, in that
 * order, to recomposeBreathingRing, followed by its own m_2 and Integer arguments.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

public final class BetaLongInvoker implements P5.e_2 {
    public final boolean flag;
    public final long time;
    public final int index;

    /**
     * The parameter order differs from the call order in invoke, which takes time first.
     */
    public BetaLongInvoker(int index, long time, boolean flag) {
        this.time = time;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return BetaUiKt.recomposeBreathingRing(time, flag, index, (m_2)p1,(Integer)p2);
    }
}
