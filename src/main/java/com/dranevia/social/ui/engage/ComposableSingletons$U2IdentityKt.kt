/*
 * Holds forty-five shared composable lambda instances, each built once through
 * composableLambdaInstance with its own integer key and the tracked flag set to false. Twenty-six
 * take only a Composer and a change mask, sixteen also take a ColumnScope receiver, and three take
 * a RowScope receiver. Every body ignores its arguments and emits nothing, so invoking any of them
 * adds no UI. Because the holder is a Kotlin object, all the vals are created together on its
 * first access, and every caller then reuses the same instances.
 */
@file:Suppress("RedundantVisibilityModifier")

package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composer

/**
 * Kotlin initialises every val below in declaration order the first time any one of them is read,
 * and JVM class initialisation makes that happen once.
 */
internal object `ComposableSingletons$U2IdentityKt` {
  /**
   * Each entry passes the key first, the tracked flag second and the body last. The result is a
   * ComposableLambda that callers invoke as a Function2 with a Composer and a change mask.
   */
  internal val lambda_1: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      860844351,

          false,
      {
          // The composer and changed arguments come from the caller, and changed is Compose's
          // bitmask of which arguments changed. The body reads neither, so every call yields Unit
          // whatever the inputs.
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_2 is the first slot with a receiver: it is invoked with a ColumnScope as an extra
   * leading argument, declared nullable here, and the body never touches it.
   */
  internal val lambda_2: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -30772534,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_3 has the same shape and empty body as lambda_1, but its distinct key gives it a
   * separate composition group when it runs.
   */
  internal val lambda_3: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1771607274,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_4 is another receiver-less slot; swapping it for lambda_1 would change the group key
   * but not what appears on screen.
   */
  internal val lambda_4: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1004634929,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_5 repeats the ColumnScope shape of lambda_2 under its own key.
   */
  internal val lambda_5: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -2125460178,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_6 through lambda_13 are eight consecutive receiver-less slots, each returning Unit
   * without emitting any node.
   */
  internal val lambda_6: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1802124040,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_7: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -101336055,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_8: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -2004796150,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_9: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -976351653,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_10: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      2092323468,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_11: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -2052892857,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_12: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -889311672,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_13: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1292789067,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_14 is the only ColumnScope slot between lambda_6 and lambda_20. Its scope receiver,
   * which would expose Column-only modifiers such as weight, goes unused.
   */
  internal val lambda_14: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      627277218,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_15 through lambda_20 are six more receiver-less slots, each with its own key and
   * nothing drawn.
   */
  internal val lambda_15: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1787210642,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_16: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1772099351,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_17: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      518540563,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_18: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1867876292,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_19: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      503429272,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_20: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -750129516,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_21, lambda_22 and lambda_23 form a run of three ColumnScope slots, and none of them
   * reads its scope, composer or change mask.
   */
  internal val lambda_21: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1170218643,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_22: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -705736833,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_23: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1582104568,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_24 and lambda_25 return to the two-argument shape that takes only a Composer and a
   * change mask.
   */
  internal val lambda_24: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1201948843,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_25: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1052343348,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_26 through lambda_29 are the longest run of ColumnScope slots, four in a row, all with
   * empty bodies.
   */
  internal val lambda_26: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1778510846,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_27: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1993339999,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_28: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -828142265,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_29: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1433430985,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_30 and lambda_31 are receiver-less. As with every entry, call order does not matter,
   * because invoking them changes no shared state.
   */
  internal val lambda_30: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1286513806,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_31: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1877666865,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_32 and lambda_33 take a ColumnScope receiver again.
   */
  internal val lambda_32: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -533775082,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_33: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1468111188,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_34 is a single receiver-less slot between two ColumnScope runs.
   */
  internal val lambda_34: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1202873090,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_35: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      565983232,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_36 is the first of three RowScope slots. That receiver would offer Row-only modifiers
   * such as weight and vertical align, and here it is ignored like every other argument.
   */
  internal val lambda_36: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -1750434319,

          false,
      {
          scope: androidx.compose.foundation.layout.RowScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_37 switches back to a ColumnScope receiver.
   */
  internal val lambda_37: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -803396433,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_38 is receiver-less, so a caller passes only the Composer and the change mask.
   */
  internal val lambda_38: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1301535849,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_39 and lambda_40 are a pair of ColumnScope slots with distinct keys.
   */
  internal val lambda_39: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1420359755,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_40: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1891716105,

          false,
      {
          scope: androidx.compose.foundation.layout.ColumnScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_41 and lambda_42 are receiver-less and, like every entry here, return Unit.
   */
  internal val lambda_41: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -863624988,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_42: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      959328819,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_43 and lambda_44 are the remaining two RowScope slots, completing the set of three
   * alongside lambda_36.
   */
  internal val lambda_43: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -272826487,

          false,
      {
          scope: androidx.compose.foundation.layout.RowScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  internal val lambda_44: Function3<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      682626790,

          false,
      {
          scope: androidx.compose.foundation.layout.RowScope?,
          composer: Composer?,
          changed: Int ->



        }
)
  /**
   * lambda_45 closes the object with one more receiver-less slot, which brings the two-argument
   * entries to twenty-six.
   */
  internal val lambda_45: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      1579388421,

          false,
      {
          composer: Composer?,
          changed: Int ->



        }
)
}
