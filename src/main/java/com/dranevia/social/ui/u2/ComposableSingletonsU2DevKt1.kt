/*
 * Shared column content that shows an empty state saying the page needs developer access.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

object ComposableSingletonsU2DevKt1 {
    val content: @Composable ColumnScope.() -> Unit = {
        EmptyState("Not available", "This page is only for accounts with developer access.")
    }
}
