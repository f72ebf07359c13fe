/*
 * Passes the fixed text "Still" to b, taking no parameters.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity9 {
    @Composable
    fun invoke() {
        b(text="Still")
    }
}
