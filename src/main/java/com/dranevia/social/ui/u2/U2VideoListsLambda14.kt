/*
 * Takes a scope, a composer and an int, and passes the string "Save" with the composer to g6.b
 * unless the early return fires.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object U2VideoListsLambda14 : (t0.q0_2, Q0.m_2, Int) -> Unit {

    override fun invoke(buttonScope: t0.q0_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            // Reached only when bit 4 of i is set and bit 0 is clear. For example, i = 16 or 18
            // reaches it; i = 17 does not.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Save", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
