/*
 * Calls Chevron with no arguments and has no input of its own.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable

// Composable (anonymous) — chevron
object ComposableSingletonsSectionsKt37 {

    @Composable
    fun invoke() {
        Chevron()
    }
}
