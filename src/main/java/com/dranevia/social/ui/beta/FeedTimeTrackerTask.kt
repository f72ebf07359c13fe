/*
 * Calls Focus.tick, waits a second, and repeats until its coroutine is cancelled.
 */
package com.dranevia.social.ui.beta

import com.dranevia.social.data.Focus
import kotlinx.coroutines.delay

/** Counts feed time, one tick per second. */
private suspend fun trackFeedTime() {
    while (true) {
        Focus.tick()
        delay(1_000)
    }
}
