/*
 * Sends the edited count and notify flag through ReportApi.saveSettings, catching any thrown error
 * and showing its friendly message as a toast.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import androidx.compose.runtime.MutableState

/** Save the editor fields; toast the result either way; on success call onSaved, then onDismiss. */
suspend fun saveSettingsAction(
    count: MutableState<Float>,
    tell: MutableState<Boolean>,
    context: Context,
    onSaved: () -> Unit,
    onDismiss: () -> Unit,
) {
    runCatching {
        // toInt truncates the float, so 4.9 is sent as 4.
        ReportApi.saveSettings(count.value.toInt(), tell.value)
    }.onSuccess {
        context.toast("Saved")
        // onSaved runs before onDismiss, and neither runs on failure.
        onSaved()
        onDismiss()
    }.onFailure { e -> context.toast(e.friendly()) }
}
