/*
 * The Powers pages (u3s/powers, u3s/powers/grants) and the power menu items. A developer with powers
 * finds a post, comment or account, changes its shown counts (steps, a set value, back to the real
 * count) or a comment's text, with a reason that goes in the log; the Log tab lists the changes
 * with Undo. The owner gives powers to developer accounts on the grants page. Who has which power
 * is the server's answer (Powers.refresh).
 */
package com.dranevia.social.ui.u3social

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Group
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.Post
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.DevCard
import com.dranevia.social.ui.engage.DevLoadBox
import com.dranevia.social.ui.engage.DevNote
import com.dranevia.social.ui.engage.DevScaffold
import com.dranevia.social.ui.engage.devNum
import com.dranevia.social.ui.home.pushScreenRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pairs of kind key and tab label; PowersScreen takes a kind from its argument only when the key
 * is listed here.
 */
private val KINDS = listOf("post" to "Post", "comment" to "Comment", "user" to "Account")
/**
 * Fields missing from this map are shown by their raw key, on the edit pane and in the log.
 */
private val FIELD_LABELS = mapOf("likes" to "Likes", "views" to "Views", "followers" to "Followers")

/** A card section of the Powers pages. */
@Composable
internal fun DevSection(content: @Composable ColumnScope.() -> Unit) =
    Column(Modifier.padding(horizontal = 16.dp)) { DevCard(content = content) }

/** A count with thousands separators. */
internal fun fmt(n: Long): String = "%,d".format(n)

@Composable
internal fun editPaneInputLabel(kind: MutableState<String>) = EditPaneHint(kind)

@Composable
internal fun EditPaneReasonLabel() = Text("Reason (goes in the log)")

/** The Find icon: loads the target the input names. */
@Composable
internal fun editPaneSubmitIcon(
    scope: CoroutineScope, input: MutableState<String>, busy: MutableState<Boolean>, error: MutableState<String?>,
    kind: MutableState<String>, target: MutableState<Map<String, Any?>?>,
) = EditPaneButton(scope, busy, {
    // Blank input does nothing. Otherwise busy and error reset, the trimmed text is looked up as
    // the selected kind, and a failure clears any loaded target and puts the friendly() text in
    // error; busy returns to false either way.
    if (input.value.isNotBlank()) scope.launch {
        busy.value = true; error.value = null
        runCatching { Powers.target(kind.value, input.value.trim()) }
            .onSuccess { target.value = it }.onFailure { target.value = null; error.value = it.friendly() }
        busy.value = false
    }
}) { Icon(Icons.Rounded.Search, "Find") }

/** Sends one change ([r]: field and delta or value) for the loaded target and merges the answer into it. */
internal fun change(
    scope: CoroutineScope, target: MutableState<Map<String, Any?>?>, busy: MutableState<Boolean>, batch: String,
    kind: MutableState<String>, reason: MutableState<String>, lastLog: MutableState<String?>, ctx: Context, r: Map<String, Any>,
) {
    // Without a loaded target nothing is sent and busy is left as it was.
    val t = target.value ?: return
    busy.value = true
    scope.launch {
        runCatching {
            // r comes first in the sum, so kind, id, trimmed reason and batch replace any same
            // keys in r; e.g. {field: likes, value: 500} goes out with the post's id and this
            // target's batch.
            Powers.adjust(r + mapOf("kind" to kind.value, "id" to (t["id"] as String), "reason" to reason.value.trim(), "batch" to batch))
        }.onSuccess { target.value = (target.value ?: t) + it; lastLog.value = it["log"] as? String }
            .onFailure { toast(ctx, it.friendly()) }
        // Reached after both outcomes. On success the answer's keys are laid over the current
        // target, or over t if it was cleared meanwhile, and lastLog takes the answer's "log", or
        // null when that is not a String.
        busy.value = false
    }
}

/** u3s/powers: [arg] may be "kind:id" (from a power menu item) to open that target. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PowersScreen(arg: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val tab = remember { mutableIntStateOf(0) }
    // The argument is "kind:id". Without a colon the kind is "post" and the input empty; an
    // unknown kind also becomes "post" but keeps its id. E.g. "user:42" gives user and 42, "foo:7"
    // gives post and 7.
    val kind = remember { mutableStateOf(arg.substringBefore(':', "post").takeIf { k -> KINDS.any { it.first == k } } ?: "post") }
    val input = remember { mutableStateOf(arg.substringAfter(':', "")) }
    val target = remember { mutableStateOf<Map<String, Any?>?>(null) }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val reason = remember { mutableStateOf("") }
    val lastLog = remember { mutableStateOf<String?>(null) }
    // Stays false until the forced refresh returns, so the not-available note waits for that
    // answer.
    val loaded = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // An id from the argument loads at once, so a menu item lands straight on its target.
        Powers.refresh(force = true); loaded.value = true
        if (input.value.isNotBlank()) runCatching { Powers.target(kind.value, input.value) }.onSuccess { target.value = it }
            .onFailure { error.value = it.friendly() }
    }
    DevScaffold("Powers", actions = {
        if (Powers.owner) IconButton(onClick = { pushScreenRoute("u3s/powers/grants") }) { Icon(Icons.Rounded.Group, "Who has dev powers") }
    }) {
        // Shown only after the refresh and only when the account holds no power at all; the rest
        // of the page is skipped.
        if (loaded.value && Powers.mine.isEmpty()) { DevNote("Not available for this account."); return@DevScaffold }
        TabRow(selectedTabIndex = tab.intValue) {
            Tab(selected = tab.intValue == 0, onClick = { tab.intValue = 0 }, text = { Text("Edit") })
            Tab(selected = tab.intValue == 1, onClick = { tab.intValue = 1 }, text = { Text("Log") })
        }
        // The Log tab replaces the edit pane; the edit state lives in this function's remembered
        // values and is still there on switching back.
        if (tab.intValue == 1) { PowersLog(scope, ctx); return@DevScaffold }
        EditPane(KINDS, kind, target, input, busy, error, reason)
        val t = target.value ?: return@DevScaffold
        DevSection {
            Text(t["title"] as? String ?: "", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            if (kind.value == "comment") {
                // Keyed on the target id: typed text survives recomposition, and a different
                // target starts from its own text.
                val text = remember(t["id"]) { mutableStateOf(t["text"] as? String ?: "") }
                val showEdited = remember(t["id"]) { mutableStateOf(false) }
                // A blank reason is passed as "Edited"; the callback writes the new text into the
                // target map.
                CommentEditorContent(t, scope, reason.value.ifBlank { "Edited" }, text, showEdited,
                    { target.value = t + ("text" to it) }, ctx, busy)
                return@DevSection
            }
            val counts = t["counts"] as? Map<String, Any?> ?: emptyMap()
            val real = t["real"] as? Map<String, Any?> ?: emptyMap()
            // One random batch id per target id, sent with every change to it; loading another
            // target makes a new one.
            val batch = remember(t["id"]) { java.util.UUID.randomUUID().toString() }
            for (f in (t["fields"] as? List<*>).orEmpty().filterIsInstance<String>()) {
                // null means the Set dialog is closed; a string is its current text.
                val setting = remember(f) { mutableStateOf<String?>(null) }
                Text("${FIELD_LABELS[f] ?: f}: ${fmt(devNum(counts[f]))}  (real ${fmt(devNum(real[f]))})",
                    Modifier.padding(top = 10.dp), style = MaterialTheme.typography.bodyLarge)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    EditPaneDeltaButtons(f, target, kind, reason, busy, lastLog, scope, ctx, batch)
                    // Opens the dialog prefilled with the shown count.
                    OutlinedButton(onClick = { setting.value = devNum(counts[f]).toString() }, enabled = !busy.value) { Text("Set\u2026") }
                }
                // The back-to-real button appears only when the shown count differs from the real
                // one.
                if (devNum(counts[f]) != devNum(real[f])) Row { EditPaneRemoveButton(real, t, f, kind, reason, target, ctx, scope, busy) }
                // Typing keeps at most twelve digits, so the value fits a Long and is never
                // negative, e.g. "1,5a00" becomes "1500"; an empty field gives no number, and Set
                // then closes without sending.
                setting.value?.let { v ->
                    AlertDialog(onDismissRequest = { setting.value = null },
                        title = { Text(FIELD_LABELS[f] ?: f) },
                        text = { OutlinedTextField(v, { s -> setting.value = s.filter(Char::isDigit).take(12) }, singleLine = true) },
                        confirmButton = { TextButton(onClick = {
                            setting.value = null
                            v.toLongOrNull()?.let { n -> change(scope, target, busy, batch, kind, reason, lastLog, ctx, mapOf("field" to f, "value" to n)) }
                        }) { Text("Set") } },
                        dismissButton = { TextButton(onClick = { setting.value = null }) { Text("Cancel") } })
                }
            }
        }
    }
}

/** The Log tab: changes made with powers, newest first, each with Undo. */
@Composable
private fun PowersLog(scope: CoroutineScope, ctx: Context) {
    val q = remember { mutableStateOf("") }
    val tick = remember { mutableStateOf(0) }
    val items = remember { mutableStateOf<List<Map<String, Any?>>?>(null) }
    // Keyed on query and tick: each keystroke restarts the load, cancelling the one still running;
    // a failure toasts and keeps the last list.
    LaunchedEffect(q.value, tick.value) {
        runCatching { Powers.log(q.value) }.onSuccess { items.value = it }.onFailure { toast(ctx, it.friendly()) }
    }
    OutlinedTextField(q.value, { q.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        label = { Text("Search: @username, id or words") }, singleLine = true)
    // Nothing shows below the search box until a load succeeds.
    val list = items.value ?: return
    if (list.isEmpty()) DevNote("Nothing in the log yet.")
    for (e in list) DevSection {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // An entry with an undo key is itself an undo, field "text" is a comment edit, and
                // anything else reads as a count change, e.g. "Likes 1,000 → 1,200".
                val what = if (e["undo"] != null) "undid a change" else if (e["field"] == "text") "edited a comment"
                    else "${FIELD_LABELS[e["field"]] ?: e["field"]} ${fmt(devNum(e["from"]))} \u2192 ${fmt(devNum(e["to"]))}"
                Text("@${e["byName"] ?: ""} \u00b7 ${e["kind"]} ${e["target"]}", style = MaterialTheme.typography.labelMedium)
                Text(what, style = MaterialTheme.typography.bodyMedium)
                (e["reason"] as? String)?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            // Undo is offered only on entries that are not undos and whose undone flag is not
            // exactly true.
            if (e["undo"] == null && e["undone"] != true) UndoIconButton(scope, e, ctx, tick).Content()
        }
    }
}

/** u3s/powers/grants: the owner gives powers to developer accounts. */
@Composable
fun PowerGrantsScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val tick = remember { mutableStateOf(0) }
    // Reloads whenever tick changes, and DeveloperPowersItem receives the same tick; a null map
    // becomes an empty map.
    val entry = com.dranevia.social.ui.engage.rememberDevLoad(tick.value) { Api.map(Api.get("/v1/u3/powers")) ?: emptyMap() }
    DevScaffold("Dev powers") {
        DevLoadBox(entry) { DeveloperPowersItem(scope, ctx, tick).Content(it) }
    }
}

/** Profile menu: opens Powers on this account for a developer with the followers power. */
@Composable
fun PowerProfileMenuItems(uid: String, onClose: () -> Unit) {
    // Refreshes without force each time this enters composition; the item shows only while
    // Powers.has reports the power, and its "user:<uid>" argument is parsed by PowersScreen.
    LaunchedEffect(Unit) { Powers.refresh() }
    if (Powers.has("followers")) DropdownMenuItem(text = { Text("Edit followers (dev)") },
        onClick = { onClose(); pushScreenRoute("u3s/powers", "user:$uid") })
}

/** Post menu: opens Powers on this post for a developer with the counts power. */
@Composable
fun PowerPostMenuItems(post: Post, onClose: () -> Unit) {
    // The same pattern for posts, passing "post:<id>".
    LaunchedEffect(Unit) { Powers.refresh() }
    if (Powers.has("counts")) DropdownMenuItem(text = { Text("Edit likes & views (dev)") },
        onClick = { onClose(); pushScreenRoute("u3s/powers", "post:${post.id}") })
}

/** Comment menu: opens Powers on this comment for a developer with the comments power. */
@Composable
fun PowerCommentMenuItems(commentId: String, onClose: () -> Unit) {
    // Comment ids go in as "comment:<id>", which PowersScreen opens in the text editor.
    LaunchedEffect(Unit) { Powers.refresh() }
    if (Powers.has("comments")) DropdownMenuItem(text = { Text("Edit comment (dev)") },
        onClick = { onClose(); pushScreenRoute("u3s/powers", "comment:$commentId") })
}
