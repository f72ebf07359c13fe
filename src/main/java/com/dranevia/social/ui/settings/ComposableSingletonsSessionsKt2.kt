/*
 * Supplies a row-scoped "Sign out" label that can be passed as button content.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSessionsKt2 {

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text("Sign out")
    }

}
