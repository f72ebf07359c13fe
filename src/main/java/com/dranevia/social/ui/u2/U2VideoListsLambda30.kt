/*
 * Passes the question "Clear your whole Trail?" and the composer to g6.b, unless the early return
 * below is taken.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object U2VideoListsLambda30 : (Q0.m_2, Int) -> Unit {

    override fun invoke(composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 3) == 2) {
            // Reached only when the low two bits of i equal 2, for example i = 6; i = 7 goes
            // straight to g6.b.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Clear your whole Trail?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 6, 0, 131070)
    }
}
