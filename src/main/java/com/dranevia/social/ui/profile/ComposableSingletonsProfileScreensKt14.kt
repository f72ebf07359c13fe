/*
 * Renders the fixed label "Details (optional)" as a no-argument composable slot, shared as one
 * object.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt14 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text("Details (optional)")
    }
}
