/*
 * Lazy-list item lambda that draws the heading above the user's scheduled posts.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.SectionLabel

object U2VideoListsSingleton55 {
    /**
     * The 12dp top padding opens a gap between this heading and the list items before it.
     */
    val staticLambda20: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(
            "Your scheduled posts",
            Modifier.padding(top = 12.dp),
        )
    }
}
