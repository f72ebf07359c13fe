/*
 * Passes the title "Your Trail is clear" and a sentence about opened posts and videos to
 * ComponentsKt.EmptyState, leaving its two middle arguments null, unless the early return fires.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.common.ComponentsKt

internal object U2VideoListsLambda26 : (androidx.compose.foundation.lazy.a_2, Q0.m_2, Int) -> Unit {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            // Entered only when i and 0x11 equals 16, for example i = 16.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        ComponentsKt.EmptyState("Your Trail is clear",
            "Posts and videos you open show up here, with where you left off.", null, null, composer, 54, 12)
    }
}
