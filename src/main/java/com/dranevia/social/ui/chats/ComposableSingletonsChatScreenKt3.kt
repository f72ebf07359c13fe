/*
 * Like the other "Leave" singleton, but its third g6.b argument is deleteColor(composer, 0)
 * instead of 0L, and its last argument is 131066 rather than the siblings' 131070, which is 131070
 * minus 4.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6
import com.dranevia.social.ui.theme.deleteColor
import t0.q0_2

object ComposableSingletonsChatScreenKt3 : Function3<q0_2, m_2?, Int, Unit> {
    override fun invoke(buttonScope: q0_2, composer: m_2?, i: Int) {
        // deleteColor is only evaluated inside this branch, so on the composer.Q() path it is
        // never called.
        if ((i and 17) != 16 || !(composer as q_2).D()) {
            g6.b(
                "Leave",
                null,
                deleteColor(composer, 0),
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
                131066
            )
        } else {
            composer.Q()
        }
    }
}
