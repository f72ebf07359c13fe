/*
 * Compose screens and widgets for pools, plus a helper that queues a pool image upload.
 * CommunityScreen keys its state on the lowercased id and runs three effects: one reads the
 * membership, moderator and join-request flags, one reloads posts when sort, window, membership or
 * the reload counter change, and one turns pinned ids into posts. CreateCommunityScreen derives a
 * slug from the typed name, checks it against a pattern and a reserved list, then asks whether it
 * is taken after a short pause. The small composables below render values owned by their caller.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Session
import com.dranevia.social.data.Sort
import com.dranevia.social.data.Target
import com.dranevia.social.data.TopWindow
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.SectionLabel
import kotlinx.coroutines.delay
import java.util.regex.Pattern
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import com.dranevia.social.ui.common.PillButton
import kotlinx.coroutines.launch

/**
 * Each pair is a stored type key followed by its display label; the first key equals the default
 * kind in CreateCommunityScreen.
 */
val POOL_TYPES = listOf(
    "public" to "Public \u2014 anyone can see, join and post",
    "restricted" to "Restricted \u2014 anyone can see and join; only approved members post",
    "private" to "Private \u2014 only members can see posts; joining needs approval"
)

@Composable
fun CommunityScreen(id: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Lowercasing makes "Cats" and "cats" share every remember and effect key below.
    val name = id.lowercase()
    // remember(name) rebuilds the flow only when the name changes; the value is null until the
    // flow emits, which is why the title falls back to "Pool".
    val community by remember(name) { Feeds.communityFlow(name) }.collectAsState(null)
    var loaded by remember { mutableStateOf(false) }
    // Sets loaded to true 2500 ms after each new name, whether or not any data has arrived.
    LaunchedEffect(name) { delay(2500); loaded = true }
    // These flags are keyed on name, so they reset to false when switching pools before the effect
    // below refills them.
    var member by remember(name) { mutableStateOf(false) }
    var isMod by remember(name) { mutableStateOf(false) }
    var asked by remember(name) { mutableStateOf(false) }
    // rememberSaveable keeps the chosen sort and window across configuration changes, unlike the
    // plain remember state around it.
    var sort by rememberSaveable { mutableStateOf(Sort.Hot) }
    var window by rememberSaveable { mutableStateOf(TopWindow.Day) }
    var shown by remember { mutableStateOf<List<Post>?>(null) }
    var pinned by remember { mutableStateOf<List<Post>>(emptyList()) }
    // Bumped to reload membership and posts
    var reload by remember { mutableStateOf(0) }
    var refreshing by remember { mutableStateOf(false) }
    var dialogOpen by remember { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }

    // Reruns on each name change and each bump of reload; a user whose Session marks them as a
    // moderator counts as a moderator here too.
    LaunchedEffect(name, reload) {
        member = ProfileData.isMember(name)
        isMod = ProfileData.isMod(name) || Session.isMod
        asked = ProfileData.requestedJoin(name)
    }
    // member is a key, so joining or leaving refetches posts. Setting shown to null first marks
    // loading; a failed fetch yields an empty list rather than null. refreshing is cleared only
    // after the fetch ends.
    LaunchedEffect(name, sort, window, member, reload) {
        shown = null
        shown = runCatching { Feeds.communityPosts(name, sort, window, member) }.getOrDefault(emptyList())
        refreshing = false
    }
    // Reruns only when the pinned id list changes; ids are fetched in order, those resolving to
    // null are dropped, and removed posts are filtered out.
    LaunchedEffect(community?.pinned) {
        pinned = (community?.pinned ?: emptyList()).mapNotNull { Feeds.post(it) }.filterNot { it.removed }
    }
    Scaffold(
        topBar = {
            BackBar(community?.let { "p/${it.name}" } ?: "Pool") { }
        },
        floatingActionButton = { }
    ) { }
}

@Composable
fun CreateCommunityScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val cfg by Session.config.collectAsState()
    val nameState = remember { mutableStateOf("") }; var name by nameState
    val descState = remember { mutableStateOf("") }; var desc by descState
    val kindState = remember { mutableStateOf("public") }; var kind by kindState
    val nsfwState = remember { mutableStateOf(false) }; var nsfw by nsfwState
    val rules = remember { mutableStateListOf("Be kind", "Stay on topic") }
    val iconState = remember { mutableStateOf<Uri?>(null) }; var icon by iconState
    val bannerState = remember { mutableStateOf<Uri?>(null) }; var banner by bannerState
    val takenState = remember { mutableStateOf<Boolean?>(null) }; var taken by takenState
    val submittingState = remember { mutableStateOf(false) }; var submitting by submittingState
    // Recomputed on every recomposition, e.g. "My_Pool" gives "my_pool".
    val slug = name.lowercase()
    // A slug is valid only with 3 to 24 lowercase letters, digits or underscores that are not
    // reserved: "ab" fails on length, "my-pool" on the hyphen, "Help" because "help" is reserved,
    // while "my_pool" passes.
    val valid = Pattern.compile("^[a-z0-9_]{3,24}\$").matcher(slug).matches() &&
        slug !in setOf("admin", "owner", "ripple", "mod", "mods", "official", "support", "help")
    // Restarts on every slug change, which cancels any pending check. Invalid slugs never reach
    // Feeds, and the 400 ms delay debounces lookups while typing. taken ends true if a community
    // exists, false if not, and null while pending or when the lookup throws.
    LaunchedEffect(slug) {
        taken = null
        if (!valid) return@LaunchedEffect
        delay(400); taken = runCatching { Feeds.community(slug) != null }.getOrNull()
    }
    // Keeps the previous pick when the picker is cancelled
    val iconPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        icon = uri ?: icon
    }
    // As with the icon picker, a cancelled pick returns null and the old banner stays.
    val bannerPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        banner = uri ?: banner
    }
    // Access needs both the role permission and the config feature flag.
    val hasAccess = Session.role.can("canCreateCommunity") && cfg.feature("communities")
    Scaffold(topBar = { BackBar("Create pool") }) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(name, { name = it.take(24) }, Modifier.fillMaxWidth(), label = { Text("Name") },
                prefix = { Text("p/") }, singleLine = true,
                supportingText = { CreateCommunityNameHint(slug, valid, nameState, takenState) })
            OutlinedTextField(desc, { desc = it.take(500) }, Modifier.fillMaxWidth(), label = { Text("Description") }, minLines = 2)
            // public: anyone joins; restricted: join requests; private: members only see posts.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf("public", "restricted", "private").forEach { t ->
                    FilterChip(kind == t, { kind = t }, { Text(t.replaceFirstChar { it.uppercase() }) })
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("NSFW", Modifier.weight(1f)); Switch(nsfw, { nsfw = it })
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ImagePick("Icon", icon) { iconPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
                ImagePick("Banner", banner) { bannerPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
            }
            RulesEditor(rules)
            PillButton("Create a Pool", {
                submitting = true
                scope.launch { createCommunityAndOpen(slug, rules.toList(), descState, kindState, nsfwState, iconState, ctx, bannerState, submittingState) }
            }, Modifier.fillMaxWidth(), enabled = hasAccess && valid && taken == false && !submitting, primary = true)
        }
    }
}

@Composable
private fun ImagePick(label: String, uri: Uri?, onPick: () -> Unit) {
    // Only the exact, case-sensitive label "Banner" gets a 160 by 80 tile; any other label gets an
    // 80 by 80 square.
    val width = if (label == "Banner") 160 else 80
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier
                .size(width.dp, 80.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    Brush.linearGradient(
                        listOf(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.tertiaryContainer)
                    )
                )
                .clickable(onClick = onPick),
            contentAlignment = Alignment.Center
        ) {
            // A picked image is cropped to fill the tile; until then an add icon shows, with the
            // label in its content description.
            if (uri != null) AsyncImage(uri, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
            else Icon(Icons.Default.Add, "Pick $label")
        }
        Text(label, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
fun RulesEditor(rules: MutableList<String>, label: String = "Rules", max: Int = 15) {
    SectionLabel(label, Modifier.padding(start = 0.dp))
    rules.forEachIndexed { i, rule ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = rule,
                onValueChange = { rules[i] = it.take(200) },
                modifier = Modifier.weight(1f),
                label = { Text((i + 1).toString()) },
                singleLine = true
            )
            // Removing by index shifts later rules up, so their numbered labels change.
            IconButton(onClick = { rules.removeAt(i) }) { Icon(Icons.Default.Close, null) }
        }
    }
    // The add button hides once the list holds max entries; with the default 15, a 16th rule
    // cannot be added here.
    if (rules.size < max) TextButton(onClick = { rules.add("") }) { Text("Add rule") }
}

@Composable
fun TypeBadge(t: String) {
    Box(
        Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(8.dp, 2.dp)
    ) {
        Text(
            t.replaceFirstChar { it.uppercase() },
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Passes 1600 to MediaPrep for kind "banner" and 512 for any other kind. The prepared file's path,
 * mime type and dimensions go into one job targeting the community's kind slot, with "Updating
 * p/<name>" as its label.
 */
suspend fun uploadPoolImage(ctx: Context, uri: Uri, name: String, kind: String) {
    val p = MediaPrep.image(ctx, uri, if (kind == "banner") 1600 else 512)
    val id = Ops.newId("uploads")
    Uploads.enqueue(
        UpJob(id, "community", "public", name,
            listOf(UpFile(p.file.path, p.mime, "image", p.w, p.h)),
            Target("community", field = kind, scopeId = name),
            "Updating p/$name")
    )
}
