/*
 * Holds no fields; invoke passes "Reason" and the composer to g6.b unless D() lets it return
 * early.
 */
package com.dranevia.social.ui.profile

import M0.g6

object ComposableSingletonsPoolModKt7 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            // Only reached when the low two bits of changed equal 2; composer must be a Q0.q_2 or
            // this cast throws.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Reason", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
