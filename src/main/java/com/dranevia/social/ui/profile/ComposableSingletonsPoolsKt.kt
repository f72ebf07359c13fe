/*
 * Holds thirteen composable lambdas, each built once as a field of this object, so every caller
 * reuses the same instance rather than creating a new lambda on each recomposition. Each field
 * wraps a separate block object through composableLambdaInstance. Callers invoke a field with a
 * Composer and the Int of changed flags.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPoolsKt {
    /**
     * The first argument is the key Compose uses for this lambda's group, so each value must stay
     * distinct and unchanged; false is passed as the tracked flag.
     */
    internal val lambda_1: (Composer, Int) -> Any? = composableLambdaInstance(598186942, false, ComposableSingletonsPoolsKt1)

    internal val lambda_2: (Composer, Int) -> Any? = composableLambdaInstance(-1474115965, false, ComposableSingletonsPoolsKt6)

    internal val lambda_3: (Composer, Int) -> Any? = composableLambdaInstance(-812229056, false, ComposableSingletonsPoolsKt7)

    internal val lambda_4: (Composer, Int) -> Any? = composableLambdaInstance(-557839649, false, ComposableSingletonsPoolsKt8)

    internal val lambda_5: (Composer, Int) -> Any? = composableLambdaInstance(-249720431, false, ComposableSingletonsPoolsKt9)

    /**
     * Unlike the no-argument fields, this one takes one leading value, typed Any?, ahead of the
     * Composer; lambda_7 and lambda_13 share this shape.
     */
    internal val lambda_6: (Any?, Composer, Int) -> Any? = composableLambdaInstance(1641676498, false, ComposableSingletonsPoolsKt10)

    internal val lambda_7: (Any?, Composer, Int) -> Any? = composableLambdaInstance(697987313, false, ComposableSingletonsPoolsKt11)

    internal val lambda_8: (Composer, Int) -> Any? = composableLambdaInstance(826195549, false, ComposableSingletonsPoolsKt12)

    internal val lambda_9: (Composer, Int) -> Any? = composableLambdaInstance(2052840450, false, ComposableSingletonsPoolsKt13)

    internal val lambda_10: (Composer, Int) -> Any? = composableLambdaInstance(1084850129, false, ComposableSingletonsPoolsKt2)

    internal val lambda_11: (Composer, Int) -> Any? = composableLambdaInstance(1606318649, false, ComposableSingletonsPoolsKt3)

    internal val lambda_12: (Composer, Int) -> Any? = composableLambdaInstance(-1371767605, false, ComposableSingletonsPoolsKt4)

    internal val lambda_13: (Any?, Composer, Int) -> Any? = composableLambdaInstance(346221242, false, ComposableSingletonsPoolsKt5)
}
