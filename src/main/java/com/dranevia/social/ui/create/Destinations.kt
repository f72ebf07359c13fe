/*
 * Shows a bottom sheet where the user picks where a piece of content is shared and with what
 * visibility. Dest draws one switchable row whose extra controls appear only while it is on.
 * DestinationsSheet works out which destinations the current role and config allow and seeds each
 * toggle from the initial set. A single launched effect loads pools, popular tags and snap
 * targets. All of this state is then passed to DestinationsSheetContent inside a ModalBottomSheet.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Interests
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.Destination
import com.dranevia.social.ui.u4.ModalBottomSheet
import kotlinx.coroutines.flow.first

/** Visibility choices as id to label. */
val VIS = listOf(
    "public" to "Public", "unlisted" to "Unlisted", "followers" to "Followers",
    "closefriends" to "Close Friends", "private" to "Only me",
)

/** Toggleable destination row: icon, title, detail and a switch; [expanded] shows below while on. */
@Composable
fun Dest(
    icon: ImageVector, title: String, detail: String,
    on: Boolean, toggle: (Boolean) -> Unit,
    expanded: @Composable () -> Unit,
) {
    androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
        .clip(RoundedCornerShape(20.dp)).then(if (on) Modifier.padding(0.dp) else Modifier)) {
        // The whole header row is clickable and sends the inverted value to toggle, while the
        // Switch passes its own new value, so both routes go through the same callback.
        Row(Modifier.fillMaxWidth().clickable { toggle(!on) }.padding(horizontal = 8.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(14.dp))
            // Weight 1 lets the title and detail column take the free width, which keeps the
            // switch at the row's end.
            androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            Switch(on, toggle)
        }
        // The expanded content is composed only while the row is on, with an 8dp gap under it.
        if (on) {
            expanded()
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Sheet for choosing where a piece of content is shared.
 * [onShare] receives the final plan.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DestinationsSheet(
    isVideo: Boolean,
    initial: Set<Destination>,
    initialTarget: String?,
    caption0: String, tags0: String,
    onDismiss: () -> Unit,
    onOpenSnap: (() -> Unit)? = null,
    snapCount: Double = 0.0,
    onEditInWake: ((Set<Destination>, String, String) -> Unit)? = null,
    onShare: (Plan) -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val cfg = Session.config.value
    val role = Session.role
    // Each destination needs a role permission and, where present, its feature switch.
    val stAvail = role.can("canPostStory") && cfg.feature("stories")
    val shAvail = isVideo && role.can("canUploadVideo") && cfg.feature("shorts")
    val poAvail = role.can("canPost")
    val snAvail = role.can("canDM") && cfg.feature("snaps")
    // The visibility id from user settings is the starting audience for both Short and feed posts,
    // while Story starts at "followers".
    val defaultVis = SettingsStore.value.content.defaultVisibility.id

    // remember has no keys here, so these starting values are worked out only on first
    // composition, and later changes to initial or availability are not picked up.
    val story = remember { mutableStateOf(stAvail && Destination.Story in initial) }
    val storyRole = remember { mutableStateOf("followers") }
    // A video with nothing but Post picked starts as a Short instead of a Post.
    val fresh = isVideo && shAvail && (initial.isEmpty() || initial == setOf(Destination.Post))
    // Example: a video with shorts available and initial = {Post} gives fresh = true, so short
    // starts on and feed starts off.
    val short = remember { mutableStateOf(shAvail && (Destination.Short in initial || fresh)) }
    val shortRole = remember { mutableStateOf(defaultVis) }
    val shortTap = remember { mutableStateOf("") }
    // && binds tighter than ||, so feed is on when Post was picked and this is not a fresh video,
    // or when nothing was picked and the content is not a video.
    val feed = remember { mutableStateOf(poAvail && (Destination.Post in initial && !fresh || initial.isEmpty() && !isVideo)) }
    val feedRole = remember { mutableStateOf(defaultVis) }
    // Snap is preselected when it was in the initial set or when a target chat was passed in,
    // provided snaps are available.
    val drop = remember { mutableStateOf(snAvail && (Destination.Snap in initial || initialTarget != null)) }
    val longCaption = remember { mutableStateOf(false) }
    val caption = remember { mutableStateOf(caption0) }
    val tags = remember { mutableStateOf(tags0) }
    val nsfw = remember { mutableStateOf(false) }
    val tagCap = remember { mutableStateOf(10) }
    val sharing = remember { mutableStateOf(false) }
    // pollOn starts from Destination.Pool in initial without any role or feature check.
    val pollOn = remember { mutableStateOf(Destination.Pool in initial) }
    val pollA = remember { mutableStateOf<String?>(null) }
    val pollB = remember { mutableStateOf("") }

    // These are snapshot state lists, so each target appended by the effect below recomposes the
    // sheet as it arrives.
    val pools = remember { mutableStateListOf<String>() }
    val friends = remember { mutableStateListOf<SnapTarget>() }
    var popular by remember { mutableStateOf<List<String>>(emptyList()) }
    // Keyed on Unit, this loading runs once while the sheet is in composition.
    LaunchedEffect(Unit) {
        pools += Feeds.joinedPools()
        // If the popular tags fail to load, the list stays empty.
        popular = runCatching { Feeds.popularTags(40) }.getOrDefault(emptyList())
        // Snap targets: active chats you are already in, keyed by the chat id.
        val me = Session.uid ?: return@LaunchedEffect
        // Only the first value emitted by the chats flow is used, and a failure gives no chats.
        val chats = runCatching { Chats.myChats().first() }.getOrDefault(emptyList())
        val dmUids = hashSetOf<String>()
        // At most 40 active chats are used. For a DM, the other person is recorded in dmUids so
        // the follow pass skips them, and their name falls back to "Chat".
        chats.filter { it.status == "active" }.take(40).forEach { c ->
            if (c.type == "dm") {
                val other = c.other(me); dmUids += other
                val u = Feeds.user(other)
                friends += SnapTarget(c.id, u?.displayName ?: "Chat", u?.snap())
            } else friends += SnapTarget(c.id, c.name.ifBlank { "Group" }, null)
        }
        // Then anyone you follow that you have no DM with yet, keyed "u:<uid>".
        Feeds.following().filter { it !in dmUids }.take(40).forEach { uid ->
            Feeds.user(uid)?.let { u -> friends += SnapTarget("u:$uid", u.displayName, u.snap()) }
        }
    }
    // The passed-in target is added once as an extra snap target.
    val extraTargets = remember {
        mutableStateListOf<String>().apply { if (initialTarget != null) add(initialTarget) }
    }

    // Suggestions are recomputed when caption, tags or popular changes.
    val live = remember(caption.value, tags.value, popular) { Interests.suggest("${caption.value} ${tags.value}", popular) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // Every value is passed by position, so this argument order must match the parameter order
        // of DestinationsSheetContent.
        DestinationsSheetContent(isVideo, onOpenSnap, snapCount, cfg, live,
            stAvail, shAvail, poAvail, pools, snAvail, extraTargets, onShare, longCaption,
            caption, tags, nsfw, story, storyRole, short, shortRole, shortTap, feed, feedRole,
            pollOn, pollA, pollB, drop, friends, tagCap, sharing, onEditInWake)
    }
}
