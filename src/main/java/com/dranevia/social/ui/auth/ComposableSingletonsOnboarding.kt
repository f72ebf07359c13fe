/*
 * Holds three cached composable lambdas wrapped by a_2. Two identical ones pass p_2.i() and the
 * text Back to t2_2.a, and one passes Skip for now to g6.b.
 */
package com.dranevia.social.ui.auth

import H.p_2
import M0.g6
import M0.t2_2
import Q0.m_2
import Q0.q_2
import Y0.a_2
import t0.q0_2

internal object ComposableSingletonsOnboarding {
    // Each lambda skips to the end of its group when the composer allows skipping.
    internal val `lambda-1`: Function2<*, *, *> = a_2(1696047485, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as q_2).D()) {
            (composer as q_2).Q()
        } else {
            t2_2.a(p_2.i(), "Back", null, 0L, composer, 48, 12)
        }
    }, false)

    internal val `lambda-2`: Function2<*, *, *> = a_2(95632404, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as q_2).D()) {
            (composer as q_2).Q()
        } else {
            t2_2.a(p_2.i(), "Back", null, 0L, composer, 48, 12)
        }
    }, false)

    internal val `lambda-3`: Function3<*, *, *, *> = a_2(1409469317, { _: q0_2, composer: m_2, changed: Int ->
        if ((changed and 17) == 16 && (composer as q_2).D()) {
            (composer as q_2).Q()
        } else {
            g6.b("Skip for now", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)
}
