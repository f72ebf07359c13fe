package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Keeps the report paused for as long as the finger is held down.
internal fun TideReportScreenPauseCollector(
    pausedDelegate: MutableState<Boolean>,
): suspend PressGestureScope.(Offset) -> Unit = {
    pausedDelegate.value = true
    tryAwaitRelease()
    pausedDelegate.value = false
}
