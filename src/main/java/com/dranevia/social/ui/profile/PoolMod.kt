/*
 * Builds the moderation screen for one Pool. A permission gate runs first, then a tab row whose
 * index picks one of six tab composables, and each tab gets the loaded Community. Most tabs share
 * one pattern: a nullable list state shows a skeleton while null, and a refresh counter is keyed
 * into LaunchedEffect so that bumping it after any Ops or ProfileData write reloads the list.
 * Actions run in the composable's coroutine scope and end with a Toast. PeopleList and
 * AddByUsername are shared by the bans, mods and join-request tabs: one renders uid entries with
 * usernames resolved later, and the other turns a typed username into a UserProfile before calling
 * the tab's add action. Settings edits local copies of the Community's fields and writes them all
 * back in one update call.
 */
package com.dranevia.social.ui.profile

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Community
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.SkeletonPost
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4.AlertDialog
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Fallback used when a Pool has configured no removal reasons, both in the removal dialog and as
 * the starting list in the settings editor, so the dialog always has at least one choice.
 */
private val DEFAULT_REASONS = listOf("Breaks a Pool rule", "Spam", "Off topic", "Low effort", "Harassment", "Repost")

/**
 * Entry point for a Pool's mod tools. The id is lowercased with Locale.ROOT so the flow and the
 * permission lookup share one key however it was typed: "Cats" and "cats" open the same Pool.
 */
@Composable
fun CommunityModScreen(id: String) {
    val cid = id.lowercase(Locale.ROOT)
    // remember keyed on cid reuses one flow across recompositions and creates a new one only when
    // the id changes; the initial null means the Community is unknown until the first emission.
    val c by remember(cid) { Feeds.communityFlow(cid) }.collectAsState(initial = null)
    // Tri-state permission: null while the check runs, then true or false. The UI treats null as
    // still loading, not as denied.
    var allowed by remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(cid) {
        // Site-wide mods skip the per-Pool check.
        if (Session.isMod()) {
            allowed = true
            return@LaunchedEffect
        }
        // Reached only when the session is not a site-wide mod; this per-Pool result decides
        // between the tools and the "Mods only" message.
        allowed = ProfileData.isMod(cid)
    }
    val tabs = listOf("Queue", "Bans", "Mods", "Join requests", "Settings", "Mod log")
    // rememberSaveable keeps the selected tab across configuration changes and process recreation,
    // unlike the other state on this screen.
    var tab by rememberSaveable { mutableStateOf(0) }

    Scaffold(
        topBar = {
            val title = c?.let { "Mod tools \u00b7 p/${it.name}" } ?: "Mod tools"
            BackBar(title)
        },
    ) { pad ->
        val community = c
        // Denial is checked first, so a non-mod sees the message even before the Community has
        // loaded.
        if (allowed == false) {
            EmptyState("Mods only", "You don't moderate this Pool.", Modifier.padding(pad))
        } else if (community != null && allowed != null) {
            // The tools show only once both the Community and a positive permission are known;
            // every other combination falls through to the skeleton.
            Column(Modifier.fillMaxSize().padding(pad)) {
                ScrollableTabRow(
                    selectedTabIndex = tab,
                    containerColor = MaterialTheme.colorScheme.background,
                    edgePadding = 12.dp,
                ) {
                    tabs.forEachIndexed { index, title ->
                        Tab(selected = tab == index, onClick = { tab = index }, text = { Text(title) })
                    }
                }
                // Indexes follow the order of the tabs list, and any index past 4 shows the mod
                // log, so adding a tab means changing both the list and this mapping.
                when (tab) {
                    0 -> QueueTab(community)
                    1 -> BansTab(community)
                    2 -> ModsTab(community)
                    3 -> JoinTab(community)
                    4 -> SettingsTab(community)
                    else -> LogTab(community)
                }
            }
        } else {
            // Loading state, shown while the Community or the permission check is still null.
            Column(Modifier.padding(pad)) {
                SkeletonPost()
            }
        }
    }
}

/**
 * Lists the Pool's moderation queue and lets a mod approve a post directly, remove it with a
 * reason picked in a dialog, pin or unpin it on the Pool, or ban its author. removing holds the post the dialog is open for, and null means no
 * dialog.
 */
@Composable
private fun QueueTab(c: Community) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var posts by remember { mutableStateOf<List<Post>?>(null) }
    var refresh by remember { mutableStateOf(0) }
    var removing by remember { mutableStateOf<Post?>(null) }
    // Keyed on refresh, so each increment after an approve or remove reruns the fetch; posts keeps
    // its previous value until the new result arrives.
    LaunchedEffect(refresh) {
        posts = ProfileData.queue(c.id)
    }

    val list = posts
    if (list == null) {
        SkeletonPost()
    } else if (list.isEmpty()) {
        EmptyState("Queue is clear", "New posts in p/${c.name} show up here.")
    } else {
        LazyColumn(
            contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Keying rows by post id keeps per-item state attached to the right post when the
            // queue reloads and items shift.
            items(list, key = { it.id }) { post ->
                // A tap on the row opens the post; the pills below take their own taps.
                Column(Modifier.clickable(onClick = OpenPostDetail(post)), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // A post without a title shows its text (as QueueTabItem titles it).
                    Text(post.title.ifBlank { post.text }.ifBlank { "(media post)" }, style = MaterialTheme.typography.titleMedium)
                    // A removed post stays listed, marked with its reason (as QueueTabItem marks it).
                    if (post.removed) Text(
                        "Removed${post.removedReason?.let { ": $it" } ?: ""}",
                        color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        PillButton(
                            "Approve",
                            onClick = {
                                scope.launch {
                                    Ops.modRestorePost(post.id)
                                    // refresh is bumped only after modRestorePost returns, so the
                                    // reload happens after the approval call has finished.
                                    refresh++
                                    Toast.makeText(context, "Approved", Toast.LENGTH_SHORT).show()
                                }
                            },
                        )
                        // Only records the target post; the removal itself waits for the dialog's
                        // confirm button.
                        PillButton("Remove", onClick = { removing = post })
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Pinned is read from the Pool each time the row composes.
                        val isPinned = post.id in c.pinned
                        PillButton(if (isPinned) "Unpin" else "Pin", onClick = PinAction(scope, c, isPinned, post, context), outlined = true)
                        PillButton("Ban author", onClick = BanAction(scope, c, post, context), outlined = true)
                    }
                }
            }
        }
    }

    val pending = removing
    if (pending != null) {
        // The Pool's own reasons are used when any exist, otherwise the defaults, so the list is
        // never empty and first() cannot throw.
        val reasons = c.removalReasons.ifEmpty { DEFAULT_REASONS }
        // This state sits inside the pending branch, so it is dropped when the dialog closes and
        // the next dialog starts again at the first reason.
        var reason by remember { mutableStateOf(reasons.first()) }
        AlertDialog(
            onDismissRequest = { removing = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // Uses pending, captured when the dialog was composed, instead of reading
                        // removing again. The dialog closes and the list refreshes only after
                        // modRemovePost returns.
                        Ops.modRemovePost(pending, reason)
                        removing = null
                        refresh++
                        Toast.makeText(context, "Removed", Toast.LENGTH_SHORT).show()
                    }
                }) { Text("Remove") }
            },
            dismissButton = {
                TextButton(onClick = { removing = null }) { Text("Cancel") }
            },
            title = { Text("Remove post") },
            text = {
                Column {
                    // Both the row and its radio button set the reason, so tapping the label text
                    // selects that option too.
                    reasons.forEach { option ->
                        Row(
                            Modifier.fillMaxWidth().clickable { reason = option },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = reason == option, onClick = { reason = option })
                            Text(option)
                        }
                    }
                }
            },
        )
    }
}

/**
 * Shared people list for the bans, mods and join tabs. Each row shows the resolved user's avatar,
 * name and @username, with an optional subtitle and tab-specific actions on the right.
 */
@Composable
private fun PeopleList(
    entries: List<ProfileData.Entry>,
    emptyText: String,
    subtitle: (ProfileData.Entry) -> String?,
    actions: @Composable (ProfileData.Entry, UserProfile?) -> Unit,
) {
    // Keyed on entries, so a reloaded list starts with an empty profile map and rows show "…"
    // until the lookups finish.
    val users = remember(entries) { mutableStateOf<Map<String, UserProfile>>(emptyMap()) }
    LaunchedEffect(entries) {
        // Looks up every entry's user one after another and publishes the map only at the end, so
        // all names appear together. A user Feeds.user can't find stays out of the map.
        users.value = entries.mapNotNull { e -> Feeds.user(e.uid)?.let { e.uid to it } }.toMap()
    }
    // The effect above is still started for an empty list; it simply yields an empty map.
    if (entries.isEmpty()) {
        EmptyState(emptyText)
        return
    }
    // Each row opens that user's profile; actions also receive the resolved profile, which is
    // null until the lookup finishes; the callers in this screen ignore it.
    val row = PeopleListItem(entries, users, actions, subtitle)
    LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
        items(entries.size, key = { entries[it].uid }) { index -> with(row) { Content(index) } }
    }
}

/**
 * Form that resolves a typed username to a profile and hands it, with the reason, to onAdd. When
 * withReason is false the reason field is hidden and the reason passed is the blank-reason default.
 */
@Composable
private fun AddByUsername(
    actionLabel: String,
    withReason: Boolean,
    onAdd: suspend (UserProfile, String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val usernameState = remember { mutableStateOf("") }
    var username by usernameState
    val reasonState = remember { mutableStateOf("") }
    var reason by reasonState
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Input is normalized on every keystroke: whitespace trimmed, a leading @ removed and the
        // text lowercased, so typing " @Alice" stores "alice". The @ prefix is only a visual
        // label.
        OutlinedTextField(
            value = username,
            onValueChange = { username = it.trim().trimStart('@').lowercase(Locale.ROOT) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Username") },
            prefix = { Text("@") },
            singleLine = true,
        )
        if (withReason) {
            // The reason keeps only its first 200 characters of whatever is typed or pasted.
            OutlinedTextField(
                value = reason,
                onValueChange = { reason = it.take(200) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Reason (optional)") },
                singleLine = true,
            )
        }
        // The button is enabled only when the normalized username has at least three characters;
        // "@ab" becomes "ab" and stays disabled.
        PillButton(
            actionLabel,
            onClick = {
                // Lookup uses the text at click time; a blank reason is sent as "Rule violation".
                scope.launch { addByUsernameSubmit(context, usernameState, onAdd, reasonState) }
            },
            enabled = username.length >= 3,
            outlined = true,
            height = 40.dp,
        )
    }
}

/**
 * Shows the Pool's ban list with an add-ban form above it; banning and unbanning both bump refresh
 * so the list is fetched again.
 */
@Composable
private fun BansTab(c: Community) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var list by remember { mutableStateOf<List<ProfileData.Entry>?>(null) }
    var refresh by remember { mutableStateOf(0) }
    LaunchedEffect(refresh) {
        list = ProfileData.bans(c.id)
    }
    Column {
        AddByUsername("Ban from p/${c.name}", true) { user, reason ->
            Ops.communityBan(c.id, user.uid, reason)
            // This is the tab's own counter, captured by the onAdd lambda, so a completed ban
            // reloads the ban list.
            refresh++
        }
        val entries = list
        if (entries == null) {
            SkeletonPost()
        } else {
            // The subtitle is the stored reason when the entry's extra map holds a String under
            // "reason"; missing or non-String values show no subtitle.
            PeopleList(entries, "No one is banned", { it.extra["reason"] as? String }) { entry, _ ->
                TextButton(onClick = {
                    scope.launch {
                        ProfileData.unban(c.id, entry.uid)
                        refresh++
                        Toast.makeText(context, "Unbanned", Toast.LENGTH_SHORT).show()
                    }
                }) { Text("Unban") }
            }
        }
    }
}

/**
 * Shows the Pool's moderators, with an add form and remove buttons only for users allowed to
 * manage them.
 */
@Composable
private fun ModsTab(c: Community) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var list by remember { mutableStateOf<List<ProfileData.Entry>?>(null) }
    var refresh by remember { mutableStateOf(0) }
    LaunchedEffect(refresh) {
        list = ProfileData.mods(c.id)
    }
    // Only the creator (or an admin) manages the mod list.
    val canManage = c.ownerId == Session.uid || Session.isAdmin()
    // canManage gates both the add form and every Remove button; everyone else sees the note
    // instead of the form.
    Column {
        if (canManage) {
            AddByUsername("Add moderator", false) { user, _ ->
                ProfileData.addMod(c.id, user.uid)
                refresh++
            }
        } else {
            Text(
                "Only the Pool's creator can add or remove mods.",
                Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        val entries = list
        if (entries == null) {
            SkeletonPost()
        } else {
            // The creator's row gets a "Creator" subtitle and never a Remove button, even for a
            // manager, so the owner cannot be removed from this list.
            PeopleList(entries, "No mods", { if (it.uid == c.ownerId) "Creator" else null }) { entry, _ ->
                if (canManage && entry.uid != c.ownerId) {
                    TextButton(onClick = {
                        scope.launch {
                            // Adding and removing mods go through ProfileData, while the other
                            // tabs' writes go through Ops.
                            ProfileData.removeMod(c.id, entry.uid)
                            refresh++
                            Toast.makeText(context, "Removed", Toast.LENGTH_SHORT).show()
                        }
                    }) { Text("Remove") }
                }
            }
        }
    }
}

/**
 * Lists pending join requests with approve and deny actions for each requester.
 */
@Composable
private fun JoinTab(c: Community) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var list by remember { mutableStateOf<List<ProfileData.Entry>?>(null) }
    var refresh by remember { mutableStateOf(0) }
    LaunchedEffect(refresh) {
        list = ProfileData.joinRequests(c.id)
    }
    val entries = list
    // For non-private Pools the note is shown above the list, but the list and its actions still
    // render.
    if (c.type != "private") {
        Text(
            "Join requests are only used by private Pools.",
            Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    if (entries == null) {
        SkeletonPost()
    } else {
        // The subtitle is "asked " followed by Fmt.ago of the request's at value.
        PeopleList(entries, "No requests", { "asked " + Fmt.ago(it.at) }) { entry, _ ->
            Row {
                TextButton(onClick = {
                    scope.launch {
                        // Both actions bump refresh once the call returns, so the request list is
                        // fetched again.
                        ProfileData.approveJoin(c.id, entry.uid)
                        refresh++
                        toast(context, "Approved")
                    }
                }) { Text("Approve") }
                TextButton(onClick = {
                    scope.launch {
                        ProfileData.denyJoin(c.id, entry.uid)
                        refresh++
                        toast(context, "Denied")
                    }
                }) { Text("Deny") }
            }
        }
    }
}

/**
 * Edits the Pool's settings as local copies and writes them back together on Save; the icon and
 * banner are the exception and upload as soon as they are picked.
 */
@Composable
private fun SettingsTab(c: Community) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each copy is keyed on c.id, so it survives recomposition and new Community emissions for the
    // same Pool and resets only when a different Pool is shown. Live updates do not overwrite
    // edits in progress.
    var desc by remember(c.id) { mutableStateOf(c.description) }
    var type by remember(c.id) { mutableStateOf(c.type) }
    var nsfw by remember(c.id) { mutableStateOf(c.nsfw) }
    // Rules, flairs and reasons are copied into snapshot state lists so that changes recompose the
    // screen; Save reads these same lists, so whatever the editors change in them is what gets
    // sent.
    val rules = remember(c.id) { mutableStateListOf<String>().apply { addAll(c.rules) } }
    val flairs = remember(c.id) { mutableStateListOf<String>().apply { addAll(c.flairs) } }
    // Starting from the defaults when the Pool has none means a save writes the default reasons
    // out as the Pool's own list.
    val reasons = remember(c.id) {
        mutableStateListOf<String>().apply { addAll(c.removalReasons.ifEmpty { DEFAULT_REASONS }) }
    }

    // A null uri means the picker was cancelled and nothing happens; otherwise the icon is
    // uploaded at once, without waiting for Save.
    val pickIcon = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            scope.launch { uploadIcon(context, uri, c) }
        }
    }
    // Same flow as the icon: a cancelled pick does nothing, and a chosen image is uploaded
    // immediately.
    val pickBanner = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            scope.launch { uploadBanner(context, uri, c) }
        }
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Restricts both pickers to images; the same request object is reused for both
            // launchers.
            val imageOnly = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            PillButton("Change icon", onClick = { pickIcon.launch(imageOnly) }, outlined = true, height = 40.dp)
            PillButton("Change banner", onClick = { pickBanner.launch(imageOnly) }, outlined = true, height = 40.dp)
        }
        // The description keeps only its first 500 characters.
        OutlinedTextField(
            value = desc,
            onValueChange = { desc = it.take(500) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Description") },
            minLines = 3,
        )
        SectionLabel("Type", Modifier.padding(start = 0.dp))
        // Each POOL_TYPES entry is destructured into a key and a label; type stores the key, and
        // that key is what Save sends.
        POOL_TYPES.forEach { (key, label) ->
            Row(
                Modifier.fillMaxWidth().clickable { type = key },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = type == key, onClick = { type = key })
                Text(label, style = MaterialTheme.typography.bodyMedium)
            }
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("18+ / sensitive", Modifier.weight(1f))
            Switch(checked = nsfw, onCheckedChange = { nsfw = it })
        }
        RulesEditor(rules)
        // Flairs and removal reasons reuse the rules editor with their own label and the value 20,
        // while rules use the editor's defaults.
        RulesEditor(flairs, "Flairs", 20)
        RulesEditor(reasons, "Removal reasons", 20)
        PillButton(
            "Save changes",
            onClick = {
                scope.launch {
                    // toList copies each state list, so the call gets plain lists that later edits
                    // on screen cannot change.
                    ProfileData.updateCommunity(c.id, mapOf("description" to desc.trim(), "type" to type, "nsfw" to nsfw, "rules" to rules.toList(), "flairs" to flairs.toList(), "removalReasons" to reasons.toList()))
                    Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show()
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Loads the mod log once, resolves the acting mods' names, and lists each action with who did it
 * and how long ago.
 */
@Composable
private fun LogTab(c: Community) {
    var list by remember { mutableStateOf<List<ProfileData.Entry>?>(null) }
    val names = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Keyed on Unit, so the log loads only once each time this tab enters composition; unlike the
    // other tabs there is no refresh counter.
    LaunchedEffect(Unit) {
        val entries = ProfileData.modlog(c.id)
        // The list is published before the names are resolved, so rows show "…" as the actor until
        // the lookups finish.
        list = entries
        // Resolve each acting mod's uid to a username once.
        names.value = entries
            .mapNotNull { it.extra["by"] as? String }
            .distinct()
            .associateWith { Feeds.user(it)?.username ?: "?" }
    }
    val entries = list
    if (entries == null) {
        SkeletonPost()
    } else if (entries.isEmpty()) {
        EmptyState("No mod actions yet")
    } else {
        LazyColumn(
            contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each row reads "action · target", then who did it, when and why; a user that cannot
            // be found is stored as "?".
            items(entries.size, key = { entries[it].uid }) { index -> LogTabItemsDefault4(entries, names, index) }
        }
    }
}
