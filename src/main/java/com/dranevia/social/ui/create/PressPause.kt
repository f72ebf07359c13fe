/*
 * Holds the shared paused flag true for the duration of one press.
 */
package com.dranevia.social.ui.create

import Q0.MutableState

import q0.PressGestureScope

/** Keeps the story paused for as long as a finger is held down. */
internal suspend fun PressGestureScope.trackPause(paused: MutableState<Boolean>) {
    paused.value = true
    // Returns on release and on cancellation alike, so either one ends the pause.
    tryAwaitRelease()
    paused.value = false
}
