/*
 * Renders "Cancel" as the content of a TextButton, taking the button's RowScope receiver without
 * using it, as one shared instance.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt13 : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(`$this$TextButton`: RowScope) {
        Text("Cancel")
    }
}
