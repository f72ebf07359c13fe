/*
 * Routes taps on the story into navigation and presses into pausing, sharing the pause flag, the
 * story and author indices and the ring list with the helpers it calls.
 */
package com.dranevia.social.ui.create

import Q0.MutableIntState
import Q0.MutableState

import a1.SnapshotStateList

import com.dranevia.social.data.Stories

import q0.detectTapGestures

import u1.PointerInputScope

/**
 * Tap the left third of the story to go back, anywhere else to go forward.
 * Holding a finger down pauses.
 */
internal suspend fun PointerInputScope.handleTaps(
    paused: MutableState<Boolean>,
    si: MutableIntState,
    ai: MutableIntState,
    rings: SnapshotStateList<Stories.Ring>,
) {
    // onPress fires for every press, so even a quick tap pauses briefly before onTap navigates.
    detectTapGestures(
        onPress = { trackPause(paused) },
        onTap = { pos ->
            val w = size.width / 3f
            if (pos.x < w) prev(si, ai) else next(rings, ai, si)
        },
    )
}
