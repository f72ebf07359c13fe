/*
 * Renders the fixed text Send through M0.g6.b unless the changed-bits check leads to Q() and an
 * early return.
 */
package com.dranevia.social.ui.u2

/**
 * Label of the "Send" text button.
 */
internal val SendButtonLabel: Function3<t0.q0_2, Q0.m_2, Int, Unit> =
        ComposableLambda@ { _, composer, changed ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            M0.g6.b("Send", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
