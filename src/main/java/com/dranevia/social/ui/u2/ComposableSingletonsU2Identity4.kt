/*
 * Passes the literal "TIDE-XXXX-XXXX" to b, the same call ComposableSingletonsU2Identity43 makes.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity4 {
    @Composable
    fun invoke() {
        b(text="TIDE-XXXX-XXXX")
    }
}
