/*
 * Lazy-list item lambda that draws one argument-free SkeletonPost, the same content as
 * U2VideoListsSingleton53's lambda.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.SkeletonPost

object U2VideoListsSingleton56 {
    val staticLambda21: @Composable LazyItemScope.() -> Unit = { SkeletonPost() }
}
