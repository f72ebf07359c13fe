/*
 * Passes the fixed sentence "It comes off everyone who has it." to b, taking no parameters.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity32 {
    @Composable
    fun invoke() {
        b(text="It comes off everyone who has it.")
    }
}
