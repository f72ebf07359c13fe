/*
 * The owner console: OwnerConsoleScreen picks the sections the signed-in account may open and
 * hands them to ownerConsoleContent, and the core panels (dashboard, users, developer access,
 * content, app settings, moderation, verification, audit log, push to all, ownership) live here.
 * Each panel reads and writes through OwnerData, Verification and AuthRepo; the rows, chips and
 * toggles of the dashboard, content, app settings, moderation and verification panels are the
 * pieces of this folder and ui/u2 that this file calls.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.Verification
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.u2.MaintenanceToggle
import com.dranevia.social.ui.u2.SignupsToggle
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
    val top = remember { mutableStateOf<List<Post>>(emptyList()) }
    LaunchedEffect(Unit) {
        stats = OwnerData.stats(); growth = OwnerData.growth(); top.value = OwnerData.topPosts()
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
    Group("Top posts") { DashboardLambda5(top)(this) }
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
    val config = Session.config.collectAsState()
    val link = remember { mutableStateOf("") }
    val post = remember { mutableStateOf<Post?>(null) }
    val reason = remember { mutableStateOf<String?>(null) }
    Group("Look up a post") { ContentAdminLambda1(scope, ctx, link, post, reason)(this) }
    Group("Hidden hashtags") { ContentAdminLambda2(scope, config, ctx)(this) }
}

/** Loads the post a share link or id names into [postState], or says there is none. */
internal fun load(scope: kotlinx.coroutines.CoroutineScope, ctx: android.content.Context, linkState: MutableState<String>, postState: MutableState<Post?>) {
    val id = linkState.value.trim().trimEnd('/').substringAfterLast('/').substringBefore('?')
    if (id.isEmpty()) return
    scope.launch {
        runCatching { Feeds.post(id, true) }.onSuccess { postState.value = it; if (it == null) toast(ctx, "No post with that id") }
            .onFailure { toast(ctx, it.message ?: "Failed") }
    }
}

/** Runs a moderation step on the looked-up post, says [done] and shows the post as it is now. */
internal fun contentAdminAct(scope: kotlinx.coroutines.CoroutineScope, ctx: android.content.Context, postState: MutableState<Post?>, done: String, f: suspend () -> Unit) {
    scope.launch {
        runCatching { f() }.onSuccess { toast(ctx, done); postState.value?.let { p -> postState.value = Feeds.post(p.id, true) ?: p } }
            .onFailure { toast(ctx, it.message ?: "Failed") }
    }
}

/** Remove asks for a reason first: a reason (blank to start) opens the prompt drawn by [PostActions]. */
internal fun confirmRemove(@Suppress("UNUSED_PARAMETER") post: Post, reasonState: MutableState<String?>) { reasonState.value = "" }

/** The looked-up post's chips, and the prompt that removes it with a reason and tells its author. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.PostActions(post: Post, scope: kotlinx.coroutines.CoroutineScope, ctx: android.content.Context, postState: MutableState<Post?>, reasonState: MutableState<String?>) {
    ContentAdminChips(post, scope, ctx, postState, reasonState)(this)
    val reason = reasonState.value ?: return
    AlertDialog({ reasonState.value = null },
        title = { Text("Remove this post?") },
        text = { OutlinedTextField(reason, { reasonState.value = it.take(200) }, Modifier.fillMaxWidth(), label = { Text("Reason (sent to the author)") }, placeholder = { Text("Breaks the rules") }) },
        confirmButton = { TextButton({ reasonState.value = null; contentAdminAct(scope, ctx, postState, "Removed") { ContentAdminRemoveJob(post, reason).invokeSuspend() } }) { Text("Remove") } },
        dismissButton = { TextButton({ reasonState.value = null }) { Text("Cancel") } })
}

@Composable
internal fun AppSettings() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    val config by Session.config.collectAsState()
    fun save(key: String, value: Any?, done: String) = scope.launch {
        runCatching { OwnerData.saveConfig(mapOf(key to value), by = key) }
            .onSuccess { toast(ctx, done) }.onFailure { toast(ctx, it.message ?: "Failed") }
    }
    val cur = mapOf("maintenance" to config.maintenance, "signupsOpen" to config.signupsOpen)
    val confirm = remember { mutableStateOf<Pair<String, Any?>?>(null) }
    Group("General") {
        SRow(null, "Maintenance mode", "Only staff can post while it's on", trailing = { Named("Maintenance mode") { MaintenanceToggle(cur, confirm) } })
        SRow(null, "Sign-ups open", trailing = { Named("Sign-ups open") { SignupsToggle(cur) { m, done -> m.forEach { (k, v) -> save(k, v, done) } } } })
    }
    confirm.value?.let { (key, on) ->
        AlertDialog({ confirm.value = null },
            title = { Text(if (on == true) "Turn maintenance on?" else "Turn maintenance off?") },
            text = { Text(if (on == true) "Everyone but staff sees the maintenance page until you turn it off." else "Everyone can use Ripple again.") },
            confirmButton = { TextButton({ confirm.value = null; save(key, on, if (on == true) "Maintenance on" else "Maintenance off") }) { Text(if (on == true) "Turn on" else "Turn off") } },
            dismissButton = { TextButton({ confirm.value = null }) { Text("Cancel") } })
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
    val tick = remember { mutableIntStateOf(0) }
    var reports by remember { mutableStateOf<List<OwnerData.Report>?>(null) }
    val removing = remember { mutableStateOf<List<OwnerData.Report>?>(null) }
    val suspending = remember { mutableStateOf<List<OwnerData.Report>?>(null) }
    LaunchedEffect(tick.intValue) { reports = OwnerData.openReports() }
    Group("Open reports") {
        val rs = reports
        when {
            rs == null -> Note("Loading…")
            rs.isEmpty() -> Note("Nothing to review.")
            // One row for all the reports against one target.
            else -> rs.groupBy { it.kind to it.targetId }.values.forEach { bundle ->
                val r = bundle.first()
                SRow(null, "${r.kind}: " + bundle.map { it.reason }.distinct().joinToString(", ") + if (bundle.size > 1) " (${bundle.size})" else "",
                    r.details.ifBlank { r.targetId })
                FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ReportActionChips(r, bundle, scope, ctx, removing, suspending, tick)
                }
            }
        }
    }
    removing.value?.let { bundle ->
        var reason by remember(bundle) { mutableStateOf(bundle.first().reason) }
        AlertDialog({ removing.value = null },
            title = { Text("Remove this ${bundle.first().kind}?") },
            text = { OutlinedTextField(reason, { reason = it.take(200) }, Modifier.fillMaxWidth(), label = { Text("Reason (sent to the author)") }) },
            confirmButton = { TextButton({ removing.value = null; act(scope, ctx, tick, "Removed") { removeReportedContent(bundle, reason.ifBlank { "Breaks the rules" }) } }) { Text("Remove") } },
            dismissButton = { TextButton({ removing.value = null }) { Text("Cancel") } })
    }
    suspending.value?.let { bundle ->
        AlertDialog({ suspending.value = null },
            title = { Text("Suspend the author") },
            text = {
                Column {
                    Note("They're told why, and every report on this ${bundle.first().kind} is resolved.")
                    SUSPENSIONS.forEach { (hours, label) ->
                        TextButton({
                            suspending.value = null
                            act(scope, ctx, tick, if (hours < 0) "Banned" else "Suspended for $label") { suspendAndResolve(bundle, hours, label) }
                        }) { Text(if (hours < 0) "Ban for good" else "For $label", color = if (hours < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary) }
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton({ suspending.value = null }) { Text("Cancel") } })
    }
}

/** How long "Suspend author" can suspend for, in hours (below 0: a ban). */
private val SUSPENSIONS = listOf(24L to "1 day", 168L to "7 days", 720L to "30 days", -1L to "ever")

@Composable
internal fun VerificationQueue() {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    val pending by Verification.pending().collectAsState(null)
    val denyState = remember { mutableStateOf<Triple<String, String, Boolean>?>(null) }
    Group("Verification requests") {
        val list = pending
        when {
            list == null -> Note("Loading…")
            list.isEmpty() -> Note("No pending requests.")
            else -> list.forEach { (uid, req) ->
                val cat = req["category"] as? String ?: ""
                SRow(null, (req["username"] as? String)?.let { "@$it" } ?: uid, cat)
                FlowRow(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    VerificationQueueButtons(scope, uid, cat, ctx, denyState)
                }
            }
        }
    }
    // Deny, or ask for more info: either way with a reason the applicant reads.
    denyState.value?.let { (uid, cat, info) ->
        var reason by remember(uid, cat, info) { mutableStateOf("") }
        AlertDialog({ denyState.value = null },
            title = { Text(if (info) "Ask for more info" else "Deny this request?") },
            text = { OutlinedTextField(reason, { reason = it.take(300) }, Modifier.fillMaxWidth(), label = { Text(if (info) "What should they send?" else "Reason") }) },
            confirmButton = { TextButton({ denyState.value = null; scope.launch { decideVerification(uid, cat, reason.trim(), info, ctx) } }) { Text(if (info) "Send" else "Deny") } },
            dismissButton = { TextButton({ denyState.value = null }) { Text("Cancel") } })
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
            OutlinedTextField(pw, { pw = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), label = { Text("Your password") }, singleLine = true,
                visualTransformation = PasswordVisualTransformation())
            Row(Modifier.padding(horizontal = 16.dp)) {
                TextButton({ target.value = null }) { Text("Cancel") }
                TextButton({ scope.launch { transferOwnershipAction(t, pw, ctx) } }, enabled = pw.isNotEmpty()) { Text("Transfer") }
            }
        }
    }
}

/** A switch named by its row's title (for a screen reader). */
@Composable
private fun Named(label: String, content: @Composable () -> Unit) =
    Box(Modifier.semantics(mergeDescendants = true) { contentDescription = label }) { content() }

/** Shared by the admin screens: runs [f], then shows [done] or the error. */
internal fun act(scope: kotlinx.coroutines.CoroutineScope, ctx: android.content.Context, done: String, f: suspend () -> Unit) {
    scope.launch { runCatching { f() }.onSuccess { toast(ctx, done) }.onFailure { toast(ctx, it.message ?: "Failed") } }
}


/** The same, bumping [tick] after success so the panel reloads. */
internal fun act(scope: kotlinx.coroutines.CoroutineScope, ctx: android.content.Context, tick: androidx.compose.runtime.MutableIntState, done: String, f: suspend () -> Unit) =
    act(scope, ctx, done) { f(); tick.intValue++ }
