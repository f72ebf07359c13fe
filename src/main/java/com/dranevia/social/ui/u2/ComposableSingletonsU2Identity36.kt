/*
 * Passes the fixed text "New invite code" to b, taking no parameters.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity36 {
    @Composable
    fun invoke() {
        b(text="New invite code")
    }
}
