package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content.
internal val ComposableSingletonsU2DevUiKt1: @Composable RowScope.() -> Unit = {
}
