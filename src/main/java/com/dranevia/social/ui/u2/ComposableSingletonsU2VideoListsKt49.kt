/*
 * Holds one fixed lazy-list item body that draws a single SkeletonPost, shared as one lambda
 * instance.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.SkeletonPost

internal object ComposableSingletonsU2VideoListsKt49 {
    val content: @Composable LazyItemScope.() -> Unit = {
        SkeletonPost()
    }
}
