/*
 * Builds the owner's screen for broadcasting a ping: a form for title, message, target app,
 * audience, timing and link, with a live preview and an estimate of how many people it will reach.
 * One keyed effect recounts the reach through EngageApi.preview whenever the app, audience,
 * username or version field changes. A second effect reloads the sent and scheduled list each time
 * the reloadPings counter is incremented, which happens after a successful send or a cancel.
 * Sending always passes through a confirmation dialog, and busy disables the send button while the
 * repository call runs. Form fields use rememberSaveable and survive configuration changes, while
 * reach, the list, confirm and busy use remember and reset.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.Card
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.overlays.AlertDialog
import kotlinx.coroutines.launch

/**
 * Owner screen body: compose a ping, see its reach and confirm before it is sent;
 * lists the pings already sent and scheduled.
 */
internal val EngageOwnerLambda8: @Composable (PaddingValues) -> Unit = { pad ->
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var title by rememberSaveable { mutableStateOf("") }
    var message by rememberSaveable { mutableStateOf("") }
    var app by rememberSaveable { mutableStateOf("both") }
    var audience by rememberSaveable { mutableStateOf("all") }
    var username by rememberSaveable { mutableStateOf("") }
    var oldVer by rememberSaveable { mutableStateOf("") }
    var link by rememberSaveable { mutableStateOf("") }
    var scheduledAt by rememberSaveable { mutableStateOf(0L) }
    var reach by remember { mutableStateOf<EngReach?>(null) }
    var pings by remember { mutableStateOf<List<EngPingInfo>?>(null) }
    var confirm by remember { mutableStateOf(false) }
    var busy by remember { mutableStateOf(false) }
    var reloadPings by remember { mutableIntStateOf(0) }

    // Recount whenever the audience or app changes.
    LaunchedEffect(app, audience, username, oldVer) {
        // Three cases pick the count. "user" with a non-blank name counts that one user; "old"
        // counts builds below a version code; everything else, including "user" while the name is
        // still blank, goes to the audience count. A failed count leaves reach null, which hides
        // the reach text.
        reach =
            if (audience == "user" && username.isNotBlank()) {
                runCatching { EngageApi.preview(app, "user", username, 0L) }.getOrNull()
            } else if (audience == "old") {
                runCatching { EngageApi.preview(app, "old", "", belowCode(oldVer)) }.getOrNull()
            } else {
                // The "active" chip maps to the server's "open" audience key; "all" and
                // "android" pass through unchanged.
                runCatching { EngageApi.preview(app, audKey(audience), "", 0L) }.getOrNull()
            }
    }

    // Reload the sent and scheduled pings whenever the counter is bumped.
    LaunchedEffect(reloadPings) {
        // A thrown error or a null result keeps the previous list instead of blanking it; if the
        // first load fails, pings stays null and the progress bar stays up.
        pings = runCatching { EngageApi.pings() }.getOrNull() ?: pings
    }

    Column(modifier = Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState())) {
        // Input is cut to its first 80 characters, so a pasted 100-character title keeps only 80.
        Field(title, { title = it.take(80) }, "Title")
        Field(message, { message = it.take(500) }, "Message", singleLine = false)
        SectionLabel("Which app")
        ChipLine {
            // The first value of each pair is the key stored in app and sent to the repository;
            // the second is only the chip label.
            listOf("both" to "Both", "ripple" to "Ripple", "sonar" to "Ripple Chat").forEach { (key, label) ->
                FilterChip(selected = app == key, onClick = { app = key }, label = { Text(label) })
            }
        }
        SectionLabel("Who")
        ChipLine {
            listOf("all" to "Everyone", "active" to "Active (this week)", "android" to "Android", "user" to "One user", "old" to "Older builds").forEach { (key, label) ->
                FilterChip(selected = audience == key, onClick = { audience = key }, label = { Text(label) })
            }
        }
        // The username field appears only for the one-user audience, and trimming on every edit
        // drops spaces as they are typed.
        if (audience == "user") {
            Field(username, { username = it.trim() }, "@username")
        }
        if (audience == "old") {
            // Non-digits are stripped and the value is capped at six digits, so at most 999999.
            Field(oldVer, { oldVer = it.filter(Char::isDigit).take(6) }, "Older than version code (blank = the latest you set)", number = true)
        }
        SectionLabel("When")
        ChipLine {
            // scheduledAt == 0 means send immediately; any other value means scheduled.
            FilterChip(selected = scheduledAt == 0L, onClick = { scheduledAt = 0L }, label = { Text("Send now") })
            FilterChip(
                selected = scheduledAt != 0L,
                onClick = { scheduledAt = System.currentTimeMillis() + 24 * 60 * 60 * 1000L },
                label = { Text("Tomorrow") },
            )
        }
        Field(link, { link = it.trim() }, "Link when tapped (optional, https://…)")
        SectionLabel("Preview")
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
            Column(Modifier.padding(16.dp)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                Text(message)
            }
        }
        // A local copy is needed because a delegated var cannot be smart-cast to non-null.
        val r = reach
        if (r != null) {
            Text(
                "Will reach ${"%,d".format(r.reach)} ${if (r.reach == 1L) "person" else "people"}",
                Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            // The live-connection note appears for "both" and "sonar".
            if (app != "ripple") {
                Note("${r.liveNow} connected to Sonar right now (about a second) · ${r.unifiedPush} on UnifiedPush (a few seconds).")
            }
            // A missing speed key shows an empty note rather than failing.
            Note(r.speed["polling"] ?: "")
            Note(r.speed["old"] ?: "")
        }
        Row(Modifier.padding(16.dp)) {
            // The button only opens the confirmation dialog; it stays disabled while busy, while
            // title or message is blank, or while the one-user audience has no name.
            PillButton(
                text = if (scheduledAt == 0L) "Send ping" else "Schedule ping",
                onClick = { confirm = true },
                icon = Icons.AutoMirrored.Filled.Send,
                enabled = !busy && title.isNotBlank() && message.isNotBlank() && (audience != "user" || username.isNotBlank()),
            )
        }
        HorizontalDivider()
        SectionLabel("Sent & scheduled")
        // null means nothing has loaded yet, so the progress bar shows instead of the "No pings
        // yet." note.
        val list = pings
        when {
            list == null -> LinearProgressIndicator(Modifier.fillMaxWidth().padding(16.dp))
            list.isEmpty() -> Note("No pings yet.")
            else
            -> list.forEach { p ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(
                            p.title,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Capitalizes only the first character, e.g. "scheduled" becomes
                        // "Scheduled".
                        val status = p.status.replaceFirstChar { it.uppercase() }
                        Text(
                            "$status ${fmt(p.sendAt)} · ${p.app} · ${audLabel(p.audience)} · ${p.reach} people" + if (p.liveDelivered > 0) " · ${p.liveDelivered} instantly" else "",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // Canceled pings get no cancel button; any other status can be canceled.
                    if (p.status != "canceled") {
                        TextButton(onClick = {
                            scope.launch {
                                // The counter is incremented after the cancel call returns, so the
                                // reload sees the new status.
                                runCatching { EngageApi.cancelPing(p.id) }.onFailure { toast(context, it.friendly()) }
                                reloadPings++
                            }
                        }) { Text("Cancel") }
                    }
                }
            }
        }
    }
    if (confirm) {
        // The dialog title quotes the current reach estimate, or 0 if no count has arrived.
        AlertDialog(
            onDismissRequest = { confirm = false },
            confirmButton = {
                TextButton(onClick = {
                    confirm = false
                    busy = true
                    scope.launch {
                        // The two branches differ only in passing null or scheduledAt as the send
                        // time, and in clearing scheduledAt afterwards. On success, title, message
                        // and link are cleared while app and audience stay; on failure the form is
                        // kept unchanged and the error shows as a toast.
                        if (scheduledAt == 0L) {
                            runCatching { EngageApi.sendPing(title, message, app, audKey(audience), username, belowCode(oldVer), null, link) }.fold(
                                onSuccess = {
                                    title = ""; message = ""; link = ""
                                    reloadPings++
                                },
                                onFailure = { toast(context, it.friendly()) },
                            )
                        } else {
                            runCatching { EngageApi.sendPing(title, message, app, audKey(audience), username, belowCode(oldVer), scheduledAt, link) }.fold(
                                onSuccess = {
                                    title = ""; message = ""; link = ""; scheduledAt = 0L
                                    reloadPings++
                                },
                                onFailure = { toast(context, it.friendly()) },
                            )
                        }
                        // Runs after either outcome, so the send button is enabled again even when
                        // the call fails.
                        busy = false
                    }
                }) { Text("Send") }
            },
            dismissButton = { TextButton(onClick = { confirm = false }) { Text("Cancel") } },
            title = {
                Text(
                    if (scheduledAt == 0L) "Send this ping to ${reach?.reach ?: 0} people?"
                    else "Schedule this ping for ${reach?.reach ?: 0} people?"
                )
            },
            text = {
                Column {
                    // The dialog repeats the preview so the owner sees the exact text before
                    // confirming.
                    Text(title, fontWeight = FontWeight.SemiBold)
                    Text(message)
                }
            },
        )
    }
}

/** The server's audience key for a chip: "active" is "open". */
private fun audKey(audience: String) = if (audience == "active") "open" else audience

/**
 * The version code under which builds count as old: the field holds digits only, so "120" gives
 * 120; a blank field falls back to the latest Ripple version set on the updates page, or 0.
 */
private suspend fun belowCode(oldVer: String): Long =
    oldVer.takeWhile { it.isDigit() }.toLongOrNull() ?: (runCatching { EngageApi.latest()["ripple"]?.code }.getOrNull() ?: 0L)
