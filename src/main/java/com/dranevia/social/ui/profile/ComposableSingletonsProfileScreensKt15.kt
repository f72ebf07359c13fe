/*
 * Renders "Remove" inside a TextButton's row; the RowScope parameter only matches the slot's type
 * and is never used.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt15 : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(`$this$TextButton`: RowScope) {
        Text("Remove")
    }
}
