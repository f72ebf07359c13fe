/*
 * Shows the break card over the pager and wires its two buttons to the shared breakOpen and
 * playing states.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.beta.BreakCard

/** Break card over the Shorts pager. [dismissBreak] closes it and [dismissBreakAndPause]
 *  also pauses playback.
 */
internal class BreakCardLambda(
    private val breakOpen: MutableState<Boolean>,
    private val playing: MutableState<Boolean>,
) {
    private fun dismissBreak(breakOpen: MutableState<Boolean>) { breakOpen.value = false }
    /**
     * Dismiss closes the card and stops playback, while Catch me up only closes it and leaves
     * playing as it was.
     */
    private fun dismissBreakAndPause(breakOpen: MutableState<Boolean>, playing: MutableState<Boolean>) { breakOpen.value = false; playing.value = false }

    @Composable
    operator fun invoke() {
        // The card is passed visible = true every time this runs.
        BreakCard(
            visible = true,
            onDismiss = { dismissBreakAndPause(breakOpen, playing) },
            onCatchMeUp = { dismissBreak(breakOpen) },
        )
    }
}
