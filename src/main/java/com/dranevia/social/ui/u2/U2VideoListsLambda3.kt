/*
 * Passes the title "No Currents yet" and a sentence explaining a Current as a playlist to
 * ComponentsKt.EmptyState, leaving its two middle arguments null, unless the early return fires.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.common.ComponentsKt

internal object U2VideoListsLambda3 : (androidx.compose.foundation.lazy.a_2, Q0.m_2, Int) -> Unit {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: Q0.m_2, i: Int) {
        // Skip when the arguments are unchanged and the composer allows it.
        if ((i and 0x11) == 16) {
            // The cast runs only when i and 0x11 equals 16. A composer that is not a Q0.q_2 then
            // throws ClassCastException.
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        ComponentsKt.EmptyState("No Currents yet",
            "A Current is a playlist: line up videos and posts, then play them all in a row.", null, null, composer, 54,
            12)
    }
}
