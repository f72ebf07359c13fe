/*
 * Shows one fixed string as Text; it takes no input, so every call renders exactly the same
 * characters.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable (anonymous)
object ComposableSingletonsSectionsKt4 {

    @Composable
    fun invoke() {
        Text(
            text = "OWNER-XXXX-XXXX-XXXX-XXXX"
        )
    }
}
