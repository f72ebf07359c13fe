/*
 * Passes C5.C_2.j() and "Remove" to t2_2.a, the same call shape as ComposableSingletonsPoolsKt1
 * with a different first value and string.
 */
package com.dranevia.social.ui.profile

import M0.t2_2

object ComposableSingletonsPoolsKt4 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        t2_2.a(C5.C_2.j(), "Remove", null, 0L, composer, 48, 12)
    }
}
