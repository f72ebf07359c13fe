/*
 * Shows a sequence of story rings full-screen and moves through them by a timer, taps, swipes and
 * video playback. A one-shot load fills the ring list and picks the starting ring and the first
 * unseen story. The pair ringIndex and storyIndex is the single cursor that next, prev, nextAuthor
 * and prevAuthor move. Two effects keyed on the current story drive the shared progress
 * Animatable: a polling loop for video and a 5 s tween for images. Both call next() when they
 * finish. Pause flags from holding, typing, the report control and the viewers sheet feed the
 * timer effect, which restarts whenever any of them changes.
 */
package com.dranevia.social.ui.create

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Codecs
import com.dranevia.social.data.MediaHttp
import com.dranevia.social.data.Session
import com.dranevia.social.data.Snap
import com.dranevia.social.data.Stories
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.NameLine
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.u4.ModalBottomSheet
import com.dranevia.social.ui.u4fixes.report.ReportIconButton
import com.dranevia.social.ui.u4fixes.report.ReportTarget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Emoji shown left to right in the reaction row of other users' stories; each tap sends the tapped
 * emoji as it stands.
 */
private val REACTIONS = listOf("🌊", "😂", "😮", "😢", "🔥", "👏")

/**
 * Full-bleed story viewer — segmented progress bars, tap zones, hold to pause,
 * viewer count and delete (own stories).
 */
@Composable
fun StoryViewerScreen(authorIds: List<String>, startAuthor: String) {
    // The context goes to the player builder and to the Stories calls for delete, highlight, react
    // and reply.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Rings in display order; filled once by the load effect and never reordered afterwards.
    val rings = remember { mutableStateListOf<Stories.Ring>() }
    var loaded by remember { mutableStateOf(false) }
    // Cursor into rings and into that ring's stories; every navigation helper rewrites both as a
    // pair.
    val ai = remember { mutableIntStateOf(0) }; var ringIndex by ai
    val si = remember { mutableIntStateOf(0) }; var storyIndex by si
    var paused by remember { mutableStateOf(false) }
    var typing by remember { mutableStateOf(false) }
    // Null means the viewers sheet is closed; any non-null list, even an empty one, opens the
    // sheet and holds the image timer.
    var viewers by remember { mutableStateOf<List<Pair<Snap, String?>>?>(null) }
    // Shared 0..1 progress for the current segment, written by the video poll loop or the image
    // tween depending on the media type.
    val progress = remember { Animatable(0f) }
    // Remembers which story the timer last started, so a progress reset happens only on a real
    // story change and not on a pause toggle.
    var lastId by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        // A failed fetch falls back to an empty list, which ends in the "No stories" state instead
        // of a crash.
        val all = runCatching { Stories.rings() }.getOrElse { emptyList() }
        val filtered = if (authorIds.isNotEmpty())
            // Keeps the caller's author order and drops ids with no ring; a duplicated id yields
            // the same ring twice.
            authorIds.mapNotNull { a -> all.firstOrNull { it.authorId == a } } else all
        rings += filtered
        val startIdx = filtered.indexOfFirst { it.authorId == startAuthor }
        // An unknown startAuthor falls back to the first ring.
        ringIndex = if (startIdx < 0) 0 else startIdx
        // Opens at the first unseen story; if every story is seen (-1) or there is no ring (null),
        // it opens at 0.
        val firstUnseen = filtered.getOrNull(ringIndex)?.stories?.indexOfFirst { !Stories.seen(it.id) }
        storyIndex = if (firstUnseen != null && firstUnseen >= 0) firstUnseen else 0
        loaded = true
    }

    // Both values are null before loading and when the list is empty; the layout below branches on
    // that.
    val ring = rings.getOrNull(ringIndex)
    val story = ring?.stories?.getOrNull(storyIndex)

    // The media source reads through the shared OkHttp client, and the player is built once and
    // reused for every video story.
    val mediaSourceFactory = remember { DefaultMediaSourceFactory(OkHttpDataSource.Factory(MediaHttp.client)) }
    val player = remember { Codecs.player(ctx).setMediaSourceFactory(mediaSourceFactory).build() }
    // The player is released only when the screen leaves composition, not between stories.
    DisposableEffect(Unit) { onDispose { player.release() } }

    // At the last story of a ring it moves to the next ring's first unseen story; after the last
    // ring it pops the screen. Example: in a ring of 3 stories, storyIndex 2 goes to ring+1.
    fun next() {
        val rs = rings.getOrNull(ringIndex) ?: return
        if (storyIndex < rs.stories.size - 1) storyIndex++ else {
            if (ringIndex < rings.size - 1) {
                ringIndex++
                storyIndex = rings[ringIndex].stories.indexOfFirst { !Stories.seen(it.id) }.let { if (it < 0) 0 else it }
            } else Nav.pop()
        }
    }
    // Unlike next(), this always lands on story 0 of the following ring, whether or not it was
    // seen.
    fun nextAuthor() {
        if (ringIndex < rings.size - 1) { ringIndex++; storyIndex = 0 } else Nav.pop()
    }
    // Stepping back across a ring boundary lands on story 0 of the previous ring, not its last
    // story; at the very first story it does nothing.
    fun prev() {
        if (storyIndex > 0) storyIndex-- else {
            if (ringIndex > 0) {
                ringIndex--
                storyIndex = 0
            }
        }
    }
    fun prevAuthor() {
        if (ringIndex > 0) { ringIndex--; storyIndex = 0 }
    }

    // Video stories: play through and mirror playback position into the progress bar.
    LaunchedEffect(story?.id) {
        // Keyed only on the story id, so a story change cancels any running poll loop before the
        // new one starts.
        typing = false
        val s = story ?: return@LaunchedEffect
        // Reported for every story, image or video, once per story change.
        Stories.view(s)
        val m = s.media
        // Image stories stop the player so audio from a previous video does not carry over.
        if (m?.isVideo != true) { player.stop(); return@LaunchedEffect }
        player.setMediaItem(MediaItem.fromUri(m.url()))
        player.prepare(); player.playWhenReady = true
        while (true) {
            delay(80)
            // Duration is not positive until the media is known, so progress is left alone until
            // then. Example: 3000 ms into a 12000 ms clip snaps the bar to 0.25.
            val dur = player.duration
            if (dur > 0) progress.snapTo((player.currentPosition.toFloat() / dur).coerceIn(0f, 1f))
            // The loop ends when playback ends, when the player reports an error, or when
            // cancellation by a story change hits delay.
            if (player.playbackState == Player.STATE_ENDED || player.playerError != null) break
        }
        // Reached only on completion or a playback error, so switching story by hand does not
        // double-advance.
        next()
    }
    // Image stories run on a 5 s timer that holds while paused, typing or showing viewers.
    LaunchedEffect(story?.id, paused, typing, viewers) {
        // Keyed on the pause sources as well, so every pause or resume cancels and restarts this
        // block with the current flags.
        val s = story ?: return@LaunchedEffect
        // Progress resets only for a new story; a restart caused by pausing keeps the partial
        // fill.
        if (lastId != s.id) {
            progress.snapTo(0f)
            lastId = s.id
        }
        // Holding the screen, a non-empty reply draft and an open viewers sheet each hold the
        // timer.
        val pauseTimer = paused || typing || viewers != null
        if (s.media?.isVideo == true) {
            // For video, pausing just toggles playback; the poll loop keeps owning the progress
            // value.
            player.playWhenReady = !pauseTimer
            return@LaunchedEffect
        }
        if (pauseTimer) {
            // Freezes the image bar where it is; the next unpaused restart resumes from that
            // value.
            progress.stop()
            return@LaunchedEffect
        }
        // Resume from the current progress for the remaining share of 5000 ms.
        val remaining = ((1f - progress.value) * 5000).toInt()
        // At least 1 ms, so a bar already at 1 still runs a valid tween and then advances.
        progress.animateTo(1f, tween(remaining.coerceAtLeast(1), easing = LinearEasing))
        // Reached only when the tween completes; a cancelled tween throws and skips it.
        next()
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Three states: loading spinner, the story itself, or the empty state once loading found
        // nothing to show.
        if (!loaded) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
        } else if (story != null && ring != null) {
            // Running drag totals, reset after each gesture ends.
            var dragY by remember { mutableStateOf(0f) }
            var dragX by remember { mutableStateOf(0f) }
            Box(
                Modifier.fillMaxSize()
                    // Tap zones — left third back, rest next, hold to pause.
                    .pointerInput(story.id) {
                        // Re-keyed per story so handlers see the current story. A press pauses
                        // until release. A tap in the left third goes back, elsewhere forward; on
                        // a 1080 px wide box, x < 360 goes back.
                        detectTapGestures(
                            onPress = {
                                paused = true
                                tryAwaitRelease()
                                paused = false
                            },
                            onTap = { offset -> if (offset.x < size.width / 3f) prev() else next() },
                        )
                    }
                    // Swipe down to close.
                    .pointerInput(Unit) {
                        // Only a net downward drag past 200 px closes the screen; upward drags
                        // make the total negative and never close it.
                        detectVerticalDragGestures(
                            onDragEnd = {
                                if (dragY > 200f) Nav.pop()
                                dragY = 0f
                            },
                            onVerticalDrag = { _, amount -> dragY += amount },
                        )
                    }
                    // Swipe sideways to switch author.
                    .pointerInput(Unit) {
                        // A net left swipe past 150 px goes to the next author and a right swipe
                        // to the previous; smaller drags do nothing.
                        detectHorizontalDragGestures(
                            onDragEnd = {
                                if (dragX < -150f) nextAuthor() else if (dragX > 150f) prevAuthor()
                                dragX = 0f
                            },
                            onHorizontalDrag = { _, amount -> dragX += amount },
                        )
                    },
            ) {
                val m = story.media
                if (m?.isVideo == true) {
                    // The PlayerView is created once and update re-attaches the shared player; the
                    // built-in controller is hidden so taps reach the gesture handlers.
                    AndroidView(
                        factory = { c -> PlayerView(c).apply { useController = false; resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT } },
                        modifier = Modifier.fillMaxSize(),
                        update = { it.player = player },
                    )
                } else if (m != null) {
                    // A story with no media shows only the black background and any overlay text.
                    RemoteImage(m.url(), Modifier.fillMaxSize(), contentScale = ContentScale.Fit, nsfw = story.nsfw)
                }
            }

            Column(Modifier.fillMaxWidth().statusBarsPadding().padding(10.dp, 8.dp)) {
                // Progress segments — one per story in the ring.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Reading progress.value here recomposes the bar on every animation step.
                    ring.stories.forEachIndexed { i, _ ->
                        val fill = if (i < storyIndex) 1f else if (i == storyIndex) progress.value else 0f
                        Box(Modifier.weight(1f).height(3.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.3f))) {
                            Box(Modifier.fillMaxWidth(fill).height(3.dp).background(Color.White))
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Avatar(ring.author.avatar, ring.author.name, 36.dp)
                    Spacer(Modifier.width(10.dp))
                    Column(Modifier.weight(1f)) {
                        CompositionLocalProvider(LocalContentColor provides Color.White) {
                            NameLine(ring.author, Modifier, false, MaterialTheme.typography.titleSmall.copy(color = Color.White))
                        }
                        // The suffixes stack. Example: a close-friends highlight reads "<age> ·
                        // Close Friends · Highlight".
                        Text(
                            Fmt.ago(story.createdAt) +
                                (if (story.visibility == "closefriends") " · Close Friends" else "") +
                                (if (story.highlight) " · Highlight" else ""),
                            color = Color.White.copy(alpha = 0.75f),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // Closes immediately, without waiting for the timer or playback.
                    IconButton(onClick = { Nav.pop() }) { Icon(Icons.Default.Close, "Close", tint = Color.White) }
                }
            }

            Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding().imePadding().padding(12.dp)) {
                // Blank text shows no caption and no spacer.
                if (story.text.isNotBlank()) {
                    Text(
                        story.text,
                        Modifier.glass().padding(12.dp, 8.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Spacer(Modifier.height(10.dp))
                }
                // Own stories get owner controls; everyone else gets reactions and a reply box.
                if (story.authorId == Session.uid) {
                    // Own story: viewer count, highlight (owner) and delete.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Loading the viewers opens the sheet below and holds the timer until it
                        // is dismissed.
                        Row(
                            Modifier.glass(CircleShape)
                                .clickable { scope.launch { viewers = Stories.viewers(story.id) } }
                                .padding(14.dp, 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(Icons.Default.Visibility, null, Modifier.size(18.dp), tint = Color.White)
                            Spacer(Modifier.width(6.dp))
                            // With Beta.hideCounts the label drops the number but the chip still
                            // opens the viewer list.
                            Text(
                                if (Beta.hideCounts) "Viewers" else Fmt.count(story.views, "view"),
                                color = Color.White,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                        Spacer(Modifier.weight(1f))
                        // The highlight pin is shown only when Session.isOwner is true, in
                        // addition to the authorship check.
                        if (Session.isOwner) {
                            IconButton(
                                onClick = { scope.launch { toggleHighlight(ctx, story) } },
                                modifier = Modifier.glass(CircleShape),
                            ) {
                                // The tint reflects the story's highlight flag as loaded.
                                Icon(
                                    Icons.Default.PushPin, "Pin as Highlight",
                                    tint = if (story.highlight) Color(0xFF6FA8FF) else Color.White,
                                )
                            }
                        }
                        Spacer(Modifier.width(8.dp))
                        // On success the story leaves the ring and the cursor stays on a valid story.
                        IconButton(
                            onClick = { scope.launch { deleteStory(ctx, story, rings, ai, si) } },
                            modifier = Modifier.glass(CircleShape),
                        ) {
                            Icon(Icons.Default.Delete, "Delete story", tint = Color(0xFFFF8A8A))
                        }
                    }
                } else {
                    // Reaction row + reply composer.
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Each emoji sends a reaction on tap; it does not change the viewer's
                        // position.
                        REACTIONS.forEach { e ->
                            Text(
                                e,
                                Modifier.clickable { scope.launch { reactToStory(story, e, ctx) } },
                                fontSize = 26.sp,
                            )
                        }
                        // The last argument is a callback that writes paused, letting the report
                        // control hold the timer.
                        ReportIconButton(
                            ReportTarget("story", story.id, story.authorId, "@${ring.author.username}"),
                            Color.White,
                            40.dp,
                            { paused = it },
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    // Keyed on story id, so moving to another story discards any unsent draft.
                    var replyText by remember(story.id) { mutableStateOf("") }
                    Row(
                        Modifier.fillMaxWidth().glass(CircleShape).padding(start = 18.dp, end = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(Modifier.weight(1f).padding(vertical = 12.dp)) {
                            // The placeholder falls back to the username when the display name is
                            // blank.
                            if (replyText.isEmpty()) {
                                val name = ring.author.name
                                Text(
                                    "Reply to ${if (name.isBlank()) ring.author.username else name}…",
                                    color = Color.White.copy(alpha = 0.6f),
                                )
                            }
                            // Input is cut to 500 characters; a non-empty draft sets typing, which
                            // holds the timer.
                            BasicTextField(
                                replyText,
                                { replyText = it.take(500); typing = it.isNotEmpty() },
                                Modifier.fillMaxWidth(),
                                textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                                cursorBrush = SolidColor(Color.White),
                            )
                        }
                        // A whitespace-only reply is ignored. Otherwise the draft and typing flag
                        // are cleared first, so the timer resumes while the send runs.
                        IconButton(onClick = {
                            val text = replyText.trim()
                            if (text.isEmpty()) return@IconButton
                            replyText = ""; typing = false
                            scope.launch { replyToStory(story, text, ctx) }
                        }) { Icon(Icons.Default.Send, "Send", tint = Color(0xFFF5C84B)) }
                    }
                }
            }
        } else {
            // Shown after loading when the cursor points at no story, for example when no rings
            // came back.
            Box(Modifier.align(Alignment.Center)) {
                EmptyState("No stories right now", "Stories disappear after 24 hours.")
            }
        }
    }

    // Viewers sheet (own stories).
    val v = viewers
    // A local copy lets the null check hold for the sheet body; dismissing sets viewers to null,
    // which closes the sheet and resumes the timer.
    if (v != null) {
        ModalBottomSheet({ viewers = null }) { ViewersSheet(v) }
    }
}
