/*
 * Adds up horizontal drag in a shared offset and, on release, picks author navigation from its
 * sign and size, then resets the offset to zero.
 */
package com.dranevia.social.ui.create

import Q0.MutableIntState
import Q0.MutableState

import a1.SnapshotStateList

import com.dranevia.social.data.Stories

import q0.detectHorizontalDragGestures

import u1.PointerInputScope

/**
 * Swipe the story left/right to move between people: left past the threshold
 * advances, right past it goes back, anything shorter springs back.
 */
internal suspend fun PointerInputScope.handleHorizontalDrag(
    dragX: MutableState<Float>,
    rings: SnapshotStateList<Stories.Ring>,
    ai: MutableIntState,
    si: MutableIntState,
) {
    // Distance in pointer pixels; a total of exactly 140 either way moves nothing, since both
    // checks are strict.
    val threshold = 140f
    detectHorizontalDragGestures(
        onDragEnd = {
            when {
                // Example: a leftward drag of 200 gives −200 < −140, so nextAuthor runs.
                dragX.value < -threshold -> nextAuthor(rings, ai, si)
                // A rightward total above 140 goes back one author; prevAuthor needs no ring list.
                dragX.value > threshold -> prevAuthor(ai, si)
            }
            dragX.value = 0f
        },
        onHorizontalDrag = { _, amount -> dragX.value += amount },
    )
}
