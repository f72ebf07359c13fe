/*
 * Draws one tab's content for AnimatedContent by running TabContentLambda inside saved.e, so each
 * MainTab is held under its own name key.
 */
package com.dranevia.social.ui.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.MainTab
import Z0.d_2

internal class TabAnimatedContentLambda(
    private val saved: d_2,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, t: MainTab) {
        // Each tab keeps its own saved state, keyed by the tab's name
        saved.e(t.name) { TabContentLambda(t)() }
    }
}
