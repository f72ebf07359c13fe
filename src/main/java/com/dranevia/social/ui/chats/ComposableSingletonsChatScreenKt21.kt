/*
 * A stateless Function2 taking a composer and an int: it passes "Edit message" with the composer
 * to g6.b, or calls composer.Q() when the guard routes there.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6

object ComposableSingletonsChatScreenKt21 : Function2<m_2?, Int, Unit> {
    override fun invoke(composer: m_2?, i: Int) {
        // For i = 2, the test (i and 3) != 2 is false, so composer is cast and D() decides. For i
        // = 6, the masked value is also 2, giving the same outcome.
        if ((i and 3) != 2 || !(composer as q_2).D()) {
            g6.b(
                "Edit message",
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
