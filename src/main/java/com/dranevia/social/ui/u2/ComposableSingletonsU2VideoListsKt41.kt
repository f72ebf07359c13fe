/*
 * Holds one fixed lazy-list item body that shows an empty state saying the Chest is empty.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

internal object ComposableSingletonsU2VideoListsKt41 {
    val content: @Composable LazyItemScope.() -> Unit = {
        EmptyState("This Chest is empty")
    }
}
