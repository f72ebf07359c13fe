/*
 * Compose screens and sections for reviewing a reported chat, controlling who may read a chat's
 * history, restoring removed messages and browsing histories shared with the current user. Each
 * screen keeps its loaded data in remembered state and fetches it through U5Chats inside a
 * LaunchedEffect keyed on a counter or window size. Actions bump that counter after a successful
 * call, which reruns the effect and reloads the data. Failed actions show a short Toast built from
 * friendly(). HistoryBubble is the shared message renderer that these screens fill with their own
 * action buttons.
 */
package com.dranevia.social.ui.u4fixes.report

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.bool
import com.dranevia.social.data.friendly
import com.dranevia.social.data.list
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.games.WaveChallengeCard
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A mod opens the report's chat window. */
@Composable
fun CaseChatScreen(caseId: String) {
    // Null while the first load is running; afterwards it holds the last successful response, even
    // if a later reload fails.
    var v by remember { mutableStateOf<Map<String, Any?>?>(null) }
    // Why a load failed, in a human sentence. Null means it did not fail.
    var err by remember { mutableStateOf<String?>(null) }
    // Bumping this reruns the load effect, which is how the view refreshes after a message is
    // removed.
    var reload by remember { mutableIntStateOf(0) }
    // How many messages around the report are asked for.
    var context by remember { mutableIntStateOf(8) }
    // The message waiting for the mod to confirm its removal.
    var confirm by remember { mutableStateOf<Map<String, Any?>?>(null) }
    // Coroutines launched from button clicks run in this scope, outside composition.
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current

    // The effect restarts whenever the case, the reload counter or the window size changes,
    // cancelling any load still in flight.
    LaunchedEffect(caseId, reload, context) {
        runCatching { U5Chats.caseChat(caseId, context) }
            .onSuccess {
                v = it
                // A success clears an earlier error so the messages show again.
                err = null
            }
            .onFailure { err = it.friendly() }
    }

    Page("Reported chat", {
        Text("Read only", style = MaterialTheme.typography.labelSmall)
        // The messages moderators removed, where a removal can be undone.
        TextButton(onClick = { Nav.push(Screen.PageArg("u4r/chatdels")) }) { Text("Removed") }
    }) {
        val data = v
        val failure = err
        // An error takes priority over data, so a failed reload hides messages that were already
        // loaded.
        when {
            failure != null -> {
                Text("This chat could not be loaded.", color = MaterialTheme.colorScheme.error)
                Text(failure, style = MaterialTheme.typography.bodySmall)
            }
            data == null -> CircularProgressIndicator(Modifier.size(24.dp))
            else -> {
                val messages = list(data["messages"]).map { map(it) }
                // The reported user's id decides which bubbles get the error colours below.
                val reportedId = str(map(data["reportedUser"])["id"])
                if (messages.isEmpty()) {
                    Text("No messages in this window.", style = MaterialTheme.typography.bodySmall)
                }
                for (m in messages) {
                    val reportedAuthor = str(m["sender"]) == reportedId
                    HistoryBubble(m, str(m["senderName"]) ?: "?", reportedAuthor) {
                        // Messages already marked deleted get no Remove button, so a removal can't
                        // be asked for twice from this view.
                        if (!bool(m["deleted"])) {
                            TextButton(onClick = { confirm = m }) { Text("Remove") }
                        }
                    }
                }
                if (bool(data["older"])) {
                    // Each tap widens the window by 8 (8, then 16, then 24), and because context
                    // keys the effect the window is fetched again.
                    TextButton(onClick = { context += 8 }) { Text("Show more") }
                }
            }
        }
    }

    // The dialog exists only while a message is waiting for confirmation; clearing confirm first
    // closes it before the network call starts.
    confirm?.let { m ->
        AlertDialog(
            onDismissRequest = { confirm = null },
            confirmButton = {
                TextButton(onClick = {
                    confirm = null
                    scope.launch {
                        // On success the reload counter is bumped so the removed message comes
                        // back marked deleted.
                        runCatching { U5Chats.removeMessage(caseId, str(m["id"]).orEmpty()) }
                            .onSuccess { reload++ }
                            .onFailure { Toast.makeText(ctx, it.friendly(), Toast.LENGTH_SHORT).show() }
                    }
                }) { Text("Remove") }
            },
            dismissButton = {
                TextButton(onClick = { confirm = null }) { Text("Cancel") }
            },
            title = { Text("Remove this message?") },
            text = { Text("It is removed for everyone in the chat.") }
        )
    }
}

/** Who can read this chat. */
@Composable
fun ChatAccessSection(chatId: String, chatName: String?, disappears: Boolean) {
    // The section is left out entirely when the flag is set.
    if (disappears) return

    val cs = MaterialTheme.colorScheme
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Null means not loaded yet; a failed load also leaves it null because getOrNull() swallows
    // the error.
    var items by remember { mutableStateOf<List<Map<String, Any?>>?>(null) }
    // Bumped after a grant or revoke succeeds to rerun the load effect.
    var token by remember { mutableIntStateOf(0) }
    // True while the person picker dialog is open.
    var adding by remember { mutableStateOf(false) }
    // The grant whose revocation awaits confirmation.
    var revoking by remember { mutableStateOf<Map<String, Any?>?>(null) }

    LaunchedEffect(chatId, token) {
        items = runCatching { U5Chats.access(chatId) }.getOrNull()
    }

    SectionLabel("Who can read this chat")
    Column(Modifier.padding(horizontal = 16.dp)) {
        // A non-null chatName replaces the standard explanation; otherwise the fixed text is
        // shown.
        val note = chatName ?: "Reported messages can be reviewed by moderators. " +
            "Nobody else can read your chats unless a member gives them access."
        Text(note, color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))

        val list = items ?: emptyList()
        // The "only the people" line needs a loaded, empty list, so nothing is printed while
        // loading or after a failed load.
        if (items != null && list.isEmpty()) {
            Text("Only the people in this chat.", style = MaterialTheme.typography.bodyMedium)
        }
        for (g in list) {
            val u = map(g["user"])
            // by holds whoever granted this access, falling back to "a member" when it has no
            // name.
            val by = map(g["by"])
            Row(
                Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Avatar(str(u["avatar"]), str(u["name"]) ?: "?", 32.dp)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        str(u["name"]) ?: ("@" + str(u["username"])),
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        "Can read the history up to ${ago(long(g["at"])).let { if (it == "now") "now" else "$it ago" }} \u00b7 given by " +
                            (str(by["name"]) ?: "a member"),
                        color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelSmall
                    )
                }
                // Only records the grant; the revoke dialog below does the work.
                TextButton(onClick = { revoking = g }) { Text("Take back") }
            }
        }

        Spacer(Modifier.height(4.dp))
        PillButton("Give someone access to the history", { adding = true },
            icon = Icons.Outlined.History, ghost = true, height = 40.dp)
        Text(
            "They can read, not write, and see messages up to now. Everyone in the " +
                "chat is told, and you can take it back any time.",
            Modifier.padding(top = 6.dp),
            color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelSmall
        )
    }

    if (adding) {
        // Closing the picker before launching the grant keeps a second tap from firing another
        // grant for the same pick.
        PickPersonDialog(
            onDismiss = { adding = false },
            onPick = { uid ->
                adding = false
                scope.launch {
                    runCatching { U5Chats.grantAccess(chatId, uid) }
                        .onSuccess { token++ }
                        .onFailure { Toast.makeText(ctx, it.friendly(), Toast.LENGTH_SHORT).show() }
                }
            }
        )
    }
    revoking?.let { g ->
        AlertDialog(
            onDismissRequest = { revoking = null },
            confirmButton = {
                TextButton(onClick = {
                    revoking = null
                    scope.launch {
                        // The user id is read from the grant's nested user map; a missing id is
                        // sent as an empty string.
                        runCatching { U5Chats.revokeAccess(chatId, str(map(g["user"])["id"]).orEmpty()) }
                            .onSuccess { token++ }
                            .onFailure { Toast.makeText(ctx, it.friendly(), Toast.LENGTH_SHORT).show() }
                    }
                }) { Text("Revoke") }
            },
            dismissButton = {
                TextButton(onClick = { revoking = null }) { Text("Cancel") }
            },
            title = { Text("Take back access") },
            text = {
                Text((str(map(g["user"])["name"]) ?: "They") + " won\u2019t be able to read this chat any more.")
            }
        )
    }
}

/**
 * Draws one message as a rounded card with a "who · when" header and a body; the body is
 * "(deleted)" for deleted messages, the text when it is non-blank, and otherwise the type in
 * brackets (type "image" gives "[image]", a missing type gives "[text]"). reported swaps the card
 * and text to error-container colours, and content is drawn below the body for per-screen actions.
 */
@Composable
internal fun HistoryBubble(
    m: Map<String, Any?>,
    who: String,
    reported: Boolean,
    content: @Composable () -> Unit = {}
) {
    val cs = MaterialTheme.colorScheme
    val gone = bool(m["deleted"])
    val kind = str(m["type"]) ?: "text"
    val body = when {
        gone -> "(deleted)"
        // The double-bang is covered by the non-blank check just above it.
        !str(m["text"]).isNullOrBlank() -> str(m["text"])!!
        else -> "[$kind]"
    }
    Surface(
        Modifier.fillMaxWidth().padding(vertical = 3.dp),
        shape = RoundedCornerShape(14.dp),
        color = if (reported) cs.errorContainer else cs.surfaceContainerHigh
    ) {
        Column(Modifier.padding(10.dp)) {
            Text(
                "$who \u00b7 ${ago(long(m["createdAt"]))}",
                color = if (reported) cs.onErrorContainer else cs.primary,
                style = MaterialTheme.typography.labelMedium
            )
            // A game challenge keeps its card state as JSON in the text; it is drawn as the chat draws it.
            if (kind == "wave" && !gone) WaveChallengeCard(str(m["text"]).orEmpty(), str(m["sender"]), str(m["sender"]) == Session.uid)
            else Text(
                body,
                color = if (reported) cs.onErrorContainer else cs.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            content()
        }
    }
}

/**
 * Shows a button that calls U5Chats.loadEarlier for this chat and the other value, swapping to a
 * spinner while the call runs; the result is not used here.
 */
@Composable
fun LoadEarlierRow(chatId: String, other: Long, modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Guards against repeated taps while a request is pending.
    var busy by remember { mutableStateOf(false) }
    Box(modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        if (busy) {
            CircularProgressIndicator(Modifier.size(24.dp))
        } else {
            TextButton(onClick = {
                busy = true
                scope.launch {
                    runCatching { U5Chats.loadEarlier(chatId, other) }
                        .onFailure { Toast.makeText(ctx, it.friendly(), Toast.LENGTH_SHORT).show() }
                    // Reset after runCatching whether the call succeeded or failed, so the button
                    // always comes back.
                    busy = false
                }
            }) { Text("Load earlier messages") }
        }
    }
}

/**
 * Lists removed messages for moderators with a Restore button on each, reloading the whole list
 * after every successful restore.
 */
@Composable
fun ModDeletesScreen() {
    var d by remember { mutableStateOf<Map<String, Any?>?>(null) }
    var err by remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current

    LaunchedEffect(reload) {
        // A failed load keeps d as it was and records why, so the page can show it with a retry.
        runCatching { U5Chats.modDeletes() }
            .onSuccess { d = it; err = null }
            .onFailure { err = it.friendly() }
    }

    Page("Removed messages") {
        val data = d
        val failure = err
        if (failure != null) {
            Text(failure, color = MaterialTheme.colorScheme.error)
            TextButton(onClick = { reload++ }) { Text("Retry") }
        } else if (data == null) {
            CircularProgressIndicator(Modifier.size(24.dp))
        } else {
            val removed = list(data["items"]).map { map(it) }
            if (removed.isEmpty()) {
                Text("No removed messages.", style = MaterialTheme.typography.bodySmall)
            }
            for (m in removed) {
                // The author name comes from the nested user map, and the bubble is never drawn in
                // reported colours here.
                HistoryBubble(m, str(map(m["user"])["name"]) ?: "?", false) {
                    TextButton(onClick = {
                        scope.launch {
                            runCatching { U5Chats.restoreMessage(str(m["id"]).orEmpty()) }
                                .onSuccess { reload++ }
                                .onFailure { Toast.makeText(ctx, it.friendly(), Toast.LENGTH_SHORT).show() }
                        }
                    }) { Text("Restore") }
                }
            }
        }
    }
}

/**
 * Lets the user search people by name and returns the chosen person's id through onPick;
 * dismissing or picking is left to the caller.
 */
@Composable
fun PickPersonDialog(onDismiss: () -> Unit, onPick: (String) -> Unit) {
    var q by remember { mutableStateOf("") }
    // Starts empty, so nothing is listed until the first search returns.
    var found by remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }

    // Searches once typing has paused for a moment.
    LaunchedEffect(q) {
        // Each keystroke changes q, which cancels the running effect during this delay, so only
        // the text typed before a 300 ms pause is searched.
        delay(300)
        found = U5Chats.findPeople(q)
    }

    // There is no confirm button; tapping a row is the confirmation.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Give access to the history") },
        text = {
            Column {
                OutlinedTextField(
                    value = q,
                    onValueChange = { q = it },
                    singleLine = true,
                    placeholder = { Text("Search by name") }
                )
                Spacer(Modifier.height(8.dp))
                for (p in found) {
                    // People without an id are skipped, since onPick needs one.
                    val id = str(p["id"]) ?: continue
                    Row(
                        Modifier.fillMaxWidth().clickable { onPick(id) }.padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Avatar(str(p["avatar"]), str(p["displayName"]) ?: "?", 28.dp)
                        Spacer(Modifier.width(10.dp))
                        Text(str(p["displayName"]) ?: ("@" + str(p["username"])))
                    }
                }
            }
        }
    )
}

/**
 * Shows a chat history the user was given access to, loading it page by page backwards from the
 * newest messages.
 */
@Composable
fun SharedHistoryScreen(chatId: String) {
    var chat by remember { mutableStateOf<Map<String, Any?>?>(null) }
    var msgs by remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }
    // Set from each response; while true the "Load earlier" control is shown.
    var older by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Merges the page before `before` into what is already shown, one entry per id, oldest first.
    suspend fun load(before: Long) {
        // busy swaps the load button for a spinner until this page is merged.
        busy = true
        runCatching { U5Chats.history(chatId, before) }
            .onSuccess { r ->
                chat = map(r["chat"])
                older = bool(r["older"])
                // The new page goes first, so distinctBy keeps its copy of any repeated id; for
                // example, shown ids 5 and 6 plus a page of 3, 4 and 5 give 3, 4, 5, 6, sorted by
                // createdAt.
                msgs = (list(r["items"]).map { map(it) } + msgs)
                    .distinctBy { str(it["id"]) }
                    .sortedBy { long(it["createdAt"]) }
            }
            .onFailure { err = it.friendly() }
        // Cleared after success and failure alike.
        busy = false
    }

    // 0L is passed as before for the first page.
    LaunchedEffect(chatId) { load(0L) }

    // Recomputed only when the chat map changes; maps member id to name, else username, else "?".
    val names = remember(chat) {
        list(chat?.get("memberUsers"))
            .map { map(it) }
            .associate { (str(it["id"]) ?: "") to (str(it["name"]) ?: str(it["username"]) ?: "?") }
    }
    // A blank or missing chat name falls back to the generic title.
    val title = str(chat?.get("name"))?.takeIf { it.isNotBlank() } ?: "Shared chat"

    Page(title) {
        val failure = err
        if (failure != null) {
            Text(failure, color = MaterialTheme.colorScheme.error)
        }
        if (older) {
            if (busy) {
                CircularProgressIndicator(Modifier.size(24.dp))
            } else {
                TextButton(onClick = {
                    scope.launch { load(long(msgs.firstOrNull()?.get("createdAt"))) }
                }) { Text("Load earlier messages") }
            }
        }
        for (m in msgs) {
            // Senders not among the listed members show as "?".
            HistoryBubble(m, names[str(m["sender"])] ?: "?", false)
        }
    }
}

/**
 * A tappable card that navigates to the "u4r/shared" route.
 */
@Composable
fun SharedWithMeEntry() {
    val cs = MaterialTheme.colorScheme
    Surface(
        onClick = { Nav.go("u4r/shared") },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        shape = RoundedCornerShape(20.dp),
        color = cs.surfaceContainerHigh
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.History, null, tint = cs.onSurfaceVariant)
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text("Shared with me", style = MaterialTheme.typography.titleSmall)
                Text("Chat histories other people gave you access to",
                    color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Lists chats other people shared with the current user, with who shared each one.
 */
@Composable
fun SharedWithMeScreen() {
    var items by remember { mutableStateOf<List<Map<String, Any?>>?>(null) }

    LaunchedEffect(Unit) {
        // A failed load turns into an empty list, so the user sees the "nobody has shared" text
        // rather than an error; null therefore only means still loading.
        items = runCatching { U5Chats.sharedWithMe() }.getOrDefault(emptyList())
    }

    Page("Shared with me") {
        val rows = items
        when {
            rows == null -> CircularProgressIndicator(Modifier.size(24.dp))
            rows.isEmpty() -> Text("Nobody has shared a chat history with you.",
                style = MaterialTheme.typography.bodySmall)
            else -> for (r in rows) {
                val sharedChat = map(r["chat"])
                val by = map(r["by"])
                Column(Modifier.fillMaxWidth().clickable { Nav.push(Screen.U2("u4r/shist", str(sharedChat["id"]).orEmpty())) }.padding(vertical = 6.dp)) {
                    // Missing chat names fall back to "Shared chat", matching the history screen's
                    // title.
                    Text(str(sharedChat["name"]) ?: "Shared chat", style = MaterialTheme.typography.titleSmall)
                    Text("Given by " + (str(by["name"]) ?: "a member"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

// An explicit choice wins; without one, it is shown from 300 on.
fun showEarlier(count: Int, queueRetuned: Boolean?): Boolean = queueRetuned ?: (count >= 300)

/** The page of these screens: a back bar with an optional [action], and the content in a scrolling column. */
@Composable
private fun Page(title: String, action: @Composable RowScope.() -> Unit = {}, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxSize()) {
        BackBar(title, action = action)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp), content = content)
    }
}
