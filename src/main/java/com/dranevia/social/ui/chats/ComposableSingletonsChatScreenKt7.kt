/*
 * Passes l_2.s(), "Send a snap" and the composer to t2_2.a, or calls composer.Q() when the guard
 * routes there.
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.t2_2
import M0.B0_2
import M0.z0_2
import B6.l_2

object ComposableSingletonsChatScreenKt7 : Function2<m_2?, Int, Unit> {
    override fun invoke(composer: m_2?, i: Int) {
        if ((i and 3) != 2 || !(composer as q_2).D()) {
            // Unlike the calls with last argument 12, this one reads its fourth argument from
            // composer.l(B0_2.a), cast to z0_2, and ends with 4, which is 12 minus 8.
            t2_2.a(
                l_2.s(), "Send a snap", null, ((composer as q_2).l(B0_2.a) as z0_2).a,
                composer, 48, 4
            )
        } else {
            composer.Q()
        }
    }
}
