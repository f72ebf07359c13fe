/*
 * Turns horizontal drag gestures on a message row into a swipe offset held in drag, plus a reply
 * callback. Each drag delta launches MessageRowSwipeDrag in scope. On release the offset is
 * compared with trigger, and both release and cancel launch an animation back to zero.
 */
package com.dranevia.social.ui.chats

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Right-swipe to reply. Drag the bubble right; releasing past the threshold
 * replies. The bubble always snaps back afterwards.
 */
internal class MessageRowSwipe(
    private val drag: Animatable<Float, *>,
    private val trigger: Float,
    private val onReply: () -> Unit,
    private val scope: CoroutineScope,
) {
    suspend fun run(
        pointerScope: PointerInputScope,
    ) {
        // detectHorizontalDragGestures keeps listening until its coroutine is cancelled, so run
        // does not return while the row accepts swipes.
        pointerScope.detectHorizontalDragGestures(
            onDragEnd = {
                if (drag.value >= trigger) {
                    onReply()
                }
                scope.launch {
                    MessageRowSwipeReset(drag)
                }
            },
            onDragCancel = {
                scope.launch {
                    MessageRowSwipeRelease(drag)
                }
            },
            onHorizontalDrag = { change, dx ->
                change.consume()
                scope.launch {
                    MessageRowSwipeDrag(drag, dx, trigger)
                }
            },
        )
    }
}
