package com.dranevia.social.ui.shorts

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Tap, double-tap and optional long-press handling; long press is only detected when [onLong] is set. */
suspend fun PointerInputScope.pointerTaps(onLong: (() -> Unit)?, onDouble: (Offset) -> Unit, onTap: () -> Unit) =
    detectTapGestures(
        onDoubleTap = { onDouble(it) },
        onLongPress = onLong?.let { longPress -> { _: Offset -> longPress() } },
        onTap = { _: Offset -> onTap() },
    )
