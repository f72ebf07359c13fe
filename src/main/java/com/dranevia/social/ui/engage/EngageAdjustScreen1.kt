/*
 * A Compose screen that reads a "kind:id" argument, loads that target, shows each of its displayed
 * numbers in a card, and lets the user set or shift one through a dialog. load() and change()
 * share the busy flag, the loaded target t and its history. Each launches on the composition's
 * coroutine scope and clears busy when its call ends. The dialog only records which field is being
 * edited in editField, and its Apply button turns the typed text into either an absolute value or
 * a delta for change(). Kind, id and reason survive recreation through rememberSaveable, while the
 * target and history are fetched again by the launched effect.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.Card
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.glass.AlertDialog
import kotlinx.coroutines.launch

/** Adjust a number on a target. */
@Composable
fun EngageAdjustScreen(
    arg: String,
    pad: PaddingValues,
) {
    val ctx = LocalContext.current
    // arg is "kind:id"; the kind falls back to "post".
    var kind by rememberSaveable { mutableStateOf(arg.substringBefore(':', "post").ifBlank { "post" }) }
    // With no colon, substringAfter returns its fallback, so id starts empty.
    var id by rememberSaveable { mutableStateOf(arg.substringAfter(':', "")) }
    var reason by rememberSaveable { mutableStateOf("") }

    // These use plain remember, so the target, progress flag, open dialog and history reset on
    // configuration change.
    var t by remember { mutableStateOf<EngTarget?>(null) }
    var busy by remember { mutableStateOf(false) }
    var editField by remember { mutableStateOf<String?>(null) }
    var history by remember { mutableStateOf(emptyList<EngLog>()) }
    val scope = rememberCoroutineScope()

    fun load() {
        val targetId = engageTarget(kind, id)
        // Nothing is fetched when the resolved id is blank, so busy is never set in that case.
        if (targetId.isBlank()) return
        busy = true
        scope.launch {
            runCatching { EngageApi.target(kind, targetId) }
                .onSuccess { loaded ->
                    t = loaded
                    // A failing history call falls back to an empty list without failing the
                    // target load; only the first element of the returned pair (the page) is kept.
                    history = runCatching { EngageApi.log(loaded.id, null, null, 0L, 0L, 0L).first }
                        .getOrDefault(emptyList())
                }
                .onFailure {
                    // Clearing the target on failure removes the previous target's cards, so stale
                    // numbers are not left on screen.
                    t = null
                    toast(ctx, it.friendly())
                }
            // Reached after either outcome, because runCatching has already absorbed the error.
            busy = false
        }
    }

    /** Apply one change, then refresh the target and its history. */
    fun change(field: String, value: Long?, delta: Long?) {
        // The captured target supplies kind and id, so the change goes to the target currently
        // shown even if the id field has since been edited.
        val tt = t ?: return
        busy = true
        scope.launch {
            runCatching { EngageApi.adjust(tt.kind, tt.id, field, value, delta, reason) }
                .onSuccess { updated ->
                    t = updated
                    // Unlike load(), a failed history refresh keeps the previous list instead of
                    // emptying it.
                    history = runCatching { EngageApi.log(updated.id, null, null, 0L, 0L, 0L).first }
                        .getOrDefault(history)
                }
                .onFailure { toast(ctx, it.friendly()) }
            busy = false
        }
    }

    // Look up the preset target on first composition.
    LaunchedEffect(Unit) { load() }

    Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState())) {
        // Picking the chip clears the loaded target, so a new look up is needed; since no other
        // chip exists, kind can differ from "post" only through the argument.
        ChipLine { FilterChip(selected = kind == "post", onClick = { kind = "post"; t = null }, label = { Text("Post") }) }
        Field(id, { id = it }, if (kind == "user") "@username or account id" else "Post / comment id or share link")
        Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
            // Disabled while a request runs, which keeps loads from overlapping.
            PillButton("Look up", { load() }, icon = Icons.Rounded.Search, enabled = !busy && id.isNotBlank())
        }
        if (busy) LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp))

        t?.let { tt ->
            // Label of the loaded target.
            Text(
                tt.label,
                Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium,
            )

            // Input is cut to 300 characters, and the current reason is sent with every adjust
            // call.
            Field(reason, { reason = it.take(300) }, "Reason (optional, saved in the log)")

            // One card per key in shown, in that map's iteration order.
            tt.shown.keys.forEach { field ->
                Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("$field: ${tt.shown[field]}", Modifier.weight(1f))
                        TextButton(onClick = { editField = field }) { Text("Adjust") }
                    }
                }
            }

            if (history.isNotEmpty()) {
                SectionLabel("History for this ${if (tt.kind == "user") "account" else tt.kind}")
                // At most the first 20 entries are drawn, and each row's callback reloads the
                // target and history.
                history.take(20).forEach { LogRow(it, { load() }) }
            }
        }
    }

    // remember keyed on fieldKey reseeds the text with the current value whenever a different
    // field is opened.
    editField?.let { fieldKey ->
        var value by remember(fieldKey) { mutableStateOf(t?.shown?.get(fieldKey)?.toString() ?: "") }
        // Apply closes the dialog first and ignores blank input. Text longer than one character
        // that starts with + or - becomes a delta: "+5" gives delta 5, "-3" gives delta -3, with
        // value null. Any other number, such as "12", is sent as an absolute value; text that is
        // not a whole number is rejected with a message.
        AlertDialog(
            onDismissRequest = { editField = null },
            title = { Text("Adjust $fieldKey") },
            text = {
                Field(value, { value = it }, "Value or +N/-N")
            },
            confirmButton = {
                TextButton(onClick = {
                    val key = fieldKey
                    val v = value.trim()
                    editField = null
                    if (v.isBlank()) return@TextButton
                    val n = v.toLongOrNull()
                    if (n == null) { toast(ctx, "Enter a whole number or +N/-N"); return@TextButton }
                    if ((v.length > 1) && (v[0] == '+' || v[0] == '-')) change(key, null, n)
                    else change(key, n, null)
                }) { Text("Apply") }
            },
            dismissButton = { TextButton(onClick = { editField = null }) { Text("Cancel") } },
        )
    }
}
