/*
 * Passes the fixed text "Crest aura · owner" to b, taking no parameters.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity8 {
    @Composable
    fun invoke() {
        b(text="Crest aura · owner")
    }
}
