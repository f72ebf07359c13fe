/*
 * Calls g6.b with "Name" and the composer, or returns after Q().
 */
package com.dranevia.social.ui.profile

import M0.g6

object ComposableSingletonsPoolsKt13 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            // Reached only when changed masked with 3 is 2, as with changed = 2 or 6; changed = 3
            // goes straight to g6.b.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
