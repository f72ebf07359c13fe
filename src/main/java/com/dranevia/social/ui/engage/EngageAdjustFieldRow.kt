/*
 * Draws one editable count row for a field of a loaded target. It shows the displayed value, the
 * real value and the offset between them. Each step chip and the "Real only" chip send a change
 * through invokeChange with the shared busy, reason and history state. "Set…" only stores the
 * field in edit, so a separate editor can ask for an exact number.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip
import kotlinx.coroutines.CoroutineScope

@Composable internal fun EngageAdjustFieldRow(
    target: EngTarget,
    field: String,
    scope: CoroutineScope,
    reason: MutableState<String>,
    context: Context,
    t: MutableState<Long?>,
    busy: MutableState<Boolean>,
    history: MutableState<List<String>>,
    edit: MutableState<String?>
) {
    // A field with no offset entry counts as offset 0, which also hides the "Real only" chip.
    val off = target.offsets[field] ?: 0L
    val name = FIELD_NAMES[field] ?: field
    val shown = target.shown[field] ?: 0L
    Column(Modifier.padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(name, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            // "%,d" groups digits with the locale's separator, so 12345 shows as "12,345" in an
            // English locale.
            Text("%,d".format(shown), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        }
        // Only non-negative offsets need a sign added, because the format already prints "-" for
        // negatives. An offset of 0 shows as "+0".
        val sign = if (off >= 0L) "+" else ""
        Text(
            "Real ${target.real[field]?.let { "%,d".format(it) } ?: "0"} \u00b7 offset $sign${"%,d".format(off)} (shown never goes below 0)",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(6.dp))
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (d in listOf(-100L, -10L, -1L, 1L, 10L, 100L, 1000L)) {
                val lbl = if (d > 0L) "+$d" else "$d"
                Chip(lbl, false, {
                    // Step chips pass null as the exact value and d as the delta.
                    invokeChange(scope, t, busy, reason, history, context, field, null, d)
                })
            }
            Chip("Set\u2026", false, { edit.value = field })
            // The chip appears only when an offset exists. It sends the real value as an exact
            // value with no delta.
            if (off != 0L) Chip("Real only", false, {
                invokeChange(scope, t, busy, reason, history, context, field, target.real[field] ?: 0L, null)
            })
        }
    }
}
