/*
 * Holds three fixed composable lambdas that draw white close, delete and send icons. Each has a
 * content description for accessibility services, and each is created once as an object field.
 */
package com.dranevia.social.ui.create

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DeleteOutline
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Shared composable lambdas for the story viewer's icons. */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsStoryViewerKt {

    val lambda1: @Composable (() -> Unit) = { Icon(Icons.Rounded.Close, "Close", tint = Color.White) }

    /**
     * Takes no receiver, so it fits any plain composable content slot.
     */
    val lambda2: @Composable (() -> Unit) = {
        Icon(Icons.Rounded.DeleteOutline, "Delete", tint = Color.White)
    }

    val lambda3: @Composable (() -> Unit) = { Icon(Icons.Rounded.Send, "Send", tint = Color.White) }
}
