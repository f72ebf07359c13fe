/*
 * Runs one hold-to-record cycle per call: wait for a press, check the microphone permission, start
 * the recorder, then follow the pointer until release. Two shared flags let the UI observe the
 * gesture, and the cancel flag at release is handed to stop.
 */
package com.dranevia.social.ui.chats

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.core.content.ContextCompat
import com.dranevia.social.data.Chat
import com.dranevia.social.data.ChatsData
import com.dranevia.social.data.Message
import com.dranevia.social.data.VoiceRecorder
import com.dranevia.social.ui.common.toast

/**
 * Hold-to-record voice-note gesture inside a pointer-input coroutine.
 * Press-and-hold on the mic button starts the recorder; dragging left
 * past [cancelPx] arms cancellation. On release the recorder is stopped
 * and any returned recording is sent as a voice message.
 */
suspend fun AwaitPointerEventScope.recordVoiceNote(
    ctx: Context,
    micPerm: ActivityResultLauncher<String>,
    recorder: VoiceRecorder,
    cancelPx: Float,
    chat: Chat,
    replyTo: Message?,
    recording: MutableState<Boolean>,
    cancelArmed: MutableState<Boolean>,
) {
    val down = awaitFirstDown()

    // Ask for the microphone permission instead of recording when it is not granted.
    if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) !=
        PackageManager.PERMISSION_GRANTED
    ) {
        micPerm.launch(Manifest.permission.RECORD_AUDIO)
        // Without permission, the press only triggers the request, so the user must press again
        // after granting it.
        return
    }
    if (recorder.start()) {
        recording.value = true
        // Reset so a flag left over from an earlier gesture cannot cancel this one.
        cancelArmed.value = false

        // Track the last pointer change until it is released.
        var ev = awaitPointerEvent()
        while (true) {
            // An event with no changes ends tracking as if the pointer were released.
            val moved = ev.changes.lastOrNull() ?: break
            // Only leftward travel counts: with the press at x=500 and cancelPx 120, x=370 arms
            // cancel, and moving back to x=400 disarms it.
            cancelArmed.value = down.position.x - moved.position.x > cancelPx
            if (!moved.pressed) break
            ev = awaitPointerEvent()
        }
        // Only the flag's value at release reaches stop, so drifting back right before lifting
        // undoes the cancel.
        val took = recorder.stop(cancelArmed.value)
        recording.value = false
        if (took != null) {
            ChatsData.sendVoice(
                chat.id,
                took.first,
                took.second.toDouble(),
                replyTo?.id,
            )
        } else if (!cancelArmed.value) {
            // A null result without an armed cancel shows the hint, while a cancelled drag stays
            // silent.
            toast(ctx, "Hold to record a voice note")
        }
        cancelArmed.value = false
    } else {
        toast(ctx, "Couldn't start recording")
    }
}
