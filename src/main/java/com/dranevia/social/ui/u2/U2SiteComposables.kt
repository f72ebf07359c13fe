/*
 * Holds the composable lambdas used by U2Site, each created once through Y0.a_2 from its own
 * integer key, a lambda and false. Most entries wrap U2SiteLambdaN objects, and six render a
 * single fixed label inline. Function2 entries take the composer and a changed-bits Int, and
 * Function3 entries take one extra leading argument first. Every inline lambda follows the same
 * order: it tests the changed bits, may call Q() and return, and otherwise emits its text through
 * M0.g6.b.
 */
package com.dranevia.social.ui.u2

/**
 * Composable lambda singletons used by `U2Site`, each one wrapped together with its composition key.
 */
object `ComposableSingletons$U2SiteKt` {
    /**
     * No two properties here share a key value, and each key is paired with exactly one lambda;
     * keep keys distinct when adding entries.
     */
    internal val lambda_1: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(997466905, U2SiteLambda1, false)

    internal val lambda_2: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(1273130435, U2SiteLambda12, false)

    internal val lambda_3: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-706582473, U2SiteLambda23, false)

    internal val lambda_4: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-2029761419, U2SiteLambda28, false)

    internal val lambda_5: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(1811950224, U2SiteLambda29, false)

    internal val lambda_6: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-1183694704, U2SiteLambda30, false)

    internal val lambda_7: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(-1781740614, U2SiteLambda31, false)

    internal val lambda_8: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(1555952739, U2SiteLambda32, false)

    internal val lambda_9: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(518836162, U2SiteLambda33, false)

    /**
     * Property numbers do not follow object numbers: lambda_10 wraps U2SiteLambda2 and lambda_11
     * wraps U2SiteLambda3, so match entries by the object name.
     */
    internal val lambda_10: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(-785658689, U2SiteLambda2, false)

    internal val lambda_11: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(-611287868, U2SiteLambda3, false)

    internal val lambda_12: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(-1648404445, ComposableLambda@ { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            // Only the string and the composer vary between these M0.g6.b calls; every other
            // argument, including the trailing 6, 0 and 131070, is the same in each.
            M0.g6.b("No end", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }, false)

    internal val lambda_13: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(1535522250, ComposableLambda@ { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            M0.g6.b("Next", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }, false)

    internal val lambda_14: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-1897611444, ComposableLambda@ { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            M0.g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }, false)

    internal val lambda_15: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-1351333793, ComposableLambda@ { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            M0.g6.b("OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }, false)

    /**
     * Renders the same Cancel text as lambda_14 but under its own key, so the two are distinct
     * objects.
     */
    internal val lambda_16: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-1683976931, ComposableLambda@ { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            M0.g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }, false)

    /**
     * Unlike the other inline text lambdas after lambda_12, this one is a Function2, so it is
     * tested with mask 3 rather than 0x11.
     */
    internal val lambda_17: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(753499256, ComposableLambda@ { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            M0.g6.b("Time", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }, false)

    /**
     * From here on every entry again wraps a U2SiteLambdaN object, and the declared Function2 or
     * Function3 type gives the parameter count it is called with.
     */
    internal val lambda_18: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(500897659, U2SiteLambda10, false)

    internal val lambda_19: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-289784693, U2SiteLambda11, false)

    internal val lambda_20: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-993051811, U2SiteLambda13, false)

    internal val lambda_21: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-1250805896, U2SiteLambda14, false)

    internal val lambda_22: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(1258700052, U2SiteLambda15, false)

    internal val lambda_23: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(433235143, U2SiteLambda16, false)

    internal val lambda_24: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(1977198194, U2SiteLambda17, false)

    internal val lambda_25: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(-365381271, U2SiteLambda18, false)

    internal val lambda_26: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(839127495, U2SiteLambda19, false)

    internal val lambda_27: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(611611812, U2SiteLambda20, false)

    internal val lambda_28: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(-1693341294, U2SiteLambda21, false)

    internal val lambda_29: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(2019731610, U2SiteLambda22, false)

    internal val lambda_30: Function3<Any?, Q0.m_2, Int, Any?> =
        Y0.a_2(-122128868, U2SiteLambda24, false)

    internal val lambda_31: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(1089651809, U2SiteLambda25, false)

    internal val lambda_32: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(1521147314, U2SiteLambda26, false)

    internal val lambda_33: Function2<Q0.m_2, Int, Any?> =
        Y0.a_2(1074625513, U2SiteLambda27, false)
}
