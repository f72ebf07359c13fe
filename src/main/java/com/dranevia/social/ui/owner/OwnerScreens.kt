/*
 * The owner console: OwnerConsoleScreen picks the sections the signed-in account may open and
 * hands them to ownerConsoleContent, and the core panels (dashboard, users, developer access,
 * content, app settings, moderation, verification, audit log, push to all, ownership) live here.
 * Each panel reads and writes through OwnerData, Verification and AuthRepo.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.Verification
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.settings.Toggle
import kotlinx.coroutines.launch

/** Sections only the owner sees; admins get the rest, moderators the queues. */
private val OWNER_ONLY = setOf(Sec.Devs, Sec.Beta, Sec.App, Sec.Push, Sec.Ownership, Sec.U2Identity, Sec.U2Dev,
    Sec.U2Engage, Sec.U2Site, Sec.U6Emergency, Sec.U6Spam, Sec.U6Purge)

/** The owner console; [section] is a Sec id. Accounts without staff rights get "Not available". */
@Composable
fun OwnerConsoleScreen(section: String = "dashboard") {
    val state by Session.state.collectAsState(); @Suppress("UNUSED_EXPRESSION") state
    val secs = when {
        Session.isOwner -> Sec.entries.toList()
        Session.isAdmin -> Sec.entries.filter { it !in OWNER_ONLY }
        Session.isMod -> listOf(Sec.Moderation, Sec.Verify)
        else -> emptyList()
    }
    val cur = rememberSaveable { mutableStateOf(section) } // kept while a sub-page is open, so Back returns to it
    val sec = secs.firstOrNull { it.id == cur.value } ?: secs.firstOrNull()
    Scaffold(topBar = { BackBar(if (Session.isOwner) "Owner Console" else "Admin") }) { pad ->
        ownerConsoleContent(pad, sec, secs, cur)
    }
}

@Composable
private fun Stat(label: String, value: Long) =
    SRow(null, label, if (value < 0) "—" else value.toString())

@Composable
internal fun Dashboard() {
    var stats by remember { mutableStateOf<OwnerData.Stats?>(null) }
    var growth by remember { mutableStateOf<List<Pair<Long, Int>>>(emptyList()) }
    var top by remember { mutableStateOf<List<Post>>(emptyList()) }
    LaunchedEffect(Unit) {
        stats = OwnerData.stats(); growth = OwnerData.growth(); top = OwnerData.topPosts()
    }
    val s = stats
    Group("Today") {
        if (s == null) Note("Loading…") else {
            Stat("Users", s.users); Stat("New users today", s.newUsersToday); Stat("Posts today", s.postsToday)
            Stat("Uploads today", s.uploadsToday); Stat("Open reports", s.openReports)
            Stat("Pending verifications", s.pendingVerifications)
        }
    }
    if (growth.isNotEmpty()) Group("New users, last 14 days") { Note(growth.joinToString("  ") { it.second.toString() }) }
    if (top.isNotEmpty()) Group("Top posts") {
        top.forEach { p -> SRow(null, p.text.ifBlank { p.id }.take(80), "@" + p.author.username, { Nav.push(Screen.PostDetail(p.id)) }) }
    }
}

/** Admin user search; [trailing] draws an action at the end of each result. */
@Composable
internal fun UserSearch(label: String, onPick: (UserProfile) -> Unit, trailing: (@Composable (UserProfile) -> Unit)? = null) {
    var q by remember { mutableStateOf("") }
    var found by remember { mutableStateOf<List<UserProfile>>(emptyList()) }
    LaunchedEffect(q) { found = if (q.isBlank()) emptyList() else OwnerData.searchUsers(q) }
    OutlinedTextField(q, { q = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        label = { Text(label) }, singleLine = true)
    found.forEach { u ->
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) { SRow(null, u.displayName.ifBlank { u.username }, "@" + u.username, { onPick(u) }) }
            trailing?.invoke(u)
        }
    }
}

@Composable
internal fun SearchRow(onPick: (UserProfile) -> Unit) = UserSearch("Search by username", onPick)

@Composable
internal fun UsersSection() {
    Group("Users") { SearchRow { Nav.push(Screen.AdminUser(it.uid)) } }
}

@Composable
internal fun DevAccess() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    var tick by remember { mutableIntStateOf(0) }
    var devs by remember { mutableStateOf<List<UserProfile>>(emptyList()) }
    LaunchedEffect(tick) { devs = OwnerData.developers() }
    Group("Certified developers") {
        if (devs.isEmpty()) Note("No developers yet.")
        devs.forEach { p -> SRow(null, "@" + p.username, "Tap to open", { Nav.push(Screen.AdminUser(p.uid)) }) }
    }
    Group("Grant developer access") {
        UserSearch("Find someone to grant", { }) { p ->
            if (devs.any { it.uid == p.uid }) Text("Has it", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            else TextButton({ act(scope, ctx, "@${p.username} is a developer") { OwnerData.setBadge(p.uid, "dev", true); tick++ } }) { Text("Grant") }
        }
    }
}

@Composable
internal fun ContentAdmin() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    val config by Session.config.collectAsState()
    var tag by remember { mutableStateOf("") }
    Group("Hidden tags") {
        config.hiddenTags.forEach { t ->
            SRow(null, "#$t", "Tap to show again", { scope.launch { runCatching { OwnerData.setTagHidden(t, false, config.hiddenTags) }.onFailure { toast(ctx, it.message ?: "Failed") } } })
        }
        OutlinedTextField(tag, { tag = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text("Hide a tag") }, singleLine = true)
        TextButton({ val t = tag; tag = ""; scope.launch { runCatching { OwnerData.setTagHidden(t, true, config.hiddenTags) }.onFailure { toast(ctx, it.message ?: "Failed") } } },
            enabled = tag.isNotBlank()) { Text("Hide") }
    }
}

@Composable
internal fun AppSettings() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    val config by Session.config.collectAsState()
    fun save(key: String, value: Any?, done: String) = scope.launch {
        runCatching { OwnerData.saveConfig(mapOf(key to value), by = key) }
            .onSuccess { toast(ctx, done) }.onFailure { toast(ctx, it.message ?: "Failed") }
    }
    Group("General") {
        Toggle(null, "Maintenance mode", config.maintenance, "Only staff can post while it's on", true,
            { on -> save("maintenance", on, if (on) "Maintenance on" else "Maintenance off") })
        Toggle(null, "Sign-ups open", config.signupsOpen, null, true,
            { on -> save("signupsOpen", on, if (on) "Sign-ups open" else "Sign-ups closed") })
    }
    Group("Limits") {
        SRow(null, "Max video length", "${config.maxVideoSeconds} s")
        SRow(null, "Max upload size", "${config.maxUploadMB} MB")
        SRow(null, "Daily post limit", "${config.dailyPostLimit}")
    }
}

@Composable
@OptIn(ExperimentalLayoutApi::class)
internal fun ModerationQueue() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    var tick by remember { mutableIntStateOf(0) }
    var reports by remember { mutableStateOf<List<OwnerData.Report>?>(null) }
    LaunchedEffect(tick) { reports = OwnerData.openReports() }
    Group("Open reports") {
        val rs = reports
        when {
            rs == null -> Note("Loading…")
            rs.isEmpty() -> Note("Nothing to review.")
            else -> rs.forEach { r ->
                SRow(null, "${r.kind}: ${r.reason}", r.details.ifBlank { r.targetId })
                FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Chip("Dismiss", false, { scope.launch { runCatching { resolveReports(listOf(r)) }.onSuccess { tick++ }.onFailure { toast(ctx, it.message ?: "Failed") } } })
                    Chip("Remove", false, { scope.launch { runCatching { removeReportedContent(listOf(r), r.reason) }.onSuccess { tick++ }.onFailure { toast(ctx, it.message ?: "Failed") } } })
                }
            }
        }
    }
}

@Composable
internal fun VerificationQueue() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    val pending by Verification.pending().collectAsState(null)
    Group("Verification requests") {
        val list = pending
        when {
            list == null -> Note("Loading…")
            list.isEmpty() -> Note("No pending requests.")
            else -> list.forEach { (uid, req) ->
                val cat = req["category"] as? String ?: ""
                SRow(null, (req["username"] as? String)?.let { "@$it" } ?: uid, cat)
                Row(Modifier.padding(horizontal = 16.dp)) {
                    TextButton({ scope.launch { approveVerificationAction(uid, cat, ctx) } }) { Text("Approve") }
                    TextButton({ scope.launch { decideVerification(uid, cat, "", false, ctx) } }) { Text("Deny") }
                }
            }
        }
    }
}

@Composable
internal fun AuditLog() {
    var entries by remember { mutableStateOf<List<OwnerData.AuditEntry>?>(null) }
    LaunchedEffect(Unit) { entries = OwnerData.audit() }
    Group("Audit log") {
        val es = entries
        if (es == null) Note("Loading…") else if (es.isEmpty()) Note("Nothing logged yet.")
        else es.forEach { e -> SRow(null, e.action, "${e.target} · ${Fmt.ago(e.at)} ago") }
    }
}

@Composable
internal fun PushAll() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    val title = remember { mutableStateOf("") }; val body = remember { mutableStateOf("") }
    Group("Push to all") {
        OutlinedTextField(title.value, { title.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            label = { Text("Title") }, singleLine = true)
        OutlinedTextField(body.value, { body.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            label = { Text("Message") })
        Button({ scope.launch { pushAllAnnouncement(title, body, ctx) } }, Modifier.padding(16.dp),
            enabled = title.value.isNotBlank() && body.value.isNotBlank()) { Text("Send to everyone") }
    }
}

@Composable
internal fun Ownership() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    val target = remember { mutableStateOf<UserProfile?>(null) }
    var pw by remember { mutableStateOf("") }
    Group("Transfer ownership") {
        val t = target.value
        if (t == null) ownershipPickerContent(target) else {
            Note("Transfer the owner role to @${t.username}. You keep your account but lose the console.")
            OutlinedTextField(pw, { pw = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), label = { Text("Your password") }, singleLine = true)
            Row(Modifier.padding(horizontal = 16.dp)) {
                TextButton({ target.value = null }) { Text("Cancel") }
                TextButton({ scope.launch { transferOwnershipAction(t, pw, ctx) } }, enabled = pw.isNotEmpty()) { Text("Transfer") }
            }
        }
    }
}

/** Shared by the admin screens: runs [f], then shows [done] or the error. */
internal fun act(scope: kotlinx.coroutines.CoroutineScope, ctx: android.content.Context, done: String, f: suspend () -> Unit) {
    scope.launch { runCatching { f() }.onSuccess { toast(ctx, done) }.onFailure { toast(ctx, it.message ?: "Failed") } }
}


/** The same, bumping [tick] after success so the panel reloads. */
internal fun act(scope: kotlinx.coroutines.CoroutineScope, ctx: android.content.Context, tick: androidx.compose.runtime.MutableIntState, done: String, f: suspend () -> Unit) =
    act(scope, ctx, done) { f(); tick.intValue++ }
