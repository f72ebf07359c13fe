/*
 * Passes to b one fixed sentence listing what a code may include: a banner, flair or developer
 * access.
 */
package com.dranevia.social.ui.u2

import M0.b
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2Identity45 {
    @Composable
    fun invoke() {
        b(text="Gives whatever the code includes — a banner, flair or developer access.")
    }
}
