/*
 * Shows urls[page] as a zoomable image and mirrors its vertical drag into the shared dragY state,
 * so page must be a valid index into urls.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import com.dranevia.social.ui.Nav
import kotlin.math.abs

@Composable
internal fun PagerScope.MediaPagerPage(page: Int, urls: List<String>, dragY: MutableFloatState) {
    val url = urls[page]
    ZoomableImage(url, { setDragY(dragY, it) }, { onDragEnd(dragY) })
}

private fun setDragY(dragY: MutableFloatState, next: Float) {
    dragY.floatValue = next
}

// Closes the viewer after a long enough vertical drag, otherwise snaps back.
private fun onDragEnd(dragY: MutableFloatState) {
    // For example, -350 pops the screen, while 120 resets dragY to 0.
    if (abs(dragY.floatValue) > 300f) Nav.pop() else dragY.floatValue = 0f
}
