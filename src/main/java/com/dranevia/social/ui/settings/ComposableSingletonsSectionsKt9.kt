/*
 * Renders the fixed label "Save" as Text; the RowScope receiver means it can only be called within
 * a row scope.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable (anonymous) — "Save" button
object ComposableSingletonsSectionsKt9 {

    @Composable
    fun RowScope.invoke() {
        Text(
            text = "Save"
        )
    }
}
