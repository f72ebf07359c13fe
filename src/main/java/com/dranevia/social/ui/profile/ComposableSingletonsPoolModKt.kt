/*
 * Builds ten function values once, when the object is first initialized. Each comes from passing
 * Y0.a_2 an integer key, one of the ComposableSingletonsPoolModKt objects and false. Code that
 * needs one reads the field, so every read returns the same instance.
 */
package com.dranevia.social.ui.profile

// Cached composable lambda instances shared by the Pool moderation UI
object `ComposableSingletons$PoolModKt` {

    /**
     * Three-parameter fields wrap objects whose invoke takes a leading scope argument, as
     * ComposableSingletonsPoolModKt8 and 9 do for lambda_7 and lambda_8.
     */
    internal val lambda_1: (Any?, Q0.m_2, Int) -> Any? =
        Y0.a_2(1276868763, ComposableSingletonsPoolModKt1, false)

    internal val lambda_2: (Any?, Q0.m_2, Int) -> Any? =
        Y0.a_2(1012221273, ComposableSingletonsPoolModKt3, false)

    internal val lambda_3: (Q0.m_2, Int) -> Any? =
        Y0.a_2(-774764364, ComposableSingletonsPoolModKt4, false)

    internal val lambda_4: (Q0.m_2, Int) -> Any? =
        Y0.a_2(-1797271462, ComposableSingletonsPoolModKt5, false)

    internal val lambda_5: (Q0.m_2, Int) -> Any? =
        Y0.a_2(-1739605911, ComposableSingletonsPoolModKt6, false)

    internal val lambda_6: (Q0.m_2, Int) -> Any? =
        Y0.a_2(397286389, ComposableSingletonsPoolModKt7, false)

    internal val lambda_7: (Any?, Q0.m_2, Int) -> Any? =
        Y0.a_2(-1621120411, ComposableSingletonsPoolModKt8, false)

    internal val lambda_8: (Any?, Q0.m_2, Int) -> Any? =
        Y0.a_2(-2061845732, ComposableSingletonsPoolModKt9, false)

    internal val lambda_9: (Any?, Q0.m_2, Int) -> Any? =
        Y0.a_2(432043461, ComposableSingletonsPoolModKt10, false)

    internal val lambda_10: (Q0.m_2, Int) -> Any? =
        Y0.a_2(-1802329238, ComposableSingletonsPoolModKt2, false)
}
