/*
 * A fieldless singleton function object: each call either hands the literal "Send a GIF" and the
 * composer to g6.b or calls composer.Q() instead.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6

object ComposableSingletonsChatScreenKt13 : Function2<m_2?, Int, Unit> {
    override fun invoke(composer: m_2?, i: Int) {
        // Only the low two bits of i matter here: 0, 1 or 3 always reach g6.b, while 2 casts
        // composer to q_2 and lets D() returning true pick Q().
        if ((i and 3) != 2 || !(composer as q_2).D()) {
            g6.b(
                "Send a GIF",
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
