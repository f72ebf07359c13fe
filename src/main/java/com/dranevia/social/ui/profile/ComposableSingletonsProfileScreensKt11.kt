/*
 * Renders "Send report" as the content of a TextButton; it receives the button's RowScope but uses
 * nothing from it.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProfileScreensKt11 : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(`$this$TextButton`: RowScope) {
        Text("Send report")
    }
}
