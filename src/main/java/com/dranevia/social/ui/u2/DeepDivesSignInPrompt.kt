/*
 * Shows an extended floating button that opens the new-video screen, but only under the condition
 * below. The click handler is remembered once and delegates to the companion's openNewVideo.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.home.HomeHelpers

class DeepDivesSignInPrompt(
    private val uid: String?,
) {
    @Composable
    operator fun invoke() {
        // Only a signed-in user looking at their own list can add a video.
        if (Session.uid != null && uid == null) {
            ExtendedFloatingActionButton(
                text = `ComposableSingletons$U2VideoListsKt`.`lambda-2`,
                icon = `ComposableSingletons$U2VideoListsKt`.`lambda-3`,
                onClick = remember { { Companion.openNewVideo() } },
            )
        }
    }

    companion object {
        private fun openNewVideo() {
            // Uses no screen state, so the keyless remembered click lambda above never goes stale.
            HomeHelpers.pushScreenRoute("video/new", null, 2, null, Nav)
        }
    }
}
