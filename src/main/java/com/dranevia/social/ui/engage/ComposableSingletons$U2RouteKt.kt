/*
 * Wraps the Column of settings entries in a single shared composable lambda instance, created with
 * one integer key and the tracked flag set to false.
 */
@file:Suppress("RedundantVisibilityModifier")

package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composer

internal object `ComposableSingletons$U2RouteKt` {
  internal val lambda_1: Function2<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
      -383160533,

          false,
      `ComposableSingletons$U2RouteKt$1`
)
}
