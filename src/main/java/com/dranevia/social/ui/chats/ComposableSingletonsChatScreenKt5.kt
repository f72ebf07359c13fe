/*
 * A fieldless Function2 whose invoke gives a fixed two-sentence unsubscribe notice and the
 * composer to g6.b, or calls composer.Q() when the guard selects that path.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6

object ComposableSingletonsChatScreenKt5 : Function2<m_2?, Int, Unit> {
    override fun invoke(composer: m_2?, i: Int) {
        // For i = 0, 1 or 3 the left side is true, so the cast is skipped. Only when the low two
        // bits are 2 must composer be a non-null q_2.
        if ((i and 3) != 2 || !(composer as q_2).D()) {
            g6.b(
                "You'll stop seeing its posts. You can subscribe again from Channels.",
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
