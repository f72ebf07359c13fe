/*
 * Takes an androidx.compose.foundation.lazy.a_2 receiver and calls ComponentsKt.EmptyState with a
 * fixed title and body line, or returns after Q().
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.ui.common.ComponentsKt

object ComposableSingletonsPoolsKt10 : (androidx.compose.foundation.lazy.a_2, Q0.m_2, Int) -> Unit {
    override fun invoke(lazyItemScope: androidx.compose.foundation.lazy.a_2, composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        ComponentsKt.EmptyState("This Pool is private", "Ask to join to see its posts.", null, null, composer, 54, 12)
    }
}
