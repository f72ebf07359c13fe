/*
 * Makes only the t2_2.a call that ComposableSingletonsPoolsKt5 starts with: C5.n_2.j(), a null
 * string, and the fixed 48 and 12.
 */
package com.dranevia.social.ui.profile

import M0.t2_2

object ComposableSingletonsPoolsKt8 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        t2_2.a(C5.n_2.j(), null, null, 0L, composer, 48, 12)
    }
}
