/*
 * Holds one long-lived instance of each composable lambda used by the composer UI, so callers pass
 * the same object on every recomposition instead of allocating a new lambda. Fields lambda_1 to
 * lambda_14 wrap separate objects through composableLambdaInstance, each with a fixed integer key
 * and the tracked flag set to false. Fields lambda_15 to lambda_17 are plain composable lambdas
 * that show fixed labels. As a Kotlin object, it is initialized once on first access, and its val
 * fields never change after that.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances for the composer UI.
 */
internal object ComposableSingletonsComposerKt {
    /**
     * Field numbers do not follow the suffixes of the wrapped objects: lambda_2 wraps
     * ComposableSingletonsComposerKt10 and lambda_10 wraps ComposableSingletonsComposerKt2, so
     * check the pairing here before renaming anything. Each key must stay unique and unchanged,
     * because the runtime uses it to identify the lambda's group.
     */
    internal val lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1606267284, false, ComposableSingletonsComposerKt1)
    internal val lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-2117360131, false, ComposableSingletonsComposerKt10)
    internal val lambda_3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-947404769, false, ComposableSingletonsComposerKt11)
    /**
     * Function3 fields take one leading argument before the Composer and Int, while the Function2
     * fields take none. lambda_4, lambda_6 and lambda_13 have this shape.
     */
    internal val lambda_4: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(1129078485, false, ComposableSingletonsComposerKt12)
    internal val lambda_5: Function2<Composer, Int, Any?> =
        composableLambdaInstance(579904752, false, ComposableSingletonsComposerKt13)
    internal val lambda_6: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(1967914247, false, ComposableSingletonsComposerKt14)
    internal val lambda_7: Function2<Composer, Int, Any?> =
        composableLambdaInstance(327276350, false, ComposableSingletonsComposerKt15)
    internal val lambda_8: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-502372643, false, ComposableSingletonsComposerKt16)
    internal val lambda_9: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-2034127489, false, ComposableSingletonsComposerKt17)
    internal val lambda_10: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1008525877, false, ComposableSingletonsComposerKt2)
    internal val lambda_11: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1073752030, false, ComposableSingletonsComposerKt3)
    internal val lambda_12: Function2<Composer, Int, Any?> =
        composableLambdaInstance(2025583869, false, ComposableSingletonsComposerKt4)
    internal val lambda_13: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(-1616751821, false, ComposableSingletonsComposerKt5)
    internal val lambda_14: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-384454580, false, ComposableSingletonsComposerKt6)
    /**
     * lambda_15 and lambda_16 have a RowScope receiver, so they fit Row-scoped slots such as a
     * button's content, while lambda_17 takes no receiver.
     */
    internal val lambda_15: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = "Save")
        }
    internal val lambda_16: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = "Skip")
        }
    internal val lambda_17: @Composable () -> Unit =
        @Composable {
            Text(text = "Describe this image")
        }
}
