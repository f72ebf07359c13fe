/*
 * Converts horizontal drags into calls with the pointer's x and the surface width, both when the
 * drag starts and on every move, then signals once when the drag ends.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SeekGestures2(
    private val onDragEnd: () -> Unit,
    private val onDrag: (Float, Float) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // The width is read from the scope on each call, so the size after a resize is used.
        val onDragStart = { offset: Offset ->
            onDrag(offset.x, scope.size.width.toFloat())
        }

        // The drag delta is ignored and the absolute x is sent instead, so each call gives a
        // position rather than a step.
        val onDragMove = { change: PointerInputChange, _: Float ->
            onDrag(change.position.x, scope.size.width.toFloat())
        }

        // A cancelled drag ends the same way as a finished one
        scope.detectHorizontalDragGestures(
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
            onDragCancel = onDragEnd,
            onHorizontalDrag = onDragMove,
        )
    }
}
