/*
 * A single shared instance whose invoke gives "Leave" and the composer to g6.b, except on the flag
 * path where D() returning true calls composer.Q().
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6
import t0.q0_2

object ComposableSingletonsChatScreenKt2 : Function3<q0_2, m_2?, Int, Unit> {
    override fun invoke(buttonScope: q0_2, composer: m_2?, i: Int) {
        // Worked case: i = 16 yields 16, matching the constant, so D() is read; i = 1 yields 1, so
        // g6.b is called directly.
        if ((i and 17) != 16 || !(composer as q_2).D()) {
            g6.b(
                "Leave",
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
