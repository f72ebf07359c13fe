/*
 * Has the same shape as AskMeBackBar, with the title Ask Me inbox passed to BackBar.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.common.BackBar

/**
 * Top bar of the "Ask Me" inbox screen.
 */
internal val AskMeInboxBackBar: Function2<Q0.m_2, Int, Unit> =
        ComposableLambda@ { composer, changed ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            BackBar("Ask Me inbox", null, null, composer, 6, 6)
        }
