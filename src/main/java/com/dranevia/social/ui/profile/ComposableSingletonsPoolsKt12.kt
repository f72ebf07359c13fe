/*
 * Calls BarsKt.BackBar with the title "New Pool", two nulls and the fixed 6 and 6, or returns
 * after Q() when D() is true.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.ui.common.BarsKt

object ComposableSingletonsPoolsKt12 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        BarsKt.BackBar("New Pool", null, null, composer, 6, 6)
    }
}
