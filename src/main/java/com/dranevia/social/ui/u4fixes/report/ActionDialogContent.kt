/*
 * Renders the confirm button of a report-action dialog; a click sends the action and the dialog's
 * field values to ReportApi.act in a coroutine. The busy flag disables the button from the click
 * until a failure clears it, while success hands the result to onDone, toasts and dismisses.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ActionDialogContent(
    scope: CoroutineScope,
    id: String,
    action: String,
    onDone: (Map<String, Any?>) -> Unit,
    ctx: Context,
    onDismiss: () -> Unit,
    busy: MutableState<Boolean>,
    note: MutableState<String>,
    message: MutableState<String>,
    days: MutableState<Float>,
    alsoRemove: MutableState<Boolean>,
    tell: MutableState<Boolean>,
    title: String,
) {
    val canConfirm = !busy.value
    // Field states are read through .value inside the lambda, so each click sends their current
    // contents even though the lambda is remembered.
    val onConfirmClick: () -> Unit =
        remember(scope, id, action, onDone, ctx, onDismiss) {
            {
                // Set before launching so the button disables at once and a double tap cannot send
                // twice.
                busy.value = true
                scope.launch {
                    runCatching {
                        val n = note.value.trim()
                        val m = message.value.trim().ifBlank { null }
                        // Blank messages go as null; days is truncated, so 6.8 becomes 6.
                        ReportApi.act(
                            id,
                            mapOf(
                                "action" to action,
                                "note" to n,
                                "message" to m,
                                "days" to days.value.toInt(),
                                "alsoRemove" to alsoRemove.value,
                                "tellReporters" to tell.value,
                            ),
                        )
                    }.onSuccess { updated ->
                        onDone(updated)
                        toast(ctx, "Done")
                        onDismiss()
                    }.onFailure { e ->
                        toast(ctx, e.friendly())
                        // Only failure re-enables the button for a retry; success leaves busy set
                        // as the dialog closes.
                        busy.value = false
                    }
                }
            }
        }
    // The button shows only the first word of the title
    val confirmBtn1: @Composable RowScope.() -> Unit = {
        Text(if (busy.value) "Working…" else title.substringBefore(' ', title).ifBlank { "OK" })
    }
    TextButton(onClick = onConfirmClick, enabled = canConfirm, content = confirmBtn1)
}
