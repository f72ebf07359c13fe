/*
 * Draws a BackBar titled Ask Me, returning early after Q() when the low two bits of changed equal
 * 2 and D() is true.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.common.BackBar

/**
 * Top bar of the "Ask Me" screen.
 */
internal val AskMeBackBar: Function2<Q0.m_2, Int, Unit> =
        ComposableLambda@ { composer, changed ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            // The trailing 6, 6 are fixed, and only the title differs from AskMeInboxBackBar.
            BackBar("Ask Me", null, null, composer, 6, 6)
        }
