/*
 * Holds ready-made composable lambda wrappers that this package's screens can pass as content
 * slots without building a new lambda on each composition. Each field pairs a fixed integer key
 * with a shared block object through composableLambdaInstance. The field is built once, when the
 * object is first used. Fields typed Function3 take one argument plus the composer and change
 * flags, while Function2 fields take only the composer and flags. No field reads another, so the
 * order in which they are set up does not matter.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * As an object, it creates its fields on first access and then shares them with every caller for
 * the rest of the process.
 */
internal object `ComposableSingletons$U6EmergencyKt` {
    /**
     * The integer key identifies this lambda's group in the composition, so each field keeps a
     * distinct key. The false argument marks the wrapper as not tracked for recomposition when its
     * block changes.
     */
    internal val lambda_1: Function3<*, *, *, *> = composableLambdaInstance(947074827, false, `ComposableSingletons$U6EmergencyKt$1`.INSTANCE)

    internal val lambda_2: Function3<*, *, *, *> = composableLambdaInstance(-468221092, false, `ComposableSingletons$U6EmergencyKt$12`.INSTANCE)

    internal val lambda_3: Function3<*, *, *, *> = composableLambdaInstance(1261219987, false, `ComposableSingletons$U6EmergencyKt$19`.INSTANCE)

    /**
     * First of the two-parameter wrappers; it takes only the composer and change flags, so it fits
     * slots that pass no argument.
     */
    internal val lambda_4: Function2<*, *, *> = composableLambdaInstance(1304576507, false, `ComposableSingletons$U6EmergencyKt$20`.INSTANCE)

    internal val lambda_5: Function3<*, *, *, *> = composableLambdaInstance(-1665690216, false, `ComposableSingletons$U6EmergencyKt$21`.INSTANCE)

    internal val lambda_6: Function3<*, *, *, *> = composableLambdaInstance(-1930337706, false, `ComposableSingletons$U6EmergencyKt$22`.INSTANCE)

    internal val lambda_7: Function3<*, *, *, *> = composableLambdaInstance(1664018055, false, `ComposableSingletons$U6EmergencyKt$23`.INSTANCE)

    internal val lambda_8: Function3<*, *, *, *> = composableLambdaInstance(1782459529, false, `ComposableSingletons$U6EmergencyKt$24`.INSTANCE)

    internal val lambda_9: Function2<*, *, *> = composableLambdaInstance(-1965996018, false, `ComposableSingletons$U6EmergencyKt$25`.INSTANCE)

    /**
     * Field numbers do not follow the wrapped block's suffix: lambda_10 wraps block 2, while
     * lambda_2 wraps block 12. Find the target by field name, not by counting.
     */
    internal val lambda_10: Function2<*, *, *> = composableLambdaInstance(1688331433, false, `ComposableSingletons$U6EmergencyKt$2`.INSTANCE)

    internal val lambda_11: Function3<*, *, *, *> = composableLambdaInstance(-556875017, false, `ComposableSingletons$U6EmergencyKt$3`.INSTANCE)

    internal val lambda_12: Function3<*, *, *, *> = composableLambdaInstance(-821522507, false, `ComposableSingletons$U6EmergencyKt$4`.INSTANCE)

    internal val lambda_13: Function2<*, *, *> = composableLambdaInstance(1686459152, false, `ComposableSingletons$U6EmergencyKt$5`.INSTANCE)

    internal val lambda_14: Function2<*, *, *> = composableLambdaInstance(-1643183211, false, `ComposableSingletons$U6EmergencyKt$6`.INSTANCE)

    internal val lambda_15: Function3<*, *, *, *> = composableLambdaInstance(1019147915, false, `ComposableSingletons$U6EmergencyKt$7`.INSTANCE)

    internal val lambda_16: Function3<*, *, *, *> = composableLambdaInstance(1490504265, false, `ComposableSingletons$U6EmergencyKt$8`.INSTANCE)

    internal val lambda_17: Function2<*, *, *> = composableLambdaInstance(-1264836828, false, `ComposableSingletons$U6EmergencyKt$9`.INSTANCE)

    internal val lambda_18: Function2<*, *, *> = composableLambdaInstance(562071254, false, `ComposableSingletons$U6EmergencyKt$10`.INSTANCE)

    internal val lambda_19: Function2<*, *, *> = composableLambdaInstance(-1950302849, false, `ComposableSingletons$U6EmergencyKt$11`.INSTANCE)

    internal val lambda_20: Function2<*, *, *> = composableLambdaInstance(657401407, false, `ComposableSingletons$U6EmergencyKt$13`.INSTANCE)

    internal val lambda_21: Function2<*, *, *> = composableLambdaInstance(37508776, false, `ComposableSingletons$U6EmergencyKt$14`.INSTANCE)

    internal val lambda_22: Function2<*, *, *> = composableLambdaInstance(558116979, false, `ComposableSingletons$U6EmergencyKt$15`.INSTANCE)

    internal val lambda_23: Function2<*, *, *> = composableLambdaInstance(612035863, false, `ComposableSingletons$U6EmergencyKt$16`.INSTANCE)

    internal val lambda_24: Function2<*, *, *> = composableLambdaInstance(1818706752, false, `ComposableSingletons$U6EmergencyKt$17`.INSTANCE)

    /**
     * Last three-parameter wrapper; its block suffix 18 falls between those of lambda_24 (17) and
     * lambda_3 (19).
     */
    internal val lambda_25: Function3<*, *, *, *> = composableLambdaInstance(-1599056464, false, `ComposableSingletons$U6EmergencyKt$18`.INSTANCE)
}
