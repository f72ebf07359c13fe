/*
 * Composable lambda with an empty body, so calling it draws nothing.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

object U2VideoListsSingleton61 {
    val staticLambda28: @Composable LazyItemScope.() -> Unit = { EmptyState("Calm waters", "Nothing is rising yet — check back soon.") }
}
