/*
 * Lazy-list item lambda that shows an empty state when no results match the chosen filters or
 * search words.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

object U2VideoListsSingleton50 {
    val staticLambda100: @Composable LazyItemScope.() -> Unit = { EmptyState("Nothing matches", "Try fewer filters or other words.") }
}
