/*
 * Adds up vertical drag distance in a shared offset and, when the finger lifts, pops navigation if
 * the downward total passes 220, then resets.
 */
package com.dranevia.social.ui.create

import Q0.MutableState

import com.dranevia.social.ui.Nav

import q0.detectVerticalDragGestures

import u1.PointerInputScope

/** Dragging the story down past the threshold closes the viewer. */
internal suspend fun PointerInputScope.handleVerticalDrag(dragY: MutableState<Float>) {
    detectVerticalDragGestures(
        onDragEnd = { if (dragY.value > 220f) Nav.pop(); dragY.value = 0f },
        onVerticalDrag = { _, amount -> dragY.value += amount },
    )
}
