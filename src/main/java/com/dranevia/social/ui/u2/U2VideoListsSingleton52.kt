/*
 * Lazy-list item lambda that draws a section heading above the upcoming premieres.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.SectionLabel

object U2VideoListsSingleton52 {
    val staticLambda117: @Composable LazyItemScope.() -> Unit = { SectionLabel("Premieres coming up") }
}
