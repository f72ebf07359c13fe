/*
 * Tracks one touch sequence from the first down until every pointer lifts, then decides what the
 * gesture was. Any event with two or more pointers marks it as multi-touch, and single-pointer
 * movement past touch slop marks it as moved. Only a gesture with neither counts as a tap. Its
 * time is compared with lastTap to choose between a camera flip and focusAt at the down position.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * The preview gesture loop. Pinch scales the current zoom by the measured factor; double-tap flips
 * only when not recording; a single tap focuses only on the pure tap path — never after a drag/pinch.
 */
private suspend fun AwaitPointerEventScope.tapGestures(
    camera: MutableState<androidx.camera.core.Camera?>,
    zoomNow: MutableState<Float>,
    zoomLabel: MutableState<Float>,
    zoomShownAt: MutableState<Long>,
    lastTap: MutableState<Long>,
    recording: MutableState<W.E_2?>,
    front: MutableState<Boolean>,
    focusPt: MutableState<Offset>,
    focusStamp: MutableState<Long>,
    focusLocked: MutableState<Boolean>,
    evSun: MutableState<Float>,
    preview: g0.j,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    var moved = false
    var multi = false
    while (true) {
        val event = awaitPointerEvent()
        val live = event.changes
        if (live.size > 1) {
            multi = true
            val zoom = event.calculateZoom()
            // A factor of exactly 1f skips zoomTo; otherwise, for example with zoomNow 2.0 and a
            // factor of 1.1, it requests 2.2.
            if (zoom != 1f) {
                zoomTo(camera, zoomNow, zoomLabel, zoomShownAt, zoomNow.value * zoom)
            }
            live.forEach { it.consume() }
        } else live.firstOrNull()?.let { c ->
            if ((c.position - down.position).getDistance() > viewConfiguration.touchSlop) moved = true
        }
        if (live.none { it.pressed }) break
    }
    if (!multi && !moved) {
        val now = System.currentTimeMillis()
        if (now - lastTap.value < 300) {
            if (recording.value == null) front.value = !front.value
            // Clearing lastTap makes a third quick tap start a new pair instead of flipping again.
            lastTap.value = 0L
        } else {
            lastTap.value = now
            focusAt(camera, focusPt, focusStamp, focusLocked, evSun, preview, down.position.x, down.position.y)
        }
    }
}
