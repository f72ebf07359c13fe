/*
 * Builds the staff console screens: a live overview that refreshes itself, a bug list and a bug
 * detail view, a switches-and-limits editor, and a lookup form. Each screen loads through
 * rememberDevLoad, which returns a holder with a value and a reload action, and shows that holder
 * through DevLoadBox inside DevScaffold. The editor keeps its own copy of the switches. That copy
 * is filled from each load and replaced by the server's reply after each save. Its three dialogs
 * each open when their nullable state is set and close when it is set back to null.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u2.FlareDetailBody
import com.dranevia.social.ui.u2.FlaresListContent
import com.dranevia.social.ui.u4.AlertDialog
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Limit key to its label and unit. */
private val LIMIT_LABELS =
    linkedMapOf(
        "maxUploadMB" to ("Biggest upload" to "MB"),
        "maxVideoSeconds" to ("Longest Short" to "s"),
        "dailyPostLimit" to ("Posts per person per day" to ""),
        "chatQuotaMB" to ("Chat storage per person" to "MB"),
        "postGapSec" to ("Wait between posts" to "s"),
        "commentGapSec" to ("Wait between comments" to "s")
    )

@Composable
fun CrowsNestScreen() {
    val ov = rememberDevLoad { DevApi.live() }
    // Auto-refresh every 30 seconds.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this loop once and cancels it when the screen leaves
        // composition, and delay is where that cancellation takes effect. The first reload comes
        // 30 seconds after entry, because rememberDevLoad already made the initial load.
        while (true) {
            delay(30_000)
            ov.reload()
        }
    }
    DevScaffold(
        "Crow’s Nest",
        true,
        { IconButton(onClick = ov.reload) { Icon(Icons.Filled.Refresh, contentDescription = null) } }
    ) {
        // Each entry of the loaded map becomes one "key: value" line, in the map's own order.
        DevLoadBox(ov) { live -> live.forEach { (k, v) -> Text("$k: $v") } }
    }
}

// ---------------------------------------------------------------------------
// Flares
// ---------------------------------------------------------------------------

@Composable
fun FlaresListScreen() {
    val statusState = remember { mutableStateOf<String?>("open") }
    val status by statusState
    // Keyed on status, so a different status value starts a fresh load of that filter.
    val rows = rememberDevLoad(status) { Api.items(DevApi.bugs(status)) }
    DevScaffold(
        "Flares",
        true,
        { IconButton(onClick = rows.reload) { Icon(Icons.Filled.Refresh, contentDescription = null) } }
    ) {
        // The status chips, then one row per Flare that opens it.
        FlaresListContent(rows, statusState)
    }
}

@Composable
fun FlareDetailScreen(id: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on id, so opening a different bug loads it again rather than reusing the old result.
    val d = rememberDevLoad(id) { DevApi.bug(id) }
    DevScaffold("Flare", true) {
        DevLoadBox(d) { bug -> FlareDetailBody(bug, id, context, scope, d) }
    }
}

// ---------------------------------------------------------------------------
// Floodgates
// ---------------------------------------------------------------------------

@Composable
fun FloodgatesScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val l = rememberDevLoad { DevApi.switches() }
    // Local copy of the switches. It stays null until the first load arrives, and later it takes
    // either the newest load or the reply to a save.
    var s by remember { mutableStateOf<Map<String, Any?>?>(null) }
    // Keep the local copy in step with the latest load.
    LaunchedEffect(l.value) {
        // A null value is skipped, so the last known switches stay on screen instead of being
        // blanked.
        if (l.value != null) {
            s = l.value
        }
    }
    // Key of the text setting being edited, or null when no text dialog is open.
    var editingText by remember { mutableStateOf<String?>(null) }
    // Key of the limit being edited, or null when no limit dialog is open.
    var editingLimit by remember { mutableStateOf<String?>(null) }
    // Pending dry-dock change as (switch key, new value), or null when no confirmation is showing.
    var confirm by remember { mutableStateOf<Pair<String, Boolean>?>(null) }

    // Saves the given switches, then shows `done` or the error.
    fun put(body: Map<String, Any>, done: String) =
        scope.launch {
            // Each save runs in its own coroutine in the screen's scope. A thrown error becomes a
            // toast with the friendly text. On success the reply replaces s, so the screen updates
            // without a reload.
            runCatching { DevApi.putSwitches(body) }
                .onSuccess {
                    s = it
                    toast(ctx, done)
                }
                .onFailure { toast(ctx, friendly(it)) }
        }

    DevScaffold("Floodgates & Ballast", true) {
        // The loaded value is ignored here, and every row reads from s so that saved replies show
        // at once.
        DevLoadBox(l) { _ ->
            TextButton(onClick = { editingText = "pauseMessage" }) { Text("Pause message") }
            LIMIT_LABELS.forEach { (key, label) ->
                TextButton(onClick = { editingLimit = key }) {
                    // Label, value and unit come from LIMIT_LABELS. For dailyPostLimit the unit is
                    // empty, so the text ends in a trailing space.
                    Text("${label.first}: ${devNum(map(s?.get("limits"))[key])} ${label.second}")
                }
            }
        }
    }

    // Copying the delegated state into a local val lets the code smart-cast it to non-null inside
    // the dialog lambdas.
    val k = editingText
    if (k != null) {
        // remember(k) seeds the field again from s whenever a different key opens. A missing value
        // starts the field empty.
        var text by remember(k) { mutableStateOf(str(s?.get(k)) ?: "") }
        // Save closes the dialog first and then sends only the edited key.
        AlertDialog(
            onDismissRequest = { editingText = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        editingText = null
                        put(mapOf(k to text), "Saved")
                    }
                ) {
                    Text("Save")
                }
            },
            dismissButton = { TextButton(onClick = { editingText = null }) { Text("Cancel") } },
            title = { Text(if (k == "pauseMessage") "Pause message" else "Dry dock message") },
            text = { OutlinedTextField(value = text, onValueChange = { text = it }) }
        )
    }

    val limitKey = editingLimit
    if (limitKey != null) {
        // Allowed-range map for this limit. The supporting text joins its entries with ", ", so a
        // map of min=1 and max=500 reads "min 1, max 500".
        val range = map(map(s?.get("limitRanges"))[limitKey])
        var draft by remember(limitKey) {
            mutableStateOf(devNum(map(s?.get("limits"))[limitKey]).toString())
        }
        // The draft is sent as trimmed text nested under "limits", so the body holds only the one
        // edited limit.
        AlertDialog(
            onDismissRequest = { editingLimit = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        editingLimit = null
                        put(mapOf("limits" to mapOf(limitKey to draft.trim())), "Saved")
                    }
                ) {
                    Text("Save")
                }
            },
            dismissButton = { TextButton(onClick = { editingLimit = null }) { Text("Cancel") } },
            title = { Text(LIMIT_LABELS[limitKey]?.first ?: limitKey) },
            text = {
                OutlinedTextField(
                    value = draft,
                    onValueChange = { draft = it },
                    supportingText = { Text(range.entries.joinToString { (rk, rv) -> "$rk $rv" }) }
                )
            }
        )
    }

    val pending = confirm
    if (pending != null) {
        // on is the state being switched to, and it picks the button label, title, message and
        // toast.
        val (key, on) = pending
        AlertDialog(
            onDismissRequest = { confirm = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirm = null
                        put(mapOf(key to on), if (on) "Dry dock on" else "Dry dock off")
                    }
                ) {
                    Text(if (on) "Dry dock" else "Leave dry dock")
                }
            },
            dismissButton = { TextButton(onClick = { confirm = null }) { Text("Cancel") } },
            title = { Text(if (on) "Put both apps in dry dock?" else "Leave dry dock?") },
            text = {
                Text(
                    if (on) {
                        "Everyone except staff can only read until you switch this off. Apps show your message at the top."
                    } else {
                        "Posting, messaging and uploads come back for everyone."
                    }
                )
            }
        )
    }
}

// ---------------------------------------------------------------------------
// Spyglass
// ---------------------------------------------------------------------------

@Composable
fun SpyglassScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Raw author reference as typed, shown normalised below the field.
    var authorRef by remember { mutableStateOf("") }
    var forkId by remember { mutableStateOf("") }
    var result by remember { mutableStateOf<Map<String, Any?>?>(null) }
    // While true, both input fields are disabled.
    var busy by remember { mutableStateOf(false) }

    /** Trims the input; a short value without an @ gets one prefixed. */
    fun ref(s: String): String {
        val v = s.trim()
        // For example, " alice " becomes "@alice", while "bob@host" or any trimmed value of 20 or
        // more characters passes through unchanged.
        return if (v.length < 20 && !v.contains("@")) {
            "@$v"
        } else {
            v
        }
    }

    DevScaffold("Spyglass", true) {
        OutlinedTextField(value = authorRef, onValueChange = { authorRef = it }, enabled = !busy)
        // The normalised preview appears only once the field holds something other than
        // whitespace.
        if (authorRef.isNotBlank()) {
            Text(ref(authorRef))
        }
        OutlinedTextField(value = forkId, onValueChange = { forkId = it }, enabled = !busy)
        // Nothing is shown while result is null. Otherwise each entry gets its own "key: value"
        // line.
        result?.forEach { (k, v) -> Text("$k: $v") }
    }
}

/** Fraction as a whole percent, e.g. 0.42 -> "42%". */
private fun pctText(v: Double): String = "${(v * 100).roundToInt()}%"
