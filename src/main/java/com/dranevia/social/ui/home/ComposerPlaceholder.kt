/*
 * Chooses and shows the hint text for one entry of a thread being composed.
 */
package com.dranevia.social.ui.home

import M0.g6
import Q0.m_2
import Q0.q_2
import com.dranevia.social.ui.Screen

internal class ComposerPlaceholder(
    private val index: Int,
    private val composer: Screen.Composer,
) : (m_2, Int) -> Unit {
    override operator fun invoke(currentComposer: m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = currentComposer as q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // Only index 0 varies: it reads "Write your reply" when replyTo is set and "What's
        // happening?" otherwise, while index 1 or higher always shows "Add to your thread".
        g6.b(
            if (index == 0) {
                if (composer.replyTo != null) "Write your reply" else "What's happening?"
            } else {
                "Add to your thread"
            },
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, currentComposer, 0, 0, 131070,
        )
    }
}
