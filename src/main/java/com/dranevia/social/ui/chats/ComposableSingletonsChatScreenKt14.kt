/*
 * This object has the same shape as its sibling text singletons, but the string it gives g6.b is a
 * fixed URL-like literal rather than a label. Being a stateless object, one instance serves every
 * call.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.g6

object ComposableSingletonsChatScreenKt14 : Function2<m_2?, Int, Unit> {
    override fun invoke(composer: m_2?, i: Int) {
        // Short-circuit order matters here: the cast to q_2 and the D() call happen only when i
        // and 3 equals 2, so composer must then be non-null.
        if ((i and 3) != 2 || !(composer as q_2).D()) {
            g6.b(
                "https://…/funny.gif",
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
