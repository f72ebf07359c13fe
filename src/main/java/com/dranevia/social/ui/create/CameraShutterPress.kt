/*
 * Turns one shutter press into either a tap or a hold by racing a 300ms timer against the release.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shutter press: a release within 300ms is a tap (`onTap`); a press held past 300ms calls
 * `onHoldStart`, and its release then calls `onHoldEnd`.
 */
private class CameraShutterPress(
    val scope: CoroutineScope,
    val onHoldEnd: () -> Unit,
    val onTap: () -> Unit,
    val onHoldStart: () -> Unit,
) {
    suspend operator fun invoke(gesture: PressGestureScope, offset: Offset): Unit {
        var started = false
        val job = scope.launch {
            delay(300)
            started = true
            onHoldStart()
        }
        val released = gesture.tryAwaitRelease()
        // Cancelling after release keeps onHoldStart from firing on a short press. If the timer
        // already ran, started is true, so the hold is ended instead.
        job.cancel()
        if (started) onHoldEnd() else if (released) onTap()
    }
}
