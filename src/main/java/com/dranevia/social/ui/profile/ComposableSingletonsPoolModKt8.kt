/*
 * Takes a q0_2 receiver as its first argument and passes "Unban" with the composer to g6.b, or
 * returns after Q().
 */
package com.dranevia.social.ui.profile

import M0.g6
import t0.q0_2

object ComposableSingletonsPoolModKt8 : (q0_2, Q0.m_2, Int) -> Unit {
    override fun invoke(buttonScope: q0_2, composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Unban", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
