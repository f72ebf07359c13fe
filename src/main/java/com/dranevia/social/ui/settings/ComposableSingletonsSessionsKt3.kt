/*
 * Supplies the row-scoped "Review devices" label that ComposableSingletonsSessionsKt4 passes to
 * its text button.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSessionsKt3 {

    val content: @Composable RowScope.() -> Unit = {
        Text("Review devices")
    }

}
