/*
 * Calls Chevron with no arguments and keeps no state of its own.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable

// Composable (anonymous) — chevron
object ComposableSingletonsSectionsKt33 {

    @Composable
    fun invoke() {
        Chevron()
    }
}
