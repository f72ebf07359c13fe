/*
 * Takes a scope, a composer and an int, and passes the string "Clear all" with the composer to
 * g6.b unless the early return fires.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object U2VideoListsLambda25 : (t0.q0_2, Q0.m_2, Int) -> Unit {

    override fun invoke(buttonScope: t0.q0_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            // For example, i = 16 reaches this cast, while i = 1 or i = 17 goes straight to g6.b.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Clear all", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
