/*
 * Lazy-list item lambda that draws one SkeletonPost with no arguments, so every slot using it
 * looks the same.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.SkeletonPost

object U2VideoListsSingleton53 {
    val staticLambda118: @Composable LazyItemScope.() -> Unit = { SkeletonPost() }
}
