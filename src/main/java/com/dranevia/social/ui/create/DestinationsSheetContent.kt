/*
 * Shows a scrollable sheet of share choices. Every value lives in MutableState holders passed in
 * by the caller, so the choices are owned outside this composable and survive its recompositions.
 * Each edit writes straight back through delegated vars. Each recomposition then parses the
 * current values into a Plan, and the Share button's label and enabled state come from that Plan
 * and the Pool fields. For a video with a deep-dive handler, a switch can replace the whole list
 * with a long-form card.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoStories
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Movie
import androidx.compose.material.icons.rounded.Notes
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AppConfig
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Destination
import com.dranevia.social.ui.common.ChipRow
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.u3social.LongFormCard
import com.dranevia.social.ui.u3social.ShortLongSwitch

/**
 * Content of the share destinations sheet: caption, tags, the sensitive-content flag and the
 * destinations the user may publish to (story, Short, post, Pool, snap). The Share button builds
 * a [Plan] from the current choices and hands it to [onShare].
 */
@Composable
internal fun ColumnScope.DestinationsSheetContent(
    isVideo: Boolean,
    onDeepDive: (() -> Unit)?,
    videoSec: Double,
    cfg: AppConfig,
    suggestions: List<String>,
    canStory: Boolean,
    canShort: Boolean,
    canPost: Boolean,
    pools: SnapshotStateList<String>,
    canSnap: Boolean,
    snaps: SnapshotStateList<String>,
    onShare: (Plan) -> Unit,
    longFormState: MutableState<Boolean>,
    captionState: MutableState<String>,
    tagsState: MutableState<String>,
    nsfwState: MutableState<Boolean>,
    storyState: MutableState<Boolean>,
    storyVisState: MutableState<String>,
    shortState: MutableState<Boolean>,
    shortVisState: MutableState<String>,
    shortPoolState: MutableState<String>,
    postState: MutableState<Boolean>,
    postVisState: MutableState<String>,
    poolOnState: MutableState<Boolean>,
    poolState: MutableState<String?>,
    poolTitleState: MutableState<String>,
    snapOnState: MutableState<Boolean>,
    friends: SnapshotStateList<SnapTarget>,
    snapSecsState: MutableState<Int>,
    snapReplayState: MutableState<Boolean>,
    onEditInWake: ((Set<Destination>, String, String) -> Unit)? = null,
) {
    // Each delegated var reads and writes one of the caller's holders, so an assignment below
    // triggers recomposition of the sheet. snapSecs and snapReplay are set by the snap list and
    // flow into the Plan.
    var longForm by longFormState
    var caption by captionState
    var tags by tagsState
    var nsfw by nsfwState
    var story by storyState
    var storyVis by storyVisState
    var short by shortState
    var shortVis by shortVisState
    var shortPool by shortPoolState
    var post by postState
    var postVis by postVisState
    var poolOn by poolOnState
    var pool by poolState
    var poolTitle by poolTitleState
    var snapOn by snapOnState
    val snapSecs by snapSecsState
    val snapReplay by snapReplayState
    // heightIn caps the sheet at 760dp and verticalScroll lets taller content scroll inside that
    // cap. imePadding keeps the text fields clear of the on-screen keyboard.
    Column(
        Modifier.fillMaxWidth().heightIn(max = 760.dp).verticalScroll(rememberScrollState()).imePadding()
            .padding(bottom = 16.dp)
    ) {
        Text("Post to", Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            style = MaterialTheme.typography.headlineSmall)
        // The clip goes to Wake with what is picked so far; Wake brings it back to a Create filled with them.
        if (onEditInWake != null) TextButton(onClick = {
            onEditInWake(setOfNotNull(Destination.Story.takeIf { story }, Destination.Short.takeIf { short },
                Destination.Post.takeIf { post }, Destination.Pool.takeIf { poolOn }, Destination.Snap.takeIf { snapOn }), caption, tags)
        }, Modifier.padding(horizontal = 8.dp)) { Text("Edit in Wake") }
        if (isVideo && onDeepDive != null) {
            // The third argument is Session.role.num for "maxVideoSeconds", with
            // cfg.maxVideoSeconds given as its second argument.
            ShortLongSwitch(longForm == true, videoSec, Session.role.num("maxVideoSeconds", cfg.maxVideoSeconds)) {
                longForm = it
            }
            if (longForm == true) {
                LongFormCard(videoSec, onDeepDive)
                // return@Column ends the column body early, so in long-form mode the caption,
                // tags, destinations and Share button are not composed at all.
                return@Column
            }
        }
        Text("Pick as many as you like.", Modifier.padding(horizontal = 20.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = caption, onValueChange = { caption = it.take(2200) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            label = { Text("Caption") }, maxLines = 5, minLines = 2, shape = RoundedCornerShape(16.dp))
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = tags, onValueChange = { tags = it },
            label = { Text("Tags") }, placeholder = { Text("Discovery + your tag signature") },
            singleLine = true, shape = RoundedCornerShape(16.dp),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp))
        // Suggested tags; tapping one appends it to the tags field
        if (suggestions.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            ChipRow(
                suggestions, null,
                { s -> "#$s" },
                { t -> tags = "${tags.trim()} #$t".trim() },
                contentPadding = PaddingValues(horizontal = 20.dp))
        }
        // The whole row toggles the flag, not only the switch.
        Row(Modifier.fillMaxWidth().clickable { nsfw = !nsfw }.padding(horizontal = 20.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text("Sensitive content (blurred until tapped)", style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f))
            Switch(nsfw, { nsfw = it })
        }

        // User-facing label for a visibility value.
        fun visLine(v: String) = when (v) { "public" -> "Public"; "closefriends" -> "Close friends"; else -> "Friends" }
        // Chip order is friends, close friends, public, with the audience ids of data.Visibility (a
        // story starts at "followers"). visLine labels any value other than public or closefriends
        // as Friends.
        val visibilities = listOf("followers", "closefriends", "public")
        // Pools are listed by name, shown as "p/name".
        fun poolName(id: String) = "p/$id"

        if (canStory) {
            Dest(Icons.Rounded.AutoStories, "Your story", "Gone after 24 hours", story, { story = it }) {
                ChipRow(visibilities, storyVis, { visLine(it) }, { storyVis = it })
            }
        }
        if (canShort) {
            Dest(Icons.Rounded.Movie, "Short", "Vertical video in the Shorts feed", short, { short = it }) {
                ChipRow(visibilities, shortVis, { visLine(it) }, { shortVis = it })
                if (pools.isNotEmpty()) {
                    // shortPool uses the empty string for no pool: ifEmpty turns it into null for
                    // the selected argument. Tapping the selected chip resets it to "", and
                    // tapping another chip replaces it.
                    ChipRow(pools.toList(), shortPool.ifEmpty { null }, { id -> poolName(id) },
                        { id -> shortPool = if (id == shortPool) "" else id })
                }
            }
        }
        if (canPost) {
            Dest(Icons.Rounded.Notes, "Post", "On your profile and in feeds", post, { post = it }) {
                ChipRow(visibilities, postVis, { visLine(it) }, { postVis = it })
            }
        }
        if (canPost && pools.isNotEmpty()) {
            // Optional placement of the post into one of the user's Pools, with its own title
            Dest(Icons.Rounded.Groups, "Pool", "Post into one of your Pools", poolOn, { poolOn = it }) {
                Text("Pool", style = MaterialTheme.typography.labelMedium)
                // Unlike shortPool, this callback always assigns the tapped id, so the choice can
                // be changed here but not cleared back to null.
                ChipRow(pools.toList(), pool, { id -> poolName(id) }, { pool = it })
                // The title field appears only once a pool is picked. The title is required for
                // Share when the Pool toggle is on.
                if (pool != null) {
                    OutlinedTextField(value = poolTitle, onValueChange = { poolTitle = it },
                        label = { Text("Post title") }, singleLine = true,
                        modifier = Modifier.fillMaxWidth().padding(start = 44.dp, end = 12.dp))
                }
            }
        }

        if (canSnap) {
            Dest(Icons.Rounded.Bolt, "Snap to friends", "Disappears after it's opened", snapOn, { snapOn = it }) {
                // The length (photos), one replay and the friends: the picked friends go into the caller-owned
                // snaps list, which is kept even while snapOn is off. The Plan ignores it in that case.
                DestinationsSheetSnapList(isVideo, friends, snapSecsState, snapReplayState, snaps)()
            }
        }

        Spacer(Modifier.height(16.dp))
        // Each run of 1 to 40 letters, digits or underscores, with an optional leading #, becomes
        // one lowercased tag, and repeats are dropped. For example, "#Cat, dog #cat hello-world"
        // yields cat, dog, hello, world. A run longer than 40 characters is split into several
        // tags, because findAll resumes matching right after each 40-character match.
        val tagList = Regex("#?([A-Za-z0-9_]{1,40})").findAll(tags)
            .map { it.groupValues[1].lowercase() }
            .filter { it.isNotBlank() }
            .distinct()
            .toList()
        // The Plan is rebuilt on every recomposition. postPool is set only while poolOn is true,
        // and snaps becomes an empty set while snapOn is false. postTitle is passed through even
        // when the Pool toggle is off.
        val plan = Plan(
            caption = caption,
            tags = tagList,
            nsfw = nsfw,
            short = short,
            shortPool = shortPool,
            story = story,
            storyVis = storyVis,
            shortVis = shortVis,
            post = post,
            postVis = postVis,
            pool = if (poolOn == true) pool else null,
            poolTitle = poolTitle,
            snapTo = if (snapOn == true) snaps.toSet() else emptySet(),
            snapSecs = snapSecs,
            snapReplay = snapReplay,
        )
        // chosen is taken from the Plan's any property.
        val chosen = plan.any
        // With the Pool toggle on, Share also needs a picked pool and a non-blank title. Worked
        // cases: pool picked and title "  " gives disabled with "Add a Pool title". No pool picked
        // and title "x" gives disabled with "Pick where to post", since the title check alone is
        // not blank.
        val enabled = chosen && (poolOn != true || (pool != null && !poolTitle.isBlank()))
        PillButton(
            text = when {
                enabled -> "Share"
                poolOn == true && poolTitle.isBlank() -> "Add a Pool title"
                else -> "Pick where to post"
            },
            onClick = { onShare(plan) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            icon = Icons.Rounded.Send,
            enabled = enabled,
        )
    }
}
