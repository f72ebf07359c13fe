/*
 * A singleton Function3 whose first parameter is a q0_2 receiver: each call either gives "Retry"
 * and the composer to g6.b or calls composer.Q().
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6
import t0.q0_2

object ComposableSingletonsChatScreenKt17 : Function3<q0_2, m_2?, Int, Unit> {
    override fun invoke(buttonScope: q0_2, composer: m_2?, i: Int) {
        // Mask 17 keeps bits 16 and 1. With i = 16, D() is consulted; with i = 17 or 0 the
        // equality fails and g6.b always runs.
        if ((i and 17) != 16 || !(composer as q_2).D()) {
            g6.b(
                "Retry",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131070
            )
        } else {
            composer.Q()
        }
    }
}
