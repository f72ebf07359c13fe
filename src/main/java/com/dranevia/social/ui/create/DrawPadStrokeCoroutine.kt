/*
 * Turns drag gestures on the draw pad into strokes in the editor state. A drag start opens a new
 * StrokeLine with the given color and width, and each later drag event extends only the newest
 * stroke, so strokes stay in the order they were drawn.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

// Records freehand strokes; points are stored relative to the pad size.
internal suspend fun PointerInputScope.detectStrokes(
    state: EditorState,
    color: Int,
    width: Float,
    size: MutableState<IntSize>,
) {
    detectDragGestures(
        onDragStart = { start ->
            state.strokes.add(
                StrokeLine(
                    listOf(Offset(start.x / size.value.width, start.y / size.value.height)),
                    color,
                    width
                )
            )
        },
        onDrag = { change, _ ->
            val last = state.strokes.lastIndex
            if (last >= 0) {
                // The stroke is replaced with a copy holding one more point. A touch at (150, 300)
                // on a 300×600 pad is stored as (0.5, 0.5).
                state.strokes[last] = state.strokes[last].copy(
                    points = state.strokes[last].points +
                        Offset(change.position.x / size.value.width, change.position.y / size.value.height)
                )
            }
        }
    )
}
