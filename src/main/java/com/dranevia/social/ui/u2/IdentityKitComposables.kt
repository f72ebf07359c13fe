/*
 * Two labels, "Use" and "Hex", are each wrapped once through Y0.a_2 with their own integer when
 * the object is first read.
 */
package com.dranevia.social.ui.u2

import M0.g6

// Cached composable lambdas; each skips its content when the composer reports nothing changed.
object IdentityKitComposables {
    internal val lambda_1: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-1816019138, { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
        if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            g6.b("Use", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)

    internal val lambda_2: Function2<Any?, Any?, Any?> = Y0.a_2(950360358, { composer: Q0.m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            g6.b("Hex", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)
}
