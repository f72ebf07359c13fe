/*
 * Passes the fixed string "Edit Current" and the composer to g6.b, unless the early return below
 * is taken.
 */
package com.dranevia.social.ui.u2

import M0.g6

internal object U2VideoListsLambda16 : (Q0.m_2, Int) -> Unit {

    override fun invoke(composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 3) == 2) {
            // The cast throws ClassCastException if the composer is not a Q0.q_2, but only on this
            // branch.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Edit Current", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
