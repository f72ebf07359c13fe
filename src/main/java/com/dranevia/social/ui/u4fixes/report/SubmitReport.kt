/*
 * Performs one report submission inside a coroutine. It reads the trimmed note and the block and
 * notify flags from the shared states and sends them with the reason id. On success the result
 * goes into doneState, which switches the sheet body to its acknowledgement view.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/** Sends the report, then shows the acknowledgement or a toast on failure. */
internal suspend fun submitReport(
    target: ReportTarget,
    reason: Reason,
    noteState: MutableState<String>,
    blockState: MutableState<Boolean>,
    notifyState: MutableState<Boolean>,
    onSent: () -> Unit,
    doneState: MutableState<ReportApi.Sent?>,
    context: android.content.Context,
    sendingState: MutableState<Boolean>,
) {
    runCatching {
        ReportApi.send(
            target = target,
            reason = reason.id,
            details = noteState.value.trim(),
            block = blockState.value,
            notify = notifyState.value,
            app = "ripple",
        )
    }.onSuccess { sent ->
        doneState.value = sent
        onSent()
    }.onFailure { toast(context, it.friendly()) }
    // This runs after either outcome, so the Send button re-enables; the caller sets the flag to
    // true before launching.
    sendingState.value = false
}
