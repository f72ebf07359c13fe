/*
 * Renders the fixed label "Share profile" as a no-argument composable slot, shared as one object
 * instance.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt2 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text("Share profile")
    }
}
