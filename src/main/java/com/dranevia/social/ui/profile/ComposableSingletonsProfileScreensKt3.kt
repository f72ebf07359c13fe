/*
 * Renders the fixed label "Copy link" as a no-argument composable, shared as a single object
 * instance.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt3 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text("Copy link")
    }
}
