/*
 * A stateless singleton that gives the literal "Message" with the composer to g6.b on each call,
 * or calls composer.Q() on the guarded path.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6

object ComposableSingletonsChatScreenKt9 : Function2<m_2?, Int, Unit> {
    override fun invoke(composer: m_2?, i: Int) {
        // Example: i = 2 fails the left test, so composer is cast to q_2 and D() picks the branch.
        // i = 7 masks to 3, so g6.b runs without the cast.
        if ((i and 3) != 2 || !(composer as q_2).D()) {
            g6.b(
                "Message",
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
