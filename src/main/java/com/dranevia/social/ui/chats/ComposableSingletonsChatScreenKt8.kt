/*
 * Passes C_2.h(), the label "Photo or video" and the composer to t2_2.a, unless (i and 3) == 2 and
 * D() returning true cause a call to composer.Q().
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import M0.t2_2
import C5.C_2

object ComposableSingletonsChatScreenKt8 : Function2<m_2?, Int, Unit> {
    override fun invoke(composer: m_2?, i: Int) {
        if ((i and 3) != 2 || !(composer as q_2).D()) {
            t2_2.a(C_2.h(), "Photo or video", null, 0L, composer, 48, 12)
        } else {
            composer.Q()
        }
    }
}
