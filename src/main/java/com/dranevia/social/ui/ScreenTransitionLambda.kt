/*
 * Content lambda for animated screen switches: it ignores the pair's first element and renders the
 * Screen inside Backdrop and U3ScreenLook, both keyed by backdropKeyFor(screen).
 */
package com.dranevia.social.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.custom.Backdrop
import com.dranevia.social.ui.custom.backdropKeyFor
import com.dranevia.social.ui.appearance.U3ScreenLook

val screenTransitionLambda: @Composable AnimatedContentScope.(Pair<*, Screen>) -> Unit = { (_, screen) ->
    Backdrop(backdropKeyFor(screen)) {
        U3ScreenLook(backdropKeyFor(screen)) {
            Render(screen)
        }
    }
}
