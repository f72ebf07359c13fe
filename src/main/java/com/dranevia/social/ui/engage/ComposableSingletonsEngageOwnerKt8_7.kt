/*
 * Builds the confirmation text from whenChoice, which picks between an immediate send and a
 * scheduled one.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import M0.g6

/** Confirmation question: send now to the current reach, or schedule for the chosen time. */
class ComposableSingletonsEngageOwnerKt8_7(
    private val whenChoice: MutableState<Long>,
    private val reach: MutableState<EngReach?>,
) {
    @Composable
    operator fun invoke() {
        // A choice of 0 means send now: with reach 250 this reads "Send to 250 people?", and with
        // no reach it shows "?". If sendTime gives null, 0 is formatted instead.
        g6.b(
            if (whenChoice.value == 0L) "Send to ${reach.value?.reach ?: "?"} people?"
            else "Schedule for ${fmt(sendTime(whenChoice.value) ?: 0L)}?"
        )
    }
}
