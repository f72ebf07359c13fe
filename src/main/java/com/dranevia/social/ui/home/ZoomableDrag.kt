/*
 * Tracks a running vertical drag only if the scale is at most 1 when called. Each move adds to
 * drag and passes the total to onSwipeDown. Ending or cancelling calls onRelease before zeroing
 * drag, so onRelease can still read the final distance.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.zoomableDrag(
  scale: MutableFloatState,
  onRelease: () -> Unit,
  drag: MutableFloatState,
  onSwipeDown: (Float) -> Unit,
) {
  if (scale.floatValue <= 1f) {
    detectVerticalDragGestures(
      onDragEnd = {
        onRelease()
        drag.floatValue = 0f
      },
      onDragCancel = {
        onRelease()
        drag.floatValue = 0f
      },
      onVerticalDrag = { _, amount ->
        drag.floatValue += amount
        onSwipeDown(drag.floatValue)
      },
    )
  }
}
