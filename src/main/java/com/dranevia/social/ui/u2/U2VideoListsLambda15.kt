/*
 * Takes a scope, a composer and an int, and passes the string "Cancel" with the composer to g6.b
 * unless the early return fires.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object U2VideoListsLambda15 : (t0.q0_2, Q0.m_2, Int) -> Unit {

    override fun invoke(buttonScope: t0.q0_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            // The mask 0x11 tests bits 0 and 4 together. i = 16 passes, while i = 0 or i = 17
            // skips straight to g6.b.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
