/*
 * Renders the fixed label "Claim" as Text; the RowScope receiver limits calls to a row scope such
 * as Button content.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable (anonymous) — Claim button
object ComposableSingletonsSectionsKt38 {

    @Composable
    fun RowScope.invoke() {
        Text(text = "Claim")
    }
}
