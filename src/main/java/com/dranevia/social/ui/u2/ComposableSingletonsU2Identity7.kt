/*
 * Passes the fixed text "None" to b, taking no parameters.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity7 {
    @Composable
    fun invoke() {
        b(text="None")
    }
}
