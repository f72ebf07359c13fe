/*
 * Holds four cached composable lambdas for auth-screen labels, each wrapped by a_2 under its own
 * fixed key and each passing one fixed string to g6.b. The first lambda parameter is never used;
 * only the composer and the changed flags drive each body.
 */
package com.dranevia.social.ui.auth

import M0.g6
import Q0.m_2
import Q0.q_2
import Y0.a_2
import t0.q0_2

internal object ComposableSingletonsAuthScreens {
    // Each lambda skips to the end of its group when the composer allows skipping.
    internal val `lambda-1`: Function3<*, *, *, *> = a_2(-515142610, { _: q0_2, composer: m_2, changed: Int ->
        if ((changed and 17) == 16 && (composer as q_2).D()) {
            (composer as q_2).Q()
        } else {
            g6.b("Privacy Policy", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)

    internal val `lambda-2`: Function3<*, *, *, *> = a_2(-297223067, { _: q0_2, composer: m_2, changed: Int ->
        if ((changed and 17) == 16 && (composer as q_2).D()) {
            (composer as q_2).Q()
        } else {
            g6.b("Terms", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)

    internal val `lambda-3`: Function3<*, *, *, *> = a_2(242265936, { _: q0_2, composer: m_2, changed: Int ->
        if ((changed and 17) == 16 && (composer as q_2).D()) {
            (composer as q_2).Q()
        } else {
            g6.b("Back to sign in", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)

    internal val `lambda-4`: Function3<*, *, *, *> = a_2(-928602795, { _: q0_2, composer: m_2, changed: Int ->
        if ((changed and 17) == 16 && (composer as q_2).D()) {
            (composer as q_2).Q()
        } else {
            // Same skip test as the other lambdas here; only the key and the text differ.
            g6.b("Forgot password? Use a recovery code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)
}
