/*
 * Toggles zoom on a double tap. Past scale 1 it resets the scale to 1 and the offset to zero;
 * otherwise it sets the scale to 2.5 and keeps the offset.
 */
package com.dranevia.social.ui.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.detectTapGestures

private fun toggleZoom(scale: MutableFloatState, offset: MutableState<Offset>) {
  // Exactly 1 counts as unzoomed, so 1.0 goes to 2.5, while 1.2 or 2.5 go back to 1.
  if (scale.floatValue > 1f) {
    scale.floatValue = 1f
    offset.value = Offset.Zero
  } else {
    scale.floatValue = 2.5f
  }
}

internal suspend fun PointerInputScope.zoomableDoubleTap(
  scale: MutableFloatState,
  offset: MutableState<Offset>,
) {
  detectTapGestures(
    onDoubleTap = { toggleZoom(scale, offset) },
  )
}
