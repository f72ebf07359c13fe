/*
 * Passes C_2.j(), the label "Cancel reply" and the composer to t2_2.a, unless i and 3 equals 2 and
 * D() returns true, which calls Q() instead.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.t2_2
import C5.C_2

object ComposableSingletonsChatScreenKt6 : Function2<m_2?, Int, Unit> {
    override fun invoke(composer: m_2?, i: Int) {
        if ((i and 3) != 2 || !(composer as q_2).D()) {
            t2_2.a(C_2.j(), "Cancel reply", null, 0L, composer, 48, 12)
        } else {
            composer.Q()
        }
    }
}
