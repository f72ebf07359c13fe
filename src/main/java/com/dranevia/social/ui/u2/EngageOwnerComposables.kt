/*
 * Holds nineteen function values, each built once by passing a distinct integer, one of the
 * EngageOwnerLambda objects and false to Y0.a_2. Kotlin initializes all of them together, in
 * declaration order, the first time any member of the object is read, and later reads return the
 * same instances. Fields typed Function3 take three arguments and those typed Function2 take two,
 * so each must be invoked with the arity its declared type gives.
 */
package com.dranevia.social.ui.u2

// Cached composable lambdas, each wrapped with its recomposition key.
object EngageOwnerComposables {
    /**
     * Field numbers do not follow the lambda object numbers: lambda_2 wraps EngageOwnerLambda12
     * while lambda_10 wraps EngageOwnerLambda2, so look up the pairing here rather than assuming
     * it.
     */
    internal val lambda_1: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(1754715237, EngageOwnerLambda1, false)

    internal val lambda_2: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-319305565, EngageOwnerLambda12, false)

    internal val lambda_3: Function2<Any?, Any?, Any?> = Y0.a_2(729461891, EngageOwnerLambda13, false)

    internal val lambda_4: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-414605648, EngageOwnerLambda14, false)

    internal val lambda_5: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-1284836687, EngageOwnerLambda15, false)

    internal val lambda_6: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(1086880179, EngageOwnerLambda16, false)

    internal val lambda_7: Function2<Any?, Any?, Any?> = Y0.a_2(-773490760, EngageOwnerLambda17, false)

    internal val lambda_8: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-353351626, EngageOwnerLambda18, false)

    internal val lambda_9: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-909431022, EngageOwnerLambda19, false)

    internal val lambda_10: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-965048709, EngageOwnerLambda2, false)

    internal val lambda_11: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-1696780438, EngageOwnerLambda3, false)

    internal val lambda_12: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(1877267436, EngageOwnerLambda4, false)

    internal val lambda_13: Function2<Any?, Any?, Any?> = Y0.a_2(1143700401, EngageOwnerLambda5, false)

    internal val lambda_14: Function2<Any?, Any?, Any?> = Y0.a_2(783240690, EngageOwnerLambda6, false)

    internal val lambda_15: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-234377243, EngageOwnerLambda7, false)

    internal val lambda_16: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(910103921, EngageOwnerLambda8, false)

    internal val lambda_17: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(616186170, EngageOwnerLambda9, false)

    internal val lambda_18: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(1291221743, EngageOwnerLambda10, false)

    internal val lambda_19: Function3<Any?, Any?, Any?, Any?> = Y0.a_2(-235349232, EngageOwnerLambda11, false)
}
