/*
 * Holds eight shared function values for the sessions screen, each built once by passing Y0.a_2 a
 * fixed integer, one of the ComposableSingletonsSessionsKt1 to Kt8 objects, and false. The
 * declared types are star-projected Function2 and Function3, so a caller must cast a value to a
 * concrete function type before it can invoke it.
 */
package com.dranevia.social.ui.settings

/**
 * Cached composable lambda instances used by the sessions screen.
 */
object ComposableSingletonsSessionsKt {
    /**
     * All eight fields are set in declaration order when the object is first used.
     */
    internal val lambda_1: Function2<*, *, *> = Y0.a_2(
        725379075,
        ComposableSingletonsSessionsKt1,
        false
    )

    internal val lambda_2: Function3<*, *, *, *> = Y0.a_2(
        243726662,
        ComposableSingletonsSessionsKt2,
        false
    )

    internal val lambda_3: Function3<*, *, *, *> = Y0.a_2(
        792698587,
        ComposableSingletonsSessionsKt3,
        false
    )

    internal val lambda_4: Function2<*, *, *> = Y0.a_2(
        828697630,
        ComposableSingletonsSessionsKt4,
        false
    )

    internal val lambda_5: Function3<*, *, *, *> = Y0.a_2(
        2144083805,
        ComposableSingletonsSessionsKt5,
        false
    )

    internal val lambda_6: Function2<*, *, *> = Y0.a_2(
        -2114884448,
        ComposableSingletonsSessionsKt6,
        false
    )

    internal val lambda_7: Function2<*, *, *> = Y0.a_2(
        -763499230,
        ComposableSingletonsSessionsKt7,
        false
    )

    internal val lambda_8: Function2<*, *, *> = Y0.a_2(-87806621, ComposableSingletonsSessionsKt8, false)
}
