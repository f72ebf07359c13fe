/*
 * Renders a fixed sentence explaining what blocking does to both accounts and to the follows
 * between them, as one shared slot.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt10 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text("You won't see each other anywhere on Tidewell, and any follows between you are removed. They aren't told.")
    }
}
