/*
 * Holds one cached composable lambda, wrapped by a_2 under a fixed key, that passes the fixed
 * password-length hint to g6.b instead of rebuilding the lambda on each use.
 */
package com.dranevia.social.ui.auth

import M0.g6
import Q0.m_2
import Q0.q_2
import Y0.a_2

internal object ComposableSingletonsAuthKit {
    // Each lambda skips to the end of its group when the composer allows skipping.
    internal val `lambda-1`: Function2<*, *, *> = a_2(-1114098690, { composer: m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as q_2).D()) {
            (composer as q_2).Q()
        } else {
            g6.b("Use at least 8 characters", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)
}
