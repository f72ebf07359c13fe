/*
 * Passes the literal "TIDE-XXXX-XXXX" to b, matching ComposableSingletonsU2Identity4 exactly.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity43 {
    @Composable
    fun invoke() {
        b(text="TIDE-XXXX-XXXX")
    }
}
