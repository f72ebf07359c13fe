/*
 * The text composer: a post, a thread (several parts posted as a reply chain), a poll, a Pool post
 * (title, body, flair), with picked photos and videos, a link, and the options sheet (who can see
 * it, who can reply, hide counts, NSFW, spoiler). The screen owns every draft state; the body is
 * ComposerScreenContent, and Post runs ComposerScreenSubmit.
 */
package com.dranevia.social.ui.home

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.HomeData
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.Visibility
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.PillButton
import kotlinx.coroutines.launch

/** Poll lengths offered, in hours, with their labels. */
internal val POLL_HOURS = listOf(1 to "1 hour", 24 to "1 day", 72 to "3 days", 168 to "1 week")

/**
 * The composer keeps every draft field as remembered state and works out from them whether Post is
 * enabled. It hands the same states to ComposerScreenContent for the body and to
 * ComposerScreenSubmit for sending. Pressing Post sets busy first, which keeps the button disabled
 * while busy is non-null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposerScreen(s: Screen.Composer) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val content = SettingsStore.value.content
    // The thread starts as one part seeded with the screen's text. TextFieldValue keeps the cursor
    // position, which the mention lookup reads.
    val thread = remember { mutableStateListOf(TextFieldValue(s.text)) }
    val picks = remember { mutableStateListOf<Pick>() }
    val busy = remember { mutableStateOf<String?>(null) }
    // Pool mode applies when the screen asks for a community post, or when it comes with a Pool
    // id, which pool below also preselects.
    val community = remember { mutableStateOf(s.kind == "community" || s.communityId != null) }
    val pool = remember { mutableStateOf(s.communityId) }
    val flair = remember { mutableStateOf<String?>(null) }
    val title = remember { mutableStateOf("") }
    val body = remember { mutableStateOf("") }
    val focusIdx = remember { mutableStateOf(0) }
    val mentionList = remember { mutableStateOf(emptyList<UserProfile>()) }
    // A poll screen starts with two empty options; null means the post has no poll.
    val poll = remember { mutableStateOf<List<String>?>(if (s.kind == "poll") listOf("", "") else null) }
    val altFor = remember { mutableStateOf<Int?>(null) }
    // 24 hours is the "1 day" entry of POLL_HOURS.
    val pollHours = remember { mutableStateOf(24) }
    val link = remember { mutableStateOf<String?>(null) }
    val options = remember { mutableStateOf(false) }
    val vis = remember { mutableStateOf(content.defaultVisibility) }
    val limitReplies = remember { mutableStateOf("everyone") }
    val hideCounts = remember { mutableStateOf(content.hideLikeCountsOnMyPosts) }
    val nsfw = remember { mutableStateOf(false) }
    val spoiler = remember { mutableStateOf(false) }
    // The joined Pools are fetched once; any failure leaves the list empty.
    val pools = produceState(emptyList<String>()) { value = runCatching { Feeds.joinedPools() }.getOrDefault(emptyList()) }
    val flairs = remember { mutableStateOf(emptyList<String>()) }
    // Recreated from the new visibility's label whenever vis changes.
    val visLabel = remember(vis.value) { mutableStateOf(vis.value.label) }
    // Takes up to four items per pick and appends each one. An item is marked as video when its
    // MIME type starts with "video".
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(4)) { uris ->
        uris.forEach { u -> picks.add(Pick(u, ctx.contentResolver.getType(u)?.startsWith("video") == true)) }
    }

    // The "@name" being typed before the cursor of the focused part, if any.
    val focused = thread.getOrNull(focusIdx.value)
    // Only the text before the cursor counts, with the cursor clamped into the text. "hi @an" with
    // the cursor at the end gives "an", while "hi @an " gives null because the match must end at
    // the cursor.
    val mention = focused?.let { v ->
        val before = v.text.substring(0, v.selection.start.coerceIn(0, v.text.length))
        Regex("@([A-Za-z0-9_.]{1,30})$").find(before)?.groupValues?.get(1)
    }
    // Keyed on the name, so each new prefix cancels the previous lookup. A null name or a failed
    // lookup empties the list.
    LaunchedEffect(mention) {
        mentionList.value = if (mention == null) emptyList() else runCatching { HomeData.usersByPrefix(mention) }.getOrDefault(emptyList())
    }
    // Tags already used elsewhere, offered while the last part ends in "#word".
    val suggestions = produceState(emptyList<String>(), thread.lastOrNull()?.text) {
        // Only the last part is checked. If it ends in "#Ko", the code keeps popular tags that
        // start with "ko", drops "ko" itself, and keeps at most six.
        val word = Regex("#([\\p{L}\\p{N}_]{1,50})$").find(thread.lastOrNull()?.text.orEmpty())?.groupValues?.get(1)
        value = if (word == null) emptyList() else runCatching { Feeds.popularTags() }.getOrDefault(emptyList())
            .filter { it.startsWith(word.lowercase()) && it != word.lowercase() }.take(6)
    }.value

    val text = thread.firstOrNull()?.text.orEmpty()
    // Nothing can be posted while busy. A Pool post needs a title and a Pool. A poll needs text in
    // the first part and two filled options, so ["Yes", ""] is not enough. A plain post needs text
    // or media.
    val canPost = busy.value == null && when {
        community.value -> title.value.isNotBlank() && pool.value != null
        poll.value != null -> text.isNotBlank() && poll.value!!.count { it.isNotBlank() } >= 2
        else -> text.isNotBlank() || picks.isNotEmpty()
    }
    // Built on every recomposition from the current states, so run() sees the latest draft.
    val submit = ComposerScreenSubmit(
        picks, thread, s, ctx, vis, poll, community, title, body, pool, pollHours, link, nsfw, spoiler,
        flair, hideCounts, limitReplies, busy,
    )
    Scaffold(
        topBar = {
            BackBar(
                when {
                    // Reply takes precedence over quote, and both over Pool post.
                    s.replyTo != null -> "Reply"
                    s.quoteOf != null -> "Quote"
                    community.value -> "Pool post"
                    else -> "New post"
                },
            ) {
                // busy is set before the launch, which makes canPost false and blocks a second tap
                // while the post is sent.
                PillButton(
                    if (busy.value != null) "…" else "Post",
                    { busy.value = "Posting…"; scope.launch { submit.run() } },
                    Modifier.padding(end = 8.dp), enabled = canPost, height = 40.dp,
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        ComposerScreenContent(
            pad, s, thread, mention, picks, suggestions, busy, community, pools, pool, flair, flairs, title, body,
            focusIdx, mentionList, poll, altFor, pollHours, link, picks.any { it.isVideo }, picker, options, visLabel,
        )
    }
    // The ALT badge of a photo opens its alt text editor.
    altFor.value?.let { i ->
        if (i in picks.indices) AlertDialog(
            onDismissRequest = { altFor.value = null }, confirmButton = { AltTextConfirmButton(altFor) },
            text = { AltTextEditor(picks[i].alt) { picks[i] = picks[i].copy(alt = it) } },
        )
    }
    if (options.value) {
        // Dismissing the sheet only hides it; the choices stay in their states.
        ModalBottomSheet({ options.value = false }) {
            Box(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
                ComposerSheetToggles(vis, limitReplies, hideCounts, nsfw, spoiler)
            }
        }
    }
}

/** Characters used out of [max], as a small ring; the count shows once close to the limit. */
@Composable
internal fun CharRing(used: Int, max: Int) {
    // With max 500, used 490 leaves 10 and the count shows "10". used 510 leaves -10, which turns
    // the ring to the error colour.
    val left = max - used
    Box(Modifier.size(28.dp), contentAlignment = Alignment.Center) {
        // Progress is clamped, so going over the limit keeps the ring full.
        CircularProgressIndicator(
            { (used.toFloat() / max).coerceIn(0f, 1f) }, Modifier.size(24.dp), strokeWidth = 2.dp,
            color = if (left < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        )
        if (left <= 20) Text("$left", style = MaterialTheme.typography.labelSmall)
    }
}

/** People matching the "@name" being typed; a tap inserts the username. */
@Composable
internal fun MentionSuggestions(users: List<UserProfile>, onPick: (UserProfile) -> Unit) {
    // An empty list draws no row at all.
    if (users.isEmpty()) return
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        for (u in users) {
            Row(Modifier.clickable { onPick(u) }.padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The avatar falls back to the username when the display name is blank.
                Avatar(u.avatar, u.displayName.ifBlank { u.username }, size = 24.dp)
                Text(" @${u.username}", style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}
