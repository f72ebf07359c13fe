/*
 * Draws the main tab area as a full-size box that animates between tabs whenever the selected
 * MainTab changes. The box is tied to the optional glass frame's backdrop, and it paints a
 * background only when a frame exists. AnimatedContent passes each target tab, together with the
 * shared saved holder, to TabAnimatedContentLambda. The transition timing depends on the settings'
 * reduce-motion flag.
 */
package com.dranevia.social.ui.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranevia.social.data.MainTab
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.ui.u4.GlassFrame
import com.dranevia.social.ui.u4.glassSource
import M0.B0_2
import Z0.d_2
import j1.W_2

internal class TabScreenLambda(
    private val frame: GlassFrame?,
    private val tab: MainTab,
    private val settings: RippleSettings,
    private val saved: d_2,
) {
    @Composable
    operator fun invoke() {
        // With no frame, glassSource is given null and no background is added.
        val modifier = Modifier.fillMaxSize()
            .glassSource(frame?.backdrop)
            .then(if (frame != null) Modifier.background(B0_2.a.current.n, W_2.a) else Modifier)
        Box(modifier = modifier) {
            AnimatedContent(
                targetState = tab,
                transitionSpec = { tabTransition(settings) },
                label = "tab",
                contentKey = { tabKey(it) },
            ) { t ->
                TabAnimatedContentLambda(saved)(this, t)
            }
        }
    }
    companion object {
        /**
         * Keys the content by the tab value itself, so each MainTab is a distinct animated slot.
         */
        private fun tabKey(tab: MainTab): Any = tab

        private fun tabTransition(settings: RippleSettings): ContentTransform {
            val enter: EnterTransition
            val exit: ExitTransition
            // Reduce motion uses a short 80 ms fade in and a 60 ms fade out, with no scaling.
            if (settings.a11y.reduceMotion) {
                enter = fadeIn(tween(80))
                exit = fadeOut(tween(60))
            } else {
                // By default the incoming tab fades in and scales up from 98.5% over 170 ms after
                // a 60 ms delay, while the old tab fades out in 70 ms, so the two barely overlap.
                enter = fadeIn(tween(170, 60)) + scaleIn(tween(170, 60), 0.985f)
                exit = fadeOut(tween(70))
            }
            return ContentTransform(enter, exit)
        }

    }
}
