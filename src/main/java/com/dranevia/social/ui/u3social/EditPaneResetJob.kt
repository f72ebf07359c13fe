/*
 * Draws a text button that sets busy, then launches a coroutine that calls Powers.reset with the
 * current kind, t's id, field f and a reason, and merges the returned map into target. A failure
 * inside runCatching, including an id that is missing or not a String, is shown as a friendly
 * toast, and busy is cleared on both paths.
 */
package com.dranevia.social.ui.u3social

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Resets the field back to its real count via `Powers.reset` and merges the
 *  returned values into the target; failures are shown as a toast. */
@Composable
internal fun EditPaneRemoveButton(
    real: Map<String, Any?>,
    t: Map<String, Any?>,
    f: String,
    kind: MutableState<String>,
    reason: MutableState<String>,
    target: MutableState<Map<String, Any?>?>,
    ctx: Context,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
) {
    TextButton(onClick = {
        busy.value = true
        scope.launch {
            runCatching {
                val targetKind = kind.value
                val id = t["id"] as String
                val reasonText = reason.value
                // A reason that is empty or only whitespace falls back to the fixed default text.
                val resetReason = if (reasonText.isBlank()) "Back to the real count" else reasonText
                Powers.reset(targetKind, id, f, resetReason)
            }.onSuccess { res -> target.value?.let { target.value = it + res } }
                .onFailure { toast(ctx, it.friendly()) }
            busy.value = false
        }
    }) {
        EditPaneResetLabel(real, f)
    }
}
