/*
 * Calls Chevron with no arguments; it takes no input and returns nothing.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable

// Composable (anonymous) — chevron
object ComposableSingletonsSectionsKt35 {

    @Composable
    fun invoke() {
        Chevron()
    }
}
