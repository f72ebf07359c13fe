/*
 * Each field passes a distinct integer and a lambda to Y0.a_2 once, on first use of the object;
 * each lambda either calls composer.Q() or draws one fixed label. Only lambda_1 takes three
 * arguments, and it ignores its leading t0.q0_2.
 */
package com.dranevia.social.ui.u2

import M0.g6
import M0.z0_2

// Cached composable lambdas; each skips its content when the composer reports nothing changed.
object EngageUiComposables {
    internal val lambda_1: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-987746079, { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
        if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            g6.b("Get it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)

    internal val lambda_2: Function2<Any?, Any?, Any?> = Y0.a_2(1120844673, { composer: Q0.m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            // The cast is repeated because the one in the condition may have been skipped by the
            // short-circuiting &&; the fourth argument is field m of what composer.l returns for
            // M0.B0_2.a.
            M0.t2_2.a(C5.C_2.j(), "Dismiss", null, ((composer as Q0.q_2).l(M0.B0_2.a) as z0_2).m, composer, 48, 4)
        }
    }, false)

    internal val lambda_3: Function2<Any?, Any?, Any?> = Y0.a_2(1786691871, { composer: Q0.m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            g6.b("Adjust likes & views…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)

    internal val lambda_4: Function2<Any?, Any?, Any?> = Y0.a_2(407272264, { composer: Q0.m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            g6.b("Check alt engagement…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)

    internal val lambda_5: Function2<Any?, Any?, Any?> = Y0.a_2(393022119, { composer: Q0.m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            g6.b("Make it an Owner's Pick…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }, false)
}
