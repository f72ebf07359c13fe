/*
 * Stateless Function3 over a q0_2 receiver that sends the literal "Remove" with the composer to
 * g6.b, falling back to composer.Q() only on the guarded path below.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6
import t0.q0_2

object ComposableSingletonsChatScreenKt18 : Function3<q0_2, m_2?, Int, Unit> {
    override fun invoke(buttonScope: q0_2, composer: m_2?, i: Int) {
        // Example: i = 48 gives 48 and 17 = 16, so D() decides; i = 49 gives 17, which is not 16,
        // so g6.b runs without casting composer.
        if ((i and 17) != 16 || !(composer as q_2).D()) {
            g6.b(
                "Remove",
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
