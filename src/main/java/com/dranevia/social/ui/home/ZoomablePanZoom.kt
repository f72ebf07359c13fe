/*
 * Handles one gesture at a time. After the first down, each pointer event's zoom ratio and pan are
 * applied to the shared scale and translation. This happens only while more than one pointer is
 * down or the content is already zoomed. A single finger at scale 1 is left untouched and its
 * moves are not consumed.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged

/** Pinch to 5× and pan whenever pinching or already zoomed. */
internal suspend fun PointerInputScope.zoomablePanZoom(
  scale: MutableFloatState,
  translation: MutableState<Offset>
) {
  awaitEachGesture {
    // With requireUnconsumed false, a down already consumed by another handler still starts
    // tracking.
    awaitFirstDown(requireUnconsumed = false)
    // The loop ends when an event has no changes or no pointer is pressed, which finishes the
    // gesture so awaitEachGesture waits for the next down.
    do {
      val event = awaitPointerEvent()
      val zoomChange = event.calculateZoom()
      val panChange = event.calculatePan()
      val pointers = event.changes
      if (pointers.size > 1 || scale.floatValue > 1f) {
        // For example, scale 4 times a pinch ratio of 1.5 gives 6, clamped to 5; 1.2 times 0.5
        // clamps to 1.
        scale.floatValue = (scale.floatValue * zoomChange).coerceIn(1f, 5f)
        // When the scale lands on exactly 1, the translation snaps to zero, so unzoomed content
        // never rests shifted.
        translation.value =
          if (scale.floatValue != 1f) {
          translation.value + panChange
        } else {
          Offset.Zero
        }
        // Consume every pointer that moved while zooming or panning.
        pointers.forEach { change ->
          if (change.positionChanged()) change.consume()
        }
      }
    } while (pointers.isNotEmpty() && pointers.any { it.pressed })
  }
}
