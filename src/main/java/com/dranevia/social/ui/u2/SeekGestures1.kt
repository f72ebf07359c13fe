/*
 * Reports each tap as its x coordinate plus the current surface width, leaving the caller to map
 * that ratio onto a seek position.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Implements the suspend function type so an instance can be passed directly to pointerInput.
 */
internal class SeekGestures1(
    private val onTap: (Float, Float) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Reports the tap's x position together with the surface width
        scope.detectTapGestures(onTap = { offset ->
            onTap(offset.x, scope.size.width.toFloat())
        })
    }
}
