/*
 * Calls g6.b with "Description" and the composer unless the early-return branch is taken.
 */
package com.dranevia.social.ui.profile

import M0.g6

object ComposableSingletonsPoolsKt3 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // Reached whenever the low two bits of changed are not 2, for example changed = 0, 1 or 3,
        // without consulting D().
        g6.b("Description", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
            131070)
    }
}
