/*
 * Passes the title "Nothing anchored" and a hint sentence to ComponentsKt.EmptyState, leaving its
 * two middle arguments null, unless the early return fires.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.common.ComponentsKt

internal object U2VideoListsLambda22 : (androidx.compose.foundation.lazy.a_2, Q0.m_2, Int) -> Unit {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            // Reached for i = 16 or 18, where bit 4 is set and bit 0 is clear; i = 17 skips it.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        ComponentsKt.EmptyState("Nothing anchored", "Tap Anchor on a video to save it for later.", null, null, composer, 54, 12)
    }
}
