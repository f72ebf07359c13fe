/*
 * Passes the fixed text "Note (only you see it)" to b, taking no parameters.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity37 {
    @Composable
    fun invoke() {
        b(text="Note (only you see it)")
    }
}
