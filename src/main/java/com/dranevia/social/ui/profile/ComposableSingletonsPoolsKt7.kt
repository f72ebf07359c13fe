/*
 * Calls g6.b with "Post" and the composer, or returns after Q() when D() is true.
 */
package com.dranevia.social.ui.profile

import M0.g6

object ComposableSingletonsPoolsKt7 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            // Cast only after the mask test passes; a composer that is not a Q0.q_2 throws here.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        g6.b("Post", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
