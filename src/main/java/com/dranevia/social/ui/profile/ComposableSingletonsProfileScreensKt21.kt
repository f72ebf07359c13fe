/*
 * Renders the fixed label "Unfollow" as a no-argument composable slot, shared as one instance.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt21 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text("Unfollow")
    }
}
