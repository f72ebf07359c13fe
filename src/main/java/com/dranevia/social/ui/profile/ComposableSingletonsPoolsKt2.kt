/*
 * Calls g6.b with the literal "p/" and the composer, or returns early after Q().
 */
package com.dranevia.social.ui.profile

import M0.g6

object ComposableSingletonsPoolsKt2 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            // changed = 2 and changed = 6 both give 2 when masked with 3, so either can reach this
            // cast and the D() check.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("p/", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
