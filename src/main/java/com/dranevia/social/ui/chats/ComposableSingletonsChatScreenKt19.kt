/*
 * Holds no fields. Calling it with a q0_2 receiver, a composer and an int either passes "Save" to
 * g6.b or calls composer.Q() on the q_2-cast composer.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6
import t0.q0_2

object ComposableSingletonsChatScreenKt19 : Function3<q0_2, m_2?, Int, Unit> {
    override fun invoke(buttonScope: q0_2, composer: m_2?, i: Int) {
        // The cast to q_2 sits after the || on purpose: when bit 1 of i is set or bit 16 clear,
        // composer is never cast and D() never runs.
        if ((i and 17) != 16 || !(composer as q_2).D()) {
            g6.b(
                "Save",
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
