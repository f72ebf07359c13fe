/*
 * Passes the value from B6.d_2.w() and the string "Share" to t2_2.a, unless D() allows an early
 * return.
 */
package com.dranevia.social.ui.profile

import M0.t2_2

object ComposableSingletonsPoolsKt1 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // The 48 and 12 are the same fixed integers every t2_2.a call in these objects passes.
        t2_2.a(B6.d_2.w(), "Share", null, 0L, composer, 48, 12)
    }
}
