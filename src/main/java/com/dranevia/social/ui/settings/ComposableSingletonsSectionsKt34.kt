/*
 * Delegates entirely to Chevron, so every call renders the same content.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable

// Composable (anonymous) — chevron
object ComposableSingletonsSectionsKt34 {

    @Composable
    fun invoke() {
        Chevron()
    }
}
