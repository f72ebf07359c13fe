/*
 * Shows a text label for one option, numbered from its index.
 */
package com.dranevia.social.ui.home

import M0.g6
import Q0.m_2
import Q0.q_2

internal class OptionLabel(private val index: Int) : (m_2, Int) -> Unit {
    override operator fun invoke(currentComposer: m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = currentComposer as q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // index + 1 goes to s.A_2.d together with "Option ", so index 0 passes 1.
        g6.b(
            s.A_2.d(index + 1, "Option "), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, currentComposer, 0, 0, 131070,
        )
    }
}
