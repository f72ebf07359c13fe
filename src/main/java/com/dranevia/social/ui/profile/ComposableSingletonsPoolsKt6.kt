/*
 * Passes H.p_2.t() and "Mod tools" to t2_2.a with the same fixed 48 and 12, or returns early after
 * Q().
 */
package com.dranevia.social.ui.profile

import M0.t2_2

object ComposableSingletonsPoolsKt6 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        t2_2.a(H.p_2.t(), "Mod tools", null, 0L, composer, 48, 12)
    }
}
