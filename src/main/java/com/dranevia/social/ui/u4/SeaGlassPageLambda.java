/*
 * A stateless lambda that draws a back bar titled "Sea Glass" through BarsKt.BackBar unless it
 * returns early on the flag and composer checks. The boxed invoke unboxes the flags and always
 * returns B_2.a, so it fits the generic two-argument function type.
 */
package com.dranevia.social.ui.u4;

import B5.B_2;

import Q0.q_2;

import com.dranevia.social.ui.common.BarsKt;

final class SeaGlassPageLambda implements P5.e_2 {
    public static final SeaGlassPageLambda INSTANCE = new SeaGlassPageLambda();

    public SeaGlassPageLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Q0.m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }

    public final void invoke(Q0.m_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.D()) {
                composerImpl.Q();
                return;
            }
        }
        // Only the title is given; the other arguments are null with fixed flag values.
        BarsKt.BackBar("Sea Glass", null, null, composer, 6, 6);
    }
}
