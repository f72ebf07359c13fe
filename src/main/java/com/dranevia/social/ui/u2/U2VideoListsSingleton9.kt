/*
 * Row-scoped content lambda whose only child is the text "Edit".
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

object U2VideoListsSingleton9 {
    val staticLambda15: @Composable LazyItemScope.() -> Unit = { EmptyState("Empty Current", "Add videos from their ⋯ menu or the player's \"Current\" button.") }
}
