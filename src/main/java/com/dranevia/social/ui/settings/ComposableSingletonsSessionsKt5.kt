/*
 * Supplies the row-scoped "It's me" label that ComposableSingletonsSessionsKt6 passes to its text
 * button.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSessionsKt5 {

    val content: @Composable RowScope.() -> Unit = {
        Text("It's me")
    }

}
