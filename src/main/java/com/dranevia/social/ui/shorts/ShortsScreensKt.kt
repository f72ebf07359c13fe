/*
 * Renders one full-screen short video page: a video surface with a thumbnail cover, a right-hand
 * action rail, author and caption details at the bottom left, and a thin progress bar along the
 * bottom edge. The parent passes in the player, whether this page is active and playing, a tap
 * handler, and an onHold callback. Whenever a sheet or menu is open, the page uses onHold to
 * report that, but only while it is active. Votes, saves and follows change local state at once
 * and then call Ops or Feeds in a coroutine, and any failure is swallowed. The local vote is
 * compared with the vote loaded from the server, so the displayed counts shift by this user's
 * change alone.
 */
package com.dranevia.social.ui.shorts

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Repeat
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.data.ShortsChrome
import com.dranevia.social.ui.beta.AmbientGlow
import com.dranevia.social.ui.beta.SpeedSheet
import com.dranevia.social.ui.beta.speedLabel
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.CommentsSheet
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.NameLine
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.RichText
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.engage.U2SocialRemixSheet
import com.dranevia.social.ui.engage.U2SocialShortChips
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u4.DropdownMenu
import com.dranevia.social.ui.u4fixes.report.ReportSheet
import com.dranevia.social.ui.u4fixes.report.ReportTarget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun ShortPage(post: Post, active: Boolean, player: ExoPlayer?, playing: Boolean, onTap: () -> Unit, onHold: (Boolean) -> Unit = {}, bottomInset: Dp = 0.dp) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val media = post.media.firstOrNull()
    val shortsChrome = LocalSettings.current.appearance.shortsChrome
    val captions = LocalSettings.current.a11y.captions
    // These per-post values are keyed on post.id, so they reset when the page is reused for
    // another post. The sheet and menu flags below are not keyed and carry over.
    val rendered = remember(post.id) { mutableStateOf(false) }
    val vote = remember(post.id) { mutableIntStateOf(0) }
    // Holds the vote the server reported, so the count math can subtract what post.counts already
    // includes.
    val baseVote = remember(post.id) { mutableIntStateOf(0) }
    val saved = remember(post.id) { mutableStateOf(false) }
    // Starts as true so the Follow button stays hidden until the lookup below has said otherwise.
    val following = remember(post.id) { mutableStateOf(true) }
    val commentsOpen = remember { mutableStateOf(false) }
    val moreOpen = remember { mutableStateOf(false) }
    val reportOpen = remember { mutableStateOf(false) }
    val deleteOpen = remember { mutableStateOf(false) }
    val progress = remember { mutableFloatStateOf(0f) }
    val speedOpen = remember { mutableStateOf(false) }
    val remixOpen = remember { mutableStateOf(false) }
    // Double-tap ripples: creation id and tap position
    val waves = remember { mutableStateListOf<Pair<Long, Offset>>() }
    val uid = Session.uid
    // The delete dialog is not part of this list, so only sheets and the menu count as holding.
    val holding = commentsOpen.value || moreOpen.value || reportOpen.value || speedOpen.value || remixOpen.value
    // Only the active page reports, so an off-screen page cannot override the hold state of the
    // page in view.
    LaunchedEffect(holding, active) { if (active) onHold(holding) }
    LaunchedEffect(post.id, active) {
        if (!active) return@LaunchedEffect
        // A failed vote lookup leaves both values at 0, so the counts show post.counts unchanged.
        runCatching { Ops.myVote(post.id) }.getOrNull()?.let { myVote ->
            vote.intValue = myVote
            baseVote.intValue = myVote
        }
        // Signed-out users keep saved false and following true, which also hides the Follow
        // button.
        if (uid == null) return@LaunchedEffect
        saved.value = post.my.saved
        if (post.authorId == uid) following.value = true else following.value = Feeds.isFollowing(post.authorId)
    }
    // Keyed on both player and post, so the listener moves to a new player instance. onDispose
    // removes it so a page that has left composition stops flipping rendered.
    DisposableEffect(player, post.id) {
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                rendered.value = true
            }
        }
        player?.addListener(listener)
        onDispose { player?.removeListener(listener) }
    }
    // Polls every 150 ms while active. For example, a position of 7500 ms in a 30000 ms clip gives
    // 0.25. A duration that is not positive, such as the unknown-duration value, gives 0. The loop
    // ends when active turns false, because that restarts the effect, or when the player is null.
    LaunchedEffect(player, active) {
        while (active) {
            val instance = player ?: break
            val total = instance.duration
            progress.floatValue = if (total > 0L) instance.currentPosition.toFloat() / total else 0f
            delay(150)
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The second handler backs the double-tap ripples. It adds a wave at the touch point and
        // only ever sets a like. It skips the request when the vote is already 1, so repeated
        // double-taps never unlike. The third handler opens the speed sheet.
        Box(Modifier.fillMaxSize().pointerTaps(onTap, { offset: Offset ->
            waves.add(System.nanoTime() to offset)
            if (vote.intValue != 1) {
                vote.intValue = 1
                scope.launch { runCatching { Ops.vote(post.id, 1) } }
            }
        }, { speedOpen.value = true })) {
            // Without media the ratio falls back to 0.5625. That is below 0.7, so the video zooms
            // to fill the screen.
            val ratio = media?.ratio ?: 0.5625f
            // The glow shows only for media of ratio 0.7 or wider, where fitted video would leave
            // empty bands.
            val ambient = LocalSettings.current.content.ambientShorts && media != null && ratio >= 0.7f
            if (ambient) AmbientGlow(if (media != null) url(media, true) else null)
            if (player != null) {
                AndroidView(
                    factory = { ctx -> PlayerView(ctx).apply { useController = false } },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = { view -> view.player = null },
                    update = { view ->
                        view.player = player
                        view.resizeMode = if (ratio < 0.7f) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
                    },
                )
            }
            // Thumbnail stays until the first frame of the active short is shown
            if ((!rendered.value || !active) && media != null) RemoteImage(url(media, true), if (ambient) Modifier.align(Alignment.Center).fillMaxWidth().aspectRatio(media.ratio) else Modifier.fillMaxSize(), nsfw = post.nsfw, contentScale = if (media.ratio < 0.7f) ContentScale.Crop else ContentScale.Fit)
            // The play badge appears only on the active page when it is paused.
            if (active && !playing) {
                Box(Modifier.align(Alignment.Center).size(72.dp).glass(CircleShape), contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.PlayArrow, "Play", Modifier.size(40.dp), tint = Color.White)
                }
            }
            // Iterates a copy because each burst's end callback removes its own entry from waves.
            // key(id) ties each burst's state to its creation time, so removing one does not
            // restart the others.
            for ((id, offset) in waves.toList()) key(id) { WaveBurst(offset) { waves.removeAll { it.first == id } } }
        }
        Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(260.dp + bottomInset).background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.65f)))))
        // Adjusts the server count by this session's change only. For example, up = 10 with
        // baseVote 1 and vote 0 gives 10 + 0 - 1 = 9. If vote and baseVote match, the count is
        // shown unchanged.
        val likes = post.counts.up + (if (vote.intValue == 1) 1 else 0) - (if (baseVote.intValue == 1) 1 else 0)
        val dislikes = post.counts.down + (if (vote.intValue == -1) 1 else 0) - (if (baseVote.intValue == -1) 1 else 0)
        // && binds before ||, so counts hide when the post hides them from anyone but its author,
        // or whenever Beta.hideCounts is set.
        val hideLikeCounts = post.hideCounts && post.authorId != uid || Beta.hideCounts
        val railSpacing = if (shortsChrome == ShortsChrome.Bold) 16.dp else 12.dp
        // The rail sits higher when there is a bottom inset. An inset of 56 dp gives 56 × 0.5 + 84
        // = 112 dp of bottom padding.
        Column(Modifier.align(Alignment.BottomEnd).navigationBarsPadding().padding(end = 10.dp, bottom = bottomInset * 0.5f + 84.dp), verticalArrangement = Arrangement.spacedBy(railSpacing), horizontalAlignment = Alignment.CenterHorizontally) {
            val speed = Beta.prefs.shortsSpeed
            // The speed chip appears only at a speed other than 1.0, and tapping it opens the same
            // sheet as the third tap handler.
            if (speed != 1.0f) Text(speedLabel(speed), Modifier.glass(RoundedCornerShape(12.dp)).clickable { speedOpen.value = true }.padding(horizontal = 10.dp, vertical = 4.dp), color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            RailButton(if (vote.intValue == 1) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp, if (hideLikeCounts) "Like" else Fmt.count(likes), "Like", shortsChrome, vote.intValue == 1) {
                // Pressing Like on a liked post clears the vote to 0. From 0 or -1 it sets 1. The
                // request result never changes the local value.
                val next = if (vote.intValue == 1) 0 else 1
                vote.intValue = next
                scope.launch { runCatching { Ops.vote(post.id, next) } }
            }
            RailButton(if (vote.intValue == -1) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown, if (hideLikeCounts) "Dislike" else Fmt.count(dislikes), "Dislike", shortsChrome, vote.intValue == -1) {
                // Mirrors the like toggle: -1 goes to 0, and anything else goes to -1.
                val next = if (vote.intValue == -1) 0 else -1
                vote.intValue = next
                scope.launch { runCatching { Ops.vote(post.id, next) } }
            }
            RailButton(Icons.Outlined.ChatBubbleOutline, Fmt.count(post.counts.comments), "Comments", shortsChrome) { commentsOpen.value = true }
            RailButton(Icons.Outlined.Share, "Share", "Share", shortsChrome, primary = true) {
                // Shares only the post text as plain text through the system chooser.
                context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, post.text), null))
            }
            RailButton(Icons.Outlined.Repeat, "Remix", "Remix: Ripple Back, Tandem, Splice, sound", shortsChrome) { remixOpen.value = true }
            RailButton(if (saved.value) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder, "Save", "Save", shortsChrome, saved.value) {
                // Flips the saved flag first and sends the new value, so a second tap before the
                // request returns sends the opposite value.
                val now = !saved.value
                saved.value = now
                scope.launch { runCatching { Ops.save(post.id, now) } }
            }
            Box {
                // An empty label leaves only the icon, and the menu is anchored to this Box.
                RailButton(Icons.Filled.MoreVert, "", "More", shortsChrome) { moreOpen.value = true }
                DropdownMenu(expanded = moreOpen.value, onDismissRequest = { moreOpen.value = false }) {
                    DropdownMenuItem(text = { Text("Report") }, onClick = { moreOpen.value = false; reportOpen.value = true })
                    // Delete is offered only when the signed-in user wrote the post.
                    if (post.authorId == uid) DropdownMenuItem(text = { Text("Delete") }, onClick = { moreOpen.value = false; deleteOpen.value = true })
                }
            }
        }
        // The end padding of 88 dp keeps caption text clear of the action rail on the right.
        Column(Modifier.align(Alignment.BottomStart).navigationBarsPadding().padding(start = 16.dp, end = 88.dp, bottom = 24.dp + bottomInset)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Avatar(post.author.avatar, post.author.name, 40.dp, onClick = { openProfile(post.authorId) })
                Spacer(Modifier.width(10.dp))
                Box(Modifier.weight(1f, fill = false).clickable { openProfile(post.authorId) }) {
                    CompositionLocalProvider(LocalContentColor provides Color.White) {
                        NameLine(post.author, Modifier, false, MaterialTheme.typography.titleSmall.copy(color = Color.White))
                    }
                }
                // Following sets the flag before the request, so the button disappears at once
                // even if the follow fails.
                if (!following.value && uid != null) {
                    Spacer(Modifier.width(10.dp))
                    Box(Modifier.clip(CircleShape).background(MaterialTheme.colorScheme.primary).clickable {
                        following.value = true
                        scope.launch { runCatching { Feeds.follow(post.authorId) } }
                    }.padding(horizontal = 14.dp, vertical = 6.dp)) {
                        Text("Follow", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge)
                    }
                }
            }
            if (!post.text.isBlank()) {
                Spacer(Modifier.height(10.dp))
                // Collapsed captions show 2 lines and expanded ones 12, and the state resets for
                // each post.
                val expanded = remember(post.id) { mutableStateOf(false) }
                Box(Modifier.clickable { expanded.value = !expanded.value }) {
                    RichText(post.text, style = MaterialTheme.typography.bodyMedium.copy(color = Color.White), maxLines = if (expanded.value) 12 else 2, linkColor = LocalBrand.current.light)
                }
            }
            Spacer(Modifier.height(8.dp))
            U2SocialShortChips(post)
            if (post.communityId != null || post.tags.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    post.communityId?.let { TagChip("p/$it") { openCommunity(it) } }
                    // At most three tags are shown, after the community chip if there is one.
                    post.tags.take(3).forEach { TagChip("#$it") { openTagSearch(it) } }
                }
            }
            if (captions) {
                Spacer(Modifier.height(6.dp))
                Text("Auto-captions are coming later", color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
            }
            // With Beta.hideCounts set, this line shows only the post's age, even when views are
            // zero. Otherwise it appears only when there is at least one view.
            if (post.counts.views > 0L || Beta.hideCounts) {
                Spacer(Modifier.height(6.dp))
                val line = if (Beta.hideCounts) Fmt.ago(post.createdAt) else Fmt.count(post.counts.views, "view") + " \u00b7 " + Fmt.ago(post.createdAt)
                Text(line, color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
            }
        }
        Box(Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = bottomInset).fillMaxWidth().height(2.dp).background(Color.White.copy(alpha = 0.2f))) {
            // The bar width is clamped to 0 to 1, so a position past the reported duration cannot
            // overflow the track.
            Box(Modifier.fillMaxWidth(progress.floatValue.coerceIn(0f, 1f)).height(2.dp).background(LocalBrand.current.light))
        }
    }
    if (commentsOpen.value) CommentsSheet(post) { commentsOpen.value = false }
    if (speedOpen.value) SpeedSheet { speedOpen.value = false }
    if (remixOpen.value) U2SocialRemixSheet(post) { remixOpen.value = false }
    // Confirming closes the dialog before the request runs. The outcome is reported only by a
    // toast, using the context captured when the page was composed.
    if (deleteOpen.value) AlertDialog(
        onDismissRequest = { deleteOpen.value = false },
        confirmButton = {
            TextButton(onClick = {
                deleteOpen.value = false
                scope.launch {
                    runCatching { Ops.deletePost(post.id) }
                        .onSuccess { Toast.makeText(context, "Short deleted", Toast.LENGTH_SHORT).show() }
                        .onFailure { Toast.makeText(context, "Could not delete. Try again.", Toast.LENGTH_SHORT).show() }
                }
            }) { Text("Delete") }
        },
        dismissButton = { TextButton(onClick = { deleteOpen.value = false }) { Text("Cancel") } },
        title = { Text("Delete this short?") },
        text = { Text("This removes the public post and clears it from feeds.") },
    )
    if (reportOpen.value) {
        // The report preview is cut to the first 200 characters of the post text.
        val target = ReportTarget("short", post.id, post.authorId, "@" + post.author.username, post.text.take(200), "posts/" + post.id)
        ReportSheet(target, { reportOpen.value = false })
    }
}
