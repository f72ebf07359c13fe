/*
 * Draws Chevron with no arguments, and needs no RowScope to be called.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable

// Composable (anonymous) — chevron
object ComposableSingletonsSectionsKt36 {

    @Composable
    fun invoke() {
        Chevron()
    }
}
