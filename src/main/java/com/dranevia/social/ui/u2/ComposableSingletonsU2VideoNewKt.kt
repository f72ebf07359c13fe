/*
 * Gathers thirteen composable lambdas in one object, so each is built once and the same instance
 * is reused. Every lambda only calls a numbered holder object: lambda_1, lambda_6 and lambda_7
 * invoke holders 1, 10 and 11 with the current composer, the others call lambda() on theirs.
 * lambda_1, lambda_2 and lambda_9 draw a BackBar, while lambda_3 to lambda_5, lambda_8 and
 * lambda_10 to lambda_13 draw text labels.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

object ComposableSingletonsU2VideoNewKt {

    /**
     * The number suffixes do not match: lambda_2 to lambda_9 call holders 6 to 13, and lambda_10
     * to lambda_13 call holders 2 to 5.
     */
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt1(currentComposer, 0) }

    internal val lambda_2: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt6.lambda() }

    internal val lambda_3: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt7.lambda() }

    internal val lambda_4: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt8.lambda() }

    internal val lambda_5: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt9.lambda() }

    internal val lambda_6: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt10(currentComposer, 0) }

    internal val lambda_7: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt11(currentComposer, 0) }

    internal val lambda_8: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt12.lambda() }

    internal val lambda_9: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt13.lambda() }

    internal val lambda_10: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt2.lambda() }

    internal val lambda_11: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt3.lambda() }

    internal val lambda_12: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt4.lambda() }

    internal val lambda_13: @Composable () -> Unit = { ComposableSingletonsU2VideoNewKt5.lambda() }
}
