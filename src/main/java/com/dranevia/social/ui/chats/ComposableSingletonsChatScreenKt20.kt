/*
 * Its body is identical to ComposableSingletonsChatScreenKt4: each call gives "Cancel" to g6.b
 * with the composer, or calls composer.Q() when the check selects that branch.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6
import t0.q0_2

object ComposableSingletonsChatScreenKt20 : Function3<q0_2, m_2?, Int, Unit> {
    override fun invoke(buttonScope: q0_2, composer: m_2?, i: Int) {
        // When (i and 17) equals 16, composer is smart-cast to q_2 here, which is what allows the
        // else branch to call Q() on a parameter declared as m_2?.
        if ((i and 17) != 16 || !(composer as q_2).D()) {
            g6.b(
                "Cancel",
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
