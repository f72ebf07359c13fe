/*
 * Renders the fixed label "Copy" as Text; the RowScope receiver means it can only be called within
 * a row scope.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable (anonymous) — Copy button
object ComposableSingletonsSectionsKt6 {

    @Composable
    fun RowScope.invoke() {
        Text(
            text = "Copy"
        )
    }
}
