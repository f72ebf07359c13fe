/*
 * Each call either gives "Cancel" and the composer to g6.b or calls composer.Q(). Its body is the
 * same as ComposableSingletonsChatScreenKt20's, so a change to one leaves the other as it is.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6
import t0.q0_2

object ComposableSingletonsChatScreenKt4 : Function3<q0_2, m_2?, Int, Unit> {
    override fun invoke(buttonScope: q0_2, composer: m_2?, i: Int) {
        // Mask 17 with target 16: i = 16 or 48 lead to D(), while any i with bit 1 set, or without
        // bit 16, always calls g6.b.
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
