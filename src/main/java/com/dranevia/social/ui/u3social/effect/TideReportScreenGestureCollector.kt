/*
 * Builds a pointer-input block that maps taps to paging and presses to pausing. Every press sets
 * the paused state until release. The empty onLongPress handler makes a held press count as a long
 * press, so no tap fires when the finger lifts.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

// Taps turn the page, holding pauses.
internal fun TideReportScreenGestureCollector(
    pausedDelegate: MutableState<Boolean>,
    pager: PagerState,
    scope: CoroutineScope,
    reduce: Boolean,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(
        onLongPress = { },
        onPress = TideReportScreenPauseCollector(pausedDelegate),
        onTap = { offset ->
            // A tap in the left 30% of the width goes back, anywhere else goes forward.
            val startX = offset.x
            if (startX < size.width * 0.3f) {
                // For example, on a 1000px-wide area the cutoff is 300px, so x = 250 goes back
                // while x = 300 goes forward.
                go(pager, scope, reduce, -1)
            } else {
                // Any tap at or right of the cutoff passes 1 instead of -1.
                go(pager, scope, reduce, 1)
            }
        },
    )
}
