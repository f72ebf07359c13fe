/*
 * Passes the fixed text "Invite code (optional)" to b, taking no parameters.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity42 {
    @Composable
    fun invoke() {
        b(text="Invite code (optional)")
    }
}
