/*
 * Two Compose screens manage feature betas. The list screen loads the shipyard payload and shows
 * each feature's status in a row that opens its page, optionally for a single app. The detail screen loads the same payload,
 * picks one feature by id, and lets a developer switch it off (mayday), restore it, release it,
 * edit its description and add changelog entries. Each write calls DevApi.patchBeta, and the map
 * it returns replaces the feature being shown. A shared busy flag limits the kill, release and
 * description controls to one request at a time. Helpers turn a feature map or an audit entry into
 * plain text.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u2.ShipyardDeleteButton
import com.dranevia.social.ui.u2.ShipyardHistoryItem
import com.dranevia.social.ui.u2.ShipyardNoteItem
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.launch

@Composable
fun ShipyardScreen(initialApp: String?) {
    // Starts scoped to initialApp. Setting it to null changes the key passed to rememberDevLoad,
    // and the load lambda then calls shipyard(null).
    var app by remember { mutableStateOf(initialApp) }
    val l = rememberDevLoad(app) { DevApi.shipyard(app) }
    DevScaffold("Shipyard", false, {
        IconButton(l.reload) { Text("↻") }
    }) {
        val data = l.value
        // The value stays null until the load returns, so a load that has not finished shows the
        // loading text.
        if (data == null) {
            Text("Loading…")
        } else {
            if (app != null) {
                // Shown only while the list is scoped to one app. Tapping it clears the scope.
                TextButton({ app = null }, Modifier.padding(horizontal = 18.dp)) { Text("All apps") }
            }
            // One row per beta; tapping it opens the beta's page.
            val features = Api.items(data, "features")
            LazyColumn {
                item(content = ShipyardNoteItem.introNote)
                items(features.size) { ShipyardHistoryItem(features)(this, it) }
            }
        }
    }
}

@Composable
fun ShipyardFeatureScreen(id: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // There is no single-feature fetch here. The whole payload is loaded with no app filter, and
    // the feature is found by id further down.
    val all = rememberDevLoad(id) { DevApi.shipyard(null) }
    val fState = remember { mutableStateOf<Map<String, Any?>?>(null) }
    var f by fState
    var devs by remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }
    // Reruns whenever the loaded payload changes. If no feature matches the id, f stays null and
    // the screen shows "No such feature.".
    LaunchedEffect(all.value) {
        all.value?.let { b ->
            f = Api.items(b, "features").firstOrNull { it["id"] == id }
            devs = Api.items(b, "developers")
        }
    }
    // f is passed as a key together with id, so this load is tied to the current feature map,
    // which every successful patch replaces.
    val hist = rememberDevLoad(id, f) { DevApi.betaHistory(id) }
    var editDesc by remember { mutableStateOf(false) }
    var editLog by remember { mutableStateOf(false) }
    var mayday by remember { mutableStateOf(false) }
    var busy by remember { mutableStateOf(false) }

    // Ignored while another change is still in flight.
    fun patch(body: Map<String, Any?>, done: String) {
        if (busy) return
        scope.launch {
            // busy is set inside the coroutine. While it is true, the buttons built with enabled =
            // !busy are disabled.
            busy = true
            runCatching { DevApi.patchBeta(id, body) }
                .onSuccess { f = it; toast(ctx, done) }
                .onFailure { toast(ctx, friendly(it)) }
            // runCatching catches a failing patchBeta, so this line runs after both success and
            // failure and the controls come back either way.
            busy = false
        }
    }

    DevScaffold(str(f?.get("name")) ?: "Beta", true) {
        val feature = f
        when {
            // Checked before the feature case so that a payload that is still loading is not
            // reported as a missing feature.
            all.value == null -> Text("Loading feature…")
            feature == null -> Text("No such feature.")
            else -> {
                Column(Modifier.padding(18.dp)) {
                    Text(str(feature["name"]) ?: "Beta", fontWeight = FontWeight.ExtraBold, fontSize = 23.sp)
                    Spacer(Modifier.height(8.dp))
                    Text(statusOf(feature), fontSize = 12.sp)
                    Text("DEVELOPERS ${devs.size}", fontSize = 11.sp)

                    // Kill switch and release
                    val killed = feature["killed"] == true
                    Spacer(Modifier.height(14.dp))
                    Text(if (killed) "MAYDAY IS ACTIVE" else "Global kill switch",
                        fontWeight = FontWeight.ExtraBold, fontSize = 14.sp)
                    // A single button covers both directions. While the feature is killed it
                    // patches killed=false at once. Otherwise it only opens the mayday dialog, so
                    // switching off always needs a second, confirmed tap.
                    Button(
                        onClick = { if (killed) patch(mapOf("killed" to false), "Mayday cleared") else mayday = true },
                        enabled = !busy
                    ) { Text(if (killed) "↺ Restore" else "⚠ Mayday", fontWeight = FontWeight.ExtraBold, fontSize = 12.sp) }
                    if (!killed) {
                        // Offered only while the kill switch is off, as the kill overrides a release; it sends everyone=true.
                        Button(
                            onClick = { patch(mapOf("everyone" to true), "Released to everyone") },
                            enabled = !busy
                        ) { Text("↺  RELEASE TO EVERYONE") }
                    }

                    Spacer(Modifier.height(14.dp))
                    Text("DESCRIPTION", fontWeight = FontWeight.Bold, fontSize = 12.sp)
                    Text(str(feature["description"]) ?: "(none)", fontSize = 12.sp, lineHeight = 17.sp)
                    TextButton({ editDesc = true }) { Text("✎ EDIT DESCRIPTION") }

                    Spacer(Modifier.height(14.dp))
                    Row {
                        Text("CHANGELOG", fontWeight = FontWeight.Bold, fontSize = 12.sp)
                        TextButton({ editLog = true }) { Text("✎ ADD") }
                    }
                    // A history that is still loading (null) and an empty history both show "No
                    // changelog yet.".
                    val entries = hist.value.orEmpty()
                    if (entries.isEmpty()) {
                        Text("No changelog yet.", fontSize = 11.sp)
                    } else {
                        // A changelog line has its delete button, which puts the reply in f.
                        entries.forEach {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(historyText(it), Modifier.weight(1f), fontSize = 11.sp)
                                if (str(it["action"]) == "changelog") ShipyardDeleteButton(scope, id, it, ctx, fState)
                            }
                        }
                    }
                }
            }
        }
    }

    if (editDesc) {
        // The dialog opens with the current description. Its Default button appears only when
        // defaultDescription is non-empty, and pressing it sends description=null.
        DescDialog(
            str(f?.get("description")) ?: "",
            str(f?.get("defaultDescription")) ?: "",
            { editDesc = false },
            onSave = { text ->
                editDesc = false
                patch(mapOf("description" to text), "Description saved")
            }
        )
    }
    if (editLog) {
        // defaultText is null here, so the dialog has no Default button and the callback only ever
        // receives the typed text. The save calls patchBeta directly instead of patch, so busy is
        // neither checked nor set for it.
        DescDialog("", null, { editLog = false }, "Changelog entry") { text ->
            editLog = false
            if (text != null) {
                scope.launch {
                    runCatching { DevApi.patchBeta(id, mapOf("changelog" to text)) }
                        .onSuccess { f = it; toast(ctx, "Changelog saved") }
                        .onFailure { toast(ctx, friendly(it)) }
                }
            }
        }
    }
    if (mayday) {
        AlertDialog(
            onDismissRequest = { mayday = false },
            confirmButton = {
                TextButton({
                    // The dialog flag is cleared before patch runs, so the dialog closes even when
                    // patch returns early because busy is set.
                    mayday = false
                    patch(mapOf("killed" to true), "MAYDAY — switched off everywhere")
                }, enabled = !busy) { Text("⚠ MAYDAY") }
            },
            dismissButton = { TextButton({ mayday = false }) { Text("Cancel") } },
            title = { Text("⚠️ MAYDAY — SWITCH OFF EVERYWHERE?") },
            text = {
                Text("“${str(f?.get("name"))}” turns off for everyone right away — developers with a grant, people in a gradual release, you, and older app versions.")
            }
        )
    }
}

/** Text editor dialog; saving null puts the default back. */
@Composable
private fun DescDialog(
    initial: String,
    defaultText: String?,
    onDismiss: () -> Unit,
    title: String = "Description",
    onSave: (String?) -> Unit,
) {
    // Remembered without a key, so initial is read only when the dialog enters composition.
    // Callers drop the dialog when it closes, so reopening it starts again from the current value.
    var text by remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onSave(text) }) { Text("Save") } },
        dismissButton = {
            Row {
                // The Default button saves null instead of the field's text, and it is offered
                // only when a non-empty default exists.
                if (!defaultText.isNullOrEmpty()) {
                    TextButton({ onSave(null) }) { Text("Default") }
                }
                TextButton(onDismiss) { Text("Cancel") }
            }
        },
        title = { Text(title) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }) }
    )
}

/** One entry of the developer audit trail as a line of text. */
private fun historyText(h: Map<String, Any?>): String {
    // Prefers targetName with an @ prefix (targetName "ana" gives "@ana"), then falls back to the
    // raw target, then to an empty string.
    val who = str(h["targetName"])?.let { "@$it" } ?: str(h["target"]) ?: ""
    val d = map(h["detail"])
    // Known actions map to fixed phrases. For example, action "pct" with detail from 10 and to 25
    // gives "Gradual release 10% → 25%". Any other action is shown as its raw string, or as "?"
    // when the action is missing.
    return when (str(h["action"])) {
        "grant_on" -> "Turned on for $who"
        "grant_off" -> "Turned off for $who"
        "pct" -> "Gradual release ${devNum(d["from"])}% → ${devNum(d["to"])}%"
        "release" -> "Released to everyone"
        "mayday_on" -> "MAYDAY — switched off everywhere"
        "mayday_off" -> "Mayday cleared"
        "unrelease" -> "Release taken back"
        "description" -> "Description changed"
        "changelog" -> "Changelog: ${str(d["text"]) ?: ""}"
        else -> str(h["action"]) ?: "?"
    }
}

/** The effective test state of one feature, in plain words. */
internal fun statusOf(f: Map<String, Any?>): String =
    if (f["killed"] == true) "MAYDAY — off for everyone"
    else if (f["everyone"] == true) "Released to everyone"
    else if (devNum(f["pct"]) > 0L) "Gradual: ${devNum(f["pct"])}% of people"
    else if (list(f["grants"]).isNotEmpty()) "Testing with ${list(f["grants"]).size} developer${if (list(f["grants"]).size == 1) "" else "s"}"
    else "Off"
