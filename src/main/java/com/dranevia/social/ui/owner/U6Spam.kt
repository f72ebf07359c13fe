/*
 * Two owner screens built on loosely typed maps from Api. SpamReview lists flagged account
 * clusters by status and sends freeze, delete, dismiss or unfreeze requests. PurgeQueue lists
 * deleted accounts that are waiting for a final confirm or restore. Both keep their list in
 * nullable state, where null means not loaded yet, and reload it in a LaunchedEffect keyed on a
 * tick counter that every successful post increments. Freeze, delete and both PurgeQueue actions
 * first go through a pending value that shows a ConfirmDialog, and confirming clears pending
 * before the request is launched.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.enc
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.showMessage
import com.dranevia.social.ui.settings.ConfirmDialog
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Maps the server's kind codes to card titles; ClusterCard falls back to the raw code for any kind
 * not listed here.
 */
private val KINDS = mapOf(
    "name" to "Similar usernames",
    "display" to "Similar display names",
    "impersonation" to "Impersonation",
    "signup_burst" to "Sign-up burst",
    "mass_follow" to "Mass following",
    "mass_dm" to "Mass messaging",
    "duplicate_messages" to "Copy-pasted messages",
)

/**
 * Each pair is the status value sent in the query string and its chip label, in display order;
 * "open" matches SpamReview's starting status.
 */
private val STATUSES = listOf(
    "open" to "Open",
    "dismissed" to "Dismissed",
    "frozen" to "Frozen",
    "deleted" to "Deleted",
)

/**
 * Returns an empty string when the key is absent, null or not a string, so a numeric value under
 * the key also reads as "".
 */
private fun s(m: Map<String, Any?>, k: String): String = m[k] as? String ?: ""

/**
 * Accepts any Number, so a JSON value parsed as 3.0 or as 3 both become 3L; a missing or
 * non-numeric value becomes 0.
 */
private fun n(m: Map<String, Any?>, k: String): Long = (m[k] as? Number)?.toLong() ?: 0L

@Suppress("UNCHECKED_CAST")
private fun list(m: Map<String, Any?>, k: String): List<Any?> = (m[k] as? List<Any?>) ?: emptyList()

/**
 * Keeps only the entries that are maps, so a list that mixes maps and strings yields just the
 * maps.
 */
@Suppress("UNCHECKED_CAST")
private fun maps(m: Map<String, Any?>, k: String): List<Map<String, Any?>> =
    list(m, k).mapNotNull { it as? Map<String, Any?> }

/** Medium-style date for a millisecond timestamp, empty when unset. */
private fun date(ms: Long): String =
    if (ms <= 0L) "" else DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(ms))

/**
 * Renders one cluster with its reasons, an expandable member list with checkboxes, and buttons
 * chosen by the status tab. Actions are reported through onAction with a copy of the selected
 * uids, where an empty list means the whole group.
 */
@Composable
private fun ClusterCard(c: Map<String, Any?>, status: String, onAction: (String, List<String>) -> Unit) {
    // These states are keyed on the cluster id, so after a refresh a card showing a different
    // cluster starts collapsed, with 8 rows and nothing picked.
    var expanded by remember(s(c, "id")) { mutableStateOf(false) }
    // Only the first 8 members render at first, and each "more" tap adds 16: with 30 members the
    // card shows 8, then 24, then all 30.
    var shown by remember(s(c, "id")) { mutableIntStateOf(8) }
    val picked = remember(s(c, "id")) { mutableStateListOf<String>() }
    val members = maps(c, "members")
    val reasons = list(c, "reasons").map { it.toString() }
    val kind = KINDS[s(c, "kind")] ?: s(c, "kind")
    Group("$kind · score ${n(c, "score")}") {
        Column {
        reasons.forEach { Note(it) }
        Text(if (expanded) "Hide accounts" else "Show ${n(c, "count")} accounts",
             modifier = Modifier.clickable { expanded = !expanded }.padding(vertical = 4.dp))
        if (expanded) {
            members.take(shown).forEach { m ->
                val uid = s(m, "uid"); val on = uid in picked
                Row(Modifier.fillMaxWidth().padding(vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // Nothing is selected until someone taps a row; a bulk action with zero
                    // selected means "the whole group", stated plainly on the button.
                    Checkbox(
                        checked = on,
                        onCheckedChange = {
                            if (on) picked.remove(uid) else picked.add(uid)
                        },
                    )
                    Column(Modifier.weight(1f)) {
                        // Shows the username when the display name is empty.
                        val name = s(m, "display_name").ifEmpty { s(m, "username") }
                        Text(name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Note("@${s(m, "username")} · joined ${date(n(m, "joined_ms"))} · ${n(m, "posts")} posts")
                    }
                }
            }
            // Offers the remainder: with 30 members and 24 shown, the link reads "Show 6 more".
            if (members.size > shown)
                Text("Show ${members.size - shown} more",
                     modifier = Modifier.clickable { shown += 16 }.padding(vertical = 4.dp))
        }
        Spacer(Modifier.height(8.dp))
        // The dismissed and deleted tabs get no action buttons.
        when (status) {
            "open" -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    // The label tells the owner whether the action covers the picked rows or, when
                    // none are picked, the whole cluster.
                    val label = if (picked.isEmpty()) "whole group" else "selected"
                    // toList snapshots the selection, so later checkbox taps don't change the list
                    // already handed to onAction.
                    OutlinedButton(onClick = { onAction("freeze", picked.toList()) },
                        modifier = Modifier.fillMaxWidth(.5f).defaultMinSize(minHeight = 48.dp)) {
                        Text("Freeze $label", maxLines = 2) }
                    Button(onClick = { onAction("delete", picked.toList()) },
                        modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp)) {
                        Text("Delete $label, 30 day grace", maxLines = 2) }
                }
                // Dismiss always sends an empty list and so covers the whole cluster, whatever is
                // checked.
                TextButton(onClick = { onAction("dismiss", emptyList()) }) {
                    Text("Not spam, clear from this list") }
            }
            "frozen" -> OutlinedButton(onClick = { onAction("unfreeze", picked.toList()) },
                modifier = Modifier.fillMaxWidth()) { Text("Unfreeze") }
        }
        }
    }
}

@Composable
fun SpamReview() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var status by remember { mutableStateOf("open") }
    var items by remember { mutableStateOf<List<Map<String, Any?>>?>(null) }
    var openCount by remember { mutableIntStateOf(0) }
    var error by remember { mutableStateOf<String?>(null) }
    var tick by remember { mutableIntStateOf(0) }
    var scanning by remember { mutableStateOf(false) }
    var pending by remember { mutableStateOf<Triple<Map<String, Any?>, String, List<String>>?>(null) }

    // Posts to the cluster's action endpoint, with the id passed through enc for the path. The
    // body carries confirm only for delete and uids only when some are picked, so an empty body
    // targets the whole group. On success it shows a message and increments tick, which reruns the
    // load effect.
    fun act(c: Map<String, Any?>, action: String, uids: List<String>) = scope.launch {
        val body = buildMap<String, Any?> {
            if (action == "delete") put("confirm", true)
            if (uids.isNotEmpty()) put("uids", uids)
        }
        runCatching { Api.post("/v1/owner/spam/${enc(s(c, "id"))}/$action", body) }
            .onSuccess {
                // Delete is the only other action the screen sends, so the fallback message covers
                // it.
                showMessage(ctx, when (action) { "freeze" -> "Frozen"; "unfreeze" -> "Unfrozen"; "dismiss" -> "Dismissed"; else -> "Scheduled for deletion" })
                tick++
            }
            .onFailure { showMessage(ctx, friendly(it)) }
    }

    // Reruns when the tab changes or tick is incremented. On failure the previous items stay on
    // screen under the error; only a null list becomes empty, so "Loading…" doesn't stay forever.
    LaunchedEffect(status, tick) {
        error = null
        // A null result from Api.map becomes an empty map, which gives no items and an open count
        // of 0.
        runCatching { Api.map(Api.get("/v1/owner/spam?status=$status")) ?: emptyMap() }
            .onSuccess {
                items = maps(it, "items")
                // The open count comes from the response on every tab, so the Open chip stays
                // current while another tab is shown.
                openCount = n(it, "open").toInt()
            }
            .onFailure { error = friendly(it); items = items ?: emptyList() }
    }
    Note("Ripple flags groups that look like spam. Nothing is frozen or deleted until you decide. Frozen accounts stay signed in but can't post or message; deleted ones wait in Pending deletions.")
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The count is appended only when above zero, e.g. "Open (3)".
        STATUSES.forEach { (v, lab) ->
            val shown = if (v == "open" && openCount > 0) "$lab ($openCount)" else lab
            Chip(shown, status == v, { if (status != v) { items = null; status = v } })
        }
    }
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        PillButton(if (scanning) "Scanning…" else "Run scan", {
            // scanning disables the button until the post returns, and finally resets it on
            // success or failure.
            scanning = true
            scope.launch {
                try {
                    Api.post("/v1/owner/spam/scan", emptyMap<String, Any?>())
                    showMessage(ctx, "Scan started")
                    // Reloads the list after the scan has been started.
                    tick++
                } catch (e: Throwable) { showMessage(ctx, friendly(e)) }
                finally { scanning = false }
            }
        }, enabled = !scanning, small = true)
        PillButton("Refresh", { tick++ }, small = true)
    }
    error?.let { Note("Couldn't load: $it") }
    val list = items
    when {
        list == null -> Note("Loading…")
        // The empty message appears only without an error; a failed first load shows just the
        // error note.
        list.isEmpty() && error == null -> Note("Nothing here. The scan runs by itself every 20 minutes.")
        else -> list.forEach { c ->
            ClusterCard(c, status, { action, uids ->
                if (action != "dismiss" && action != "unfreeze") pending = Triple(c, action, uids)
                else act(c, action, uids)
            })
        }
    }
    // Only freeze and delete land in pending, while dismiss and unfreeze are sent at once. The
    // count comes from the picked uids, or else from the cluster's count field: one pick gives "1
    // selected account", and no picks with a count of 12 gives "all 12 accounts in this group".
    pending?.let { (c, action, uids) ->
        val size = if (uids.isNotEmpty()) uids.size else n(c, "count").toInt()
        val what = if (uids.isNotEmpty()) "$size selected account${if (size == 1) "" else "s"}"
            else "all $size accounts in this group"
        // The else branch stands for delete, the only other action stored in pending.
        when (action) {
            "freeze" -> ConfirmDialog(
                "Freeze $what?",
                "They stay signed in but can't post, comment or message. You can unfreeze them any time.",
                "Freeze",
                { pending = null },
                { pending = null; act(c, "freeze", uids) },
            )
            else -> ConfirmDialog(
                "Delete $what?",
                "They are scheduled for deletion in 30 days and can't restore themselves. Only you can undo it, from Pending deletions.",
                "Delete",
                { pending = null },
                { pending = null; act(c, "delete", uids) },
            )
        }
    }
}

/**
 * Lists accounts waiting for final erasure, each with a final-delete button and a restore button,
 * both behind a confirmation dialog. It uses the same tick-driven reload as SpamReview.
 */
@Composable
fun PurgeQueue() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var items by remember { mutableStateOf<List<Map<String, Any?>>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var tick by remember { mutableIntStateOf(0) }
    var pending by remember { mutableStateOf<Pair<Map<String, Any?>, String>?>(null) }

    fun act(u: Map<String, Any?>, action: String) = scope.launch {
        // The post sends no body; the row id is passed through enc before it goes into the path.
        runCatching { Api.post("/v1/owner/purge/${enc(s(u, "id"))}/$action") }
            .onSuccess {
                showMessage(ctx, if (action == "confirm") "Will be deleted for good on the due date" else "Account restored")
                tick++
            }
            .onFailure { showMessage(ctx, friendly(it)) }
    }

    // A failed reload keeps any list already shown and only turns null into empty.
    LaunchedEffect(tick) {
        error = null
        runCatching { Api.map(Api.get("/v1/owner/purge-queue")) ?: emptyMap() }
            .onSuccess { items = maps(it, "items") }
            .onFailure { error = friendly(it); items = items ?: emptyList() }
    }
    Note("Accounts that were deleted (by themselves or by you) are never erased for good until you confirm here. Restoring brings the account back and tells them.")
    Row(Modifier.padding(horizontal = 16.dp)) {
        PillButton("Refresh", { tick++ }, small = true)
    }
    error?.let { Note("Couldn't load: $it") }
    val list = items
    // This block draws only the placeholders; the rows below are drawn whenever the list is
    // non-null, including under an error note.
    when {
        list == null -> Note("Loading…")
        list.isEmpty() && error == null -> Note("Nothing waiting.")
    }
    list?.forEach { u ->
        val state = s(u, "state")
        val source = s(u, "source")
        Group("@" + s(u, "username")) {
            Column {
                // Joins whichever of state and source are non-empty, so an empty state with source
                // "self" reads just "self".
                Note(listOf(state, source).filter { it.isNotEmpty() }.joinToString(" · "))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    PillButton("Delete for good", { pending = u to "confirm" })
                    PillButton("Restore", { pending = u to "restore" })
                }
            }
        }
    }
    // "confirm" gets the erase dialog; any other action is treated as restore.
    pending?.let { (u, action) ->
        if (action == "confirm") {
            ConfirmDialog(
                "Delete @${s(u, "username")} for good?",
                "Their data is erased at the due date. This can't be undone after that.",
                "Confirm",
                { pending = null },
                { pending = null; act(u, "confirm") },
            )
        } else {
            ConfirmDialog(
                "Restore @${s(u, "username")}?",
                "The account comes back and they get a notification.",
                "Restore",
                { pending = null },
                { pending = null; act(u, "restore") },
            )
        }
    }
}
