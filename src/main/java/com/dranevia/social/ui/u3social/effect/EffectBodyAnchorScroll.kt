/*
 * Suspends for 120 milliseconds before the scroll; if the calling coroutine is cancelled during
 * that wait, no scroll happens.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

// waits briefly, then brings the anchored list into view
internal suspend fun scrollAfterDelay(listAnchor: BringIntoViewRequester) {
    delay(120)
    listAnchor.bringIntoView()
}
