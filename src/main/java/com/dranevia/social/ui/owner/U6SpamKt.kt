/*
 * Provides three row-scoped text labels, created once with the object, for the spam review actions
 * of dismissing, confirming deletion and restoring.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Static composable content used by the spam review screen.
 */
internal object U6SpamSingletons {
    val dismissLabel: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }

    val confirmDeletionLabel: @Composable RowScope.() -> Unit = {
        Text("Confirm deletion")
    }

    val restoreLabel: @Composable RowScope.() -> Unit = {
        Text("Restore")
    }
}
