/*
 * Renders seven outlined buttons, one per fixed step from −1,000 to +10,000, each sending a
 * field-and-delta map for f through change. All of them read the shared busy state, so every
 * button is disabled while any submit is running.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Outlined buttons that submit a relative delta for the field. */
@Composable
internal fun EditPaneDeltaButtons(
    f: String,
    target: MutableState<Map<String, Any?>?>,
    kind: MutableState<String>,
    reason: MutableState<String>,
    busy: MutableState<Boolean>,
    lastLog: MutableState<String?>,
    scope: CoroutineScope,
    ctx: Context,
    batch: String,
) {
    for (d in listOf(-1_000L, -100L, -10L, 10L, 100L, 1_000L, 10_000L)) {
        // The lambda is remembered with all of its inputs as keys, so recompositions reuse the
        // same onClick until one of those changes.
        val submit = remember(scope, ctx, f, d, batch, target, kind, reason, busy, lastLog) {
            { submitDelta(f, d, scope, target, busy, batch, kind, reason, lastLog, ctx) }
        }
        OutlinedButton(
            onClick = submit, enabled = !busy.value, contentPadding = PaddingValues(horizontal = 10.dp)
        ) { EditPaneSignLabel(d) }
    }
}

private fun submitDelta(f: String, l: Long, scope: CoroutineScope, target: MutableState<Map<String, Any?>?>, busy: MutableState<Boolean>, batch: String, kind: MutableState<String>, reason: MutableState<String>, lastLog: MutableState<String?>, context: Context) {
    // For example, f = "likes" and l = -100 build {field=likes, delta=-100}; the remaining state
    // and batch are passed to change as given.
    val r = mapOf("field" to f, "delta" to l)
    change(scope, target, busy, batch, kind, reason, lastLog, context, r)
}
