/*
 * Holds one fixed lazy-list item body that shows an empty state with a title and a note about
 * longer videos.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

internal object ComposableSingletonsU2VideoListsKt34 {
    val content: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            "No Deep Dives yet",
            "Longer videos — up to 3 minutes — show up here."
        )
    }
}
