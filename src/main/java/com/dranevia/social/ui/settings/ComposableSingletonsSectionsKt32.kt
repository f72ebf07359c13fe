/*
 * Renders the fixed label "Close" as Text; the RowScope receiver means it runs only inside a row
 * scope, such as Button content.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable (anonymous) — Close button
object ComposableSingletonsSectionsKt32 {

    @Composable
    fun RowScope.invoke() {
        Text(text = "Close")
    }
}
