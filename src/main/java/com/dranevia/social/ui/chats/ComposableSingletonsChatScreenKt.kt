/*
 * Holds one shared instance of each composable block used by the chat screen, so every caller and
 * every recomposition gets the same lambda object rather than a new one. Each field wraps a block
 * object through composableLambdaInstance, passing false as the second argument. The object builds
 * all fields once, on its first access. Function2 fields are called with a Composer and an Int,
 * while Function3 fields take one extra leading argument of any type before those two.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by the chat screen.
internal object `ComposableSingletons$ChatScreenKt` {
    /**
     * Field numbers do not follow block suffixes: lambda_1 wraps block 1, but lambda_2 wraps block
     * 12 and lambda_10 wraps block 2, so find a block by its class name, not by field order.
     */
    internal val lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-92932222, false, `ComposableSingletons$ChatScreenKt$1`)
    internal val lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1882508475, false, `ComposableSingletons$ChatScreenKt$12`)
    internal val lambda_3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-260522618, false, `ComposableSingletons$ChatScreenKt$15`)
    /**
     * From here through lambda_8 each field is a Function3, so callers must pass the extra leading
     * argument before the Composer.
     */
    internal val lambda_4: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(1304152037, false, `ComposableSingletons$ChatScreenKt$16`)
    internal val lambda_5: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(-1888082226, false, `ComposableSingletons$ChatScreenKt$17`)
    internal val lambda_6: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(-1421451721, false, `ComposableSingletons$ChatScreenKt$18`)
    internal val lambda_7: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(943737154, false, `ComposableSingletons$ChatScreenKt$19`)
    internal val lambda_8: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(-1904649276, false, `ComposableSingletons$ChatScreenKt$20`)
    internal val lambda_9: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1874127223, false, `ComposableSingletons$ChatScreenKt$21`)
    /**
     * lambda_10 to lambda_12 wrap blocks 2 to 4, the lowest suffixes, though they sit mid-list.
     */
    internal val lambda_10: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(1508680597, false, `ComposableSingletons$ChatScreenKt$2`)
    internal val lambda_11: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(-1009415712, false, `ComposableSingletons$ChatScreenKt$3`)
    internal val lambda_12: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(919516514, false, `ComposableSingletons$ChatScreenKt$4`)
    /**
     * lambda_13 to lambda_17 wrap blocks 5 to 9 in order, all in the two-argument form.
     */
    internal val lambda_13: Function2<Composer, Int, Any?> =
        composableLambdaInstance(784958568, false, `ComposableSingletons$ChatScreenKt$5`)
    internal val lambda_14: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1894938285, false, `ComposableSingletons$ChatScreenKt$6`)
    internal val lambda_15: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-545502231, false, `ComposableSingletons$ChatScreenKt$7`)
    internal val lambda_16: Function2<Composer, Int, Any?> =
        composableLambdaInstance(2042212882, false, `ComposableSingletons$ChatScreenKt$8`)
    internal val lambda_17: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-765336181, false, `ComposableSingletons$ChatScreenKt$9`)
    /**
     * lambda_18 and lambda_19 wrap blocks 10 and 11 and take the extra leading argument.
     */
    internal val lambda_18: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(990982062, false, `ComposableSingletons$ChatScreenKt$10`)
    internal val lambda_19: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(-291190224, false, `ComposableSingletons$ChatScreenKt$11`)
    /**
     * The last two fields wrap blocks 13 and 14; block 12 already belongs to lambda_2.
     */
    internal val lambda_20: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-450176779, false, `ComposableSingletons$ChatScreenKt$13`)
    internal val lambda_21: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1155414939, false, `ComposableSingletons$ChatScreenKt$14`)
}
