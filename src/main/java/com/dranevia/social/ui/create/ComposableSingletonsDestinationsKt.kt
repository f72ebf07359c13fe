/*
 * Holds four fixed text lambdas, each created once and reused. The third shows literal hashtag
 * text rather than a field name.
 */
package com.dranevia.social.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Shared composable lambdas for the destinations screen's labels. */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsDestinationsKt {

    val lambda1: @Composable (() -> Unit) = { Text("Caption") }

    val lambda2: @Composable (() -> Unit) = { Text("Hashtags") }

    val lambda3: @Composable (() -> Unit) = { Text("#tech #gaming") }

    val lambda4: @Composable (() -> Unit) = { Text("Title") }
}
