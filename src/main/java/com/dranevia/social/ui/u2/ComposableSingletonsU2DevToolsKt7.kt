/*
 * Row-scoped content that shows the fixed label "Choose a screenshot" and holds no state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ComposableSingletonsU2DevToolsKt7: @Composable RowScope.() -> Unit = {
    Text("Choose a screenshot")
}
