/*
 * Renders the fixed text "Your recovery codes"; without a RowScope receiver it can be placed in
 * any composable.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable (anonymous)
object ComposableSingletonsSectionsKt8 {

    @Composable
    fun invoke() {
        Text(
            text = "Your recovery codes"
        )
    }
}
