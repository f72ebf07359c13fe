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
import androidx.compose.material.icons.automirrored.rounded.ArrowBackIos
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
import androidx.compose.runtime.saveable.rememberSaveable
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
import com.dranevia.social.data.Focus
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
import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dranevia.social.data.Interests
import com.dranevia.social.data.Net
import com.dranevia.social.ui.beta.FeedTimeTracker
import com.dranevia.social.ui.beta.ShortsVeil
import com.dranevia.social.ui.engage.GaugePings
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.lifecycle.LifecycleOwner
import com.dranevia.social.ui.common.EmptyState
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.text.style.TextOverflow
import com.dranevia.social.ui.Destination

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
    // The looked-up values are saveable, so the pager restores them when a page scrolled out of
    // view comes back.
    val vote = rememberSaveable(post.id) { mutableIntStateOf(0) }
    // Holds the vote the server reported, so the count math can subtract what post.counts already
    // includes.
    val baseVote = rememberSaveable(post.id) { mutableIntStateOf(0) }
    val saved = rememberSaveable(post.id) { mutableStateOf(false) }
    // Set once the vote lookup has run, so coming back to the page keeps the local vote and saved state.
    val loaded = rememberSaveable(post.id) { mutableStateOf(false) }
    // Starts as true so the Follow button stays hidden until the lookup below has said otherwise.
    val following = rememberSaveable(post.id) { mutableStateOf(true) }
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
        if (!active || loaded.value) return@LaunchedEffect
        // A failed vote lookup leaves both values at 0, so the counts show post.counts unchanged.
        runCatching { Ops.myVote(post.id) }.getOrNull()?.let { myVote ->
            vote.intValue = myVote
            baseVote.intValue = myVote
        }
        loaded.value = true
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
                val old = vote.intValue
                vote.intValue = 1
                scope.launch { runCatching { Ops.vote(post.id, post.authorId, 1, old, tags = post.tags) } }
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
                val old = vote.intValue
                val next = if (old == 1) 0 else 1
                vote.intValue = next
                scope.launch { runCatching { Ops.vote(post.id, post.authorId, next, old, tags = post.tags) } }
            }
            RailButton(if (vote.intValue == -1) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown, if (hideLikeCounts) "Dislike" else Fmt.count(dislikes), "Dislike", shortsChrome, vote.intValue == -1) {
                // Mirrors the like toggle: -1 goes to 0, and anything else goes to -1.
                val old = vote.intValue
                val next = if (old == -1) 0 else -1
                vote.intValue = next
                scope.launch { runCatching { Ops.vote(post.id, post.authorId, next, old, tags = post.tags) } }
            }
            RailButton(Icons.Outlined.ChatBubbleOutline, Fmt.count(post.counts.comments), "Comments", shortsChrome) { commentsOpen.value = true }
            RailButton(Icons.Outlined.Share, "Share", "Share", shortsChrome) {
                // Shares only the post text as plain text through the system chooser.
                context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, post.text), null))
            }
            RailButton(Icons.Outlined.Repeat, "Remix", "Remix: Ripple Back, Tandem, Splice, sound", shortsChrome) { remixOpen.value = true }
            RailButton(if (saved.value) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder, "Save", "Save", shortsChrome, saved.value) {
                // Flips the saved flag first and sends the new value, so a second tap before the
                // request returns sends the opposite value.
                val now = !saved.value
                saved.value = now
                scope.launch { runCatching { Ops.save(post, now) } }
            }
            Box {
                // An empty label leaves only the icon, and the menu is anchored to this Box.
                RailButton(Icons.Filled.MoreVert, "", "More", shortsChrome) { moreOpen.value = true }
                DropdownMenu(expanded = moreOpen.value, onDismissRequest = { moreOpen.value = false }) {
                    ShortPageMenuItems(scope, post, context, uid ?: "", moreOpen, reportOpen, deleteOpen)
                }
            }
        }
        // The end padding of 88 dp keeps caption text clear of the action rail on the right.
        Column(Modifier.align(Alignment.BottomStart).navigationBarsPadding().padding(start = 16.dp, end = 88.dp, bottom = 24.dp + bottomInset)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Avatar(post.author.avatar, post.author.name, 40.dp, onClick = { onOpenAuthor(post) })
                Spacer(Modifier.width(10.dp))
                Box(Modifier.weight(1f, fill = false).clickable { onOpenAuthorAgain(post) }) {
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
                        scope.launch { runCatching { Feeds.user(post.authorId)?.let { Ops.follow(it, true) } } }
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
                    post.communityId?.let { TagChip("p/$it") { onOpenCommunity(it) } }
                    // At most three tags are shown, after the community chip if there is one.
                    post.tags.take(3).forEach { TagChip("#$it") { onOpenTag(it) } }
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
                    runCatching { Ops.deletePost(post) }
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

/*
 * Event handlers and view helpers for a short-video page. Most handlers set or flip a MutableState
 * flag owned by the caller. Votes, saves, follows and shares also launch a coroutine on the
 * caller's scope that calls Ops. Votes, saves and follows are optimistic: the state changes at
 * once and is put back, with a toast, if the call throws. Double taps add entries to a heart list
 * that removeHeart later prunes by id, and the player helpers bind an ExoPlayer to a PlayerView
 * and mirror its playing flag into state until the effect is disposed.
 */

/** Registers a listener on [player] for as long as the effect is active. */
private fun DisposableEffectScope.observePlayer(
    player: ExoPlayer?,
    playing: MutableState<Boolean>
): DisposableEffectResult {
    // One listener instance is kept so that onDispose removes exactly the one that was added. With
    // a null player nothing is registered and disposal does nothing.
    val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playing.value = isPlaying
        }
    }
    player?.addListener(listener)
    return onDispose { player?.removeListener(listener) }
}

/** Double tap: spawns a heart at the tap position and upvotes unless already upvoted. */
private fun onLikeTap(
    ctx: Context,
    hearts: SnapshotStateList<Pair<Long, Offset>>,
    vote: MutableIntState,
    scope: CoroutineScope,
    post: Post,
    offset: Offset
) {
    Haptics.tick(ctx, true)
    // The nanoTime value becomes the heart's id, so removeHeart can drop just this entry even when
    // two hearts share the same offset.
    val id = System.nanoTime()
    hearts.add(id to offset)
    // A double tap only ever sets an upvote and never clears one: a vote of -1 or 0 becomes 1, and
    // a vote of 1 is left alone with no call made.
    if (vote.intValue != 1) {
        setVoteAction(scope, vote, post, ctx, 1)
    }
}

private fun onTapTick(ctx: Context, heart: MutableState<Boolean>) {
    Haptics.tick(ctx)
    heart.value = true
}

private fun createPlayerView(ctx: Context): PlayerView {
    val view = PlayerView(ctx)
    view.useController = false
    view.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    // The shutter stays black until the first frame renders, while the view itself stays
    // transparent.
    view.setShutterBackgroundColor(android.graphics.Color.BLACK)
    view.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    return view
}

private fun detachPlayer(view: PlayerView) {
    view.player = null
}

/** Tall videos fill the page, the rest are letterboxed. */
private fun attachPlayer(view: PlayerView, player: ExoPlayer?, fullW: Float) {
    view.player = player
    // Values of fullW below 0.7 zoom and crop to fill the page, so 0.56 zooms while 1.0 fits with
    // bars.
    view.resizeMode = if (fullW < 0.7f) {
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    } else {
        AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
}

/** Drops the heart with the given id once its animation has finished. */
private fun removeHeart(hearts: SnapshotStateList<Pair<Long, Offset>>, id: Long) {
    hearts.removeAll { it.first == id }
}

private fun onShowHeart(heart: MutableState<Boolean>) {
    heart.value = true
}

private fun onToggleVoteUp(vote: MutableIntState, scope: CoroutineScope, post: Post, ctx: Context) {
    // Pressing up while already upvoted sends 0, which clears the vote. From 0 or -1 it sends 1.
    setVoteAction(scope, vote, post, ctx, if (vote.intValue == 1) 0 else 1)
}

private fun onToggleVoteDown(vote: MutableIntState, scope: CoroutineScope, post: Post, ctx: Context) {
    // Mirrors onToggleVoteUp: pressing down while at -1 clears the vote to 0, otherwise it sets
    // -1.
    setVoteAction(scope, vote, post, ctx, if (vote.intValue == -1) 0 else -1)
}

private fun onOpenComments(commentsOpen: MutableState<Boolean>) {
    commentsOpen.value = true
}

private fun onShare(ctx: Context, post: Post, scope: CoroutineScope) {
    share(ctx, post)
    // The share itself has already run before this point. A failing recordShare is swallowed by
    // runCatching, with no revert and no toast.
    scope.launch {
        runCatching { Ops.shared(post) }
    }
}

private fun onMenuOpen(menuOpen: MutableState<Boolean>) {
    menuOpen.value = true
}

private fun onToggleSaved(scope: CoroutineScope, saved: MutableState<Boolean>, post: Post, ctx: Context) {
    // The new value is captured before launching, so a failure restores exactly the pre-tap state
    // with !value.
    val value = !saved.value
    saved.value = value
    scope.launch {
        runCatching { Ops.save(post, value) }.exceptionOrNull()?.let { e ->
            saved.value = !value
            toast(ctx, e.message ?: "Couldn't save that")
        }
    }
}

private fun onExpandDropdown(dropdownOpen: MutableState<Boolean>) {
    dropdownOpen.value = true
}

private fun onDismissDropdown(dropdownOpen: MutableState<Boolean>) {
    dropdownOpen.value = false
}

private fun onOpenAuthor(post: Post) {
    Nav.push(Screen.Profile(post.authorId))
}

private fun onOpenAuthorAgain(post: Post) {
    Nav.push(Screen.Profile(post.authorId))
}

private fun onFollow(scope: CoroutineScope, following: MutableState<Boolean>, post: Post, ctx: Context) {
    // The follow is shown at once, and a failure resets it to false. Nothing here ever unfollows.
    following.value = true
    scope.launch {
        runCatching { Ops.follow(Feeds.user(post.authorId) ?: error("Couldn't save that"), true) }.exceptionOrNull()?.let { e ->
            following.value = false
            toast(ctx, e.message ?: "Couldn't save that")
        }
    }
}

private fun onToggleSheet(sheetOpen: MutableState<Boolean>) {
    // Flips the flag rather than setting it, so the same handler both opens and closes the sheet.
    sheetOpen.value = !sheetOpen.value
}

private fun onOpenCommunity(community: String) {
    Nav.push(Screen.Community(community))
}

private fun onOpenTag(tag: String) {
    Nav.push(Screen.Tag(tag))
}

private fun onCloseComments(commentsOpen: MutableState<Boolean>) {
    commentsOpen.value = false
}

private fun onHideHeart(heart: MutableState<Boolean>) {
    heart.value = false
}

private fun onCloseMenu(menuOpen: MutableState<Boolean>) {
    menuOpen.value = false
}

private fun onCloseShare(shareOpen: MutableState<Boolean>) {
    shareOpen.value = false
}

private fun onCloseDialog(dialogOpen: MutableState<Boolean>) {
    dialogOpen.value = false
}

/** Applies the vote locally right away and reverts it if saving fails. */
private fun setVoteAction(scope: CoroutineScope, vote: MutableIntState, post: Post, ctx: Context, newValue: Int) {
    val old = vote.intValue
    // An unchanged value returns early with no network call, so repeated taps on the same choice
    // send nothing.
    if (old == newValue) {
        return
    }
    vote.intValue = newValue
    scope.launch {
        runCatching {
            // Both the new and the previous vote are passed along with the post's tags.
            Ops.vote(post.id, post.authorId, newValue, old, tags = post.tags)
        }.exceptionOrNull()?.let { e ->
            vote.intValue = old
            // The exception's message is shown if present, otherwise the fixed fallback text.
            toast(ctx, e.message ?: "Couldn't save that")
        }
    }
}

/*
 * Shows a vertically paged Shorts feed in which all pages share a pool of three players, and page
 * n uses slot n mod 3. Effects scoped to the composition keep the pool matched to the current
 * page, the global speed and auto-scroll settings, the lifecycle, and the daily-cap or break veil,
 * so only the current page's player may play. Watch time is counted per page and reported when the
 * page changes. Near the end of the list the caller is asked for more posts.
 */

/**
 * startIndex sets only the pager's first page. Later changes to it do not move the pager.
 */
@Composable
fun ShortsPager(
    posts: List<Post>,
    startIndex: Int,
    onNearEnd: () -> Unit,
    bottomPadding: Dp = 0.dp,
    showWatchAgain: Boolean = false,
    onWatchAgain: (() -> Unit)? = null,
    gaugeSrc: String = "other"
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Pool of three players shared by the pages.
    val pool = remember { PlayerPool(ctx) }
    // The key is Unit, so the pool is released only when the pager leaves composition, not when it
    // recomposes.
    DisposableEffect(Unit) { onDispose { pool.dispose() } }
    // The page-count lambda reads posts.size, so the pager grows when the caller passes a longer
    // list.
    val pagerState = rememberPagerState(startIndex) { posts.size }
    val current = pagerState.currentPage
    // This starts from whether autoplay is allowed when the pager is first composed, and a tap
    // on the page toggles it.
    var playing by remember { mutableStateOf(Net.autoplayAllowed(true)) }
    var resumed by remember { mutableStateOf(true) }
    // Apply the global Shorts playback speed to every pooled player.
    val speed = Beta.shortsSpeed
    LaunchedEffect(speed) {
        for (player in pool.players) {
            player.setPlaybackSpeed(speed)
        }
    }
    // Auto-scroll on: play once so the pager can advance; off: loop the current short.
    val auto = Beta.autoScroll
    LaunchedEffect(auto) {
        for (player in pool.players) {
            player.repeatMode = if (auto) Player.REPEAT_MODE_OFF else Player.REPEAT_MODE_ONE
        }
    }
    val autoAdvanced = remember { mutableStateOf(false) }

    FeedTimeTracker()
    val capped by remember { derivedStateOf { Focus.doneForToday } }
    val breakDue by remember { derivedStateOf { Focus.breakDue } }
    var breakOpen by remember { mutableStateOf(false) }
    // A due break opens the veil; it stays until the user dismisses it.
    LaunchedEffect(breakDue) {
        // The break veil is only ever opened here. The Continue button closes it. Because the
        // effect is keyed on breakDue, opening it again needs breakDue to turn false and then
        // true.
        if (breakDue) breakOpen = true
    }
    // blocked is a key of the playback effect below, so opening or closing either veil pauses or
    // resumes the current player.
    val blocked = capped || breakOpen

    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> resumed = true
                Lifecycle.Event.ON_PAUSE -> resumed = false
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    // Preload the current page and the next two, play only the current one and
    // rewind players that are no longer current or adjacent.
    LaunchedEffect(current, posts.size, playing, resumed, blocked) {
        // Loads the current page and the next two into their slots. For example, when current is
        // 4, pages 4, 5 and 6 go into slots 1, 2 and 0.
        for (k in 0 until 3) posts.getOrNull(current + k)?.let { pool.load(current + k, it) }
        for ((i, p) in pool.players.withIndex()) {
            // A slot counts as current only if its index matches and its loaded post id equals the
            // current post's id. This prevents playing a slot that still holds a different page.
            val isCurrent = i == current % 3 &&
                pool.loadedId(current) == posts.getOrNull(current)?.id
            // If the current short has finished, it is rewound so that it plays again from the
            // start when it becomes current once more.
            if (isCurrent && p.playbackState == Player.STATE_ENDED) p.seekTo(0)
            p.playWhenReady = isCurrent && playing && resumed && !blocked
            // A non-current player is rewound only if it has progress, is not idle, and holds
            // neither of the next two posts. This lets preloaded upcoming pages keep their
            // position.
            if (!isCurrent && p.currentPosition > 0 && p.playbackState != Player.STATE_IDLE) {
                if (posts.getOrNull(current + 1)?.id != pool.loadedId(i) &&
                    posts.getOrNull(current + 2)?.id != pool.loadedId(i)
                ) {
                    p.seekTo(0)
                }
            }
        }
        // With 10 posts this fires from page 7 onward. It runs on every rerun of this effect, so
        // onNearEnd can be called more than once for the same page.
        if (current >= posts.size - 3) onNearEnd()
    }
    // Count time actually played; record a view after 2s and report the watch when the page changes.
    LaunchedEffect(current) {
        val post = posts.getOrNull(current) ?: return@LaunchedEffect
        val player = pool.forPage(current)
        Feeds.markSeen(post.id)
        var watchedMs = 0L
        var viewed = false
        try {
            while (true) {
                delay(250)
                // Only ticks during real playback count, scaled by speed. At speed 1.5 each tick
                // adds 375 ms, so a view is recorded after 6 ticks, at 2250 ms.
                if (player.isPlaying) watchedMs += (250 * player.playbackParameters.speed).toLong()
                if (!viewed && watchedMs >= 2000) {
                    Ops.view(post, ctx)
                    viewed = true
                }
            }
        } finally {
            // The finally block runs when the page changes or the pager leaves composition.
            // Duration falls back from the player's duration to the first media item's dur in
            // seconds, and then to 1 ms.
            val durMs = player.duration.takeIf { it > 0 }
                ?: post.media.firstOrNull()?.let { (it.dur * 1000).toLong() }
                ?: 1L
            // The ratio can exceed 1 when a short loops. For example, 15000 ms watched of a 10000
            // ms short gives 1.5.
            Interests.watched(post.tags, watchedMs.toDouble() / durMs.coerceAtLeast(1L), watchedMs)
            GaugePings.add(post.id, watchedMs, gaugeSrc)
        }
    }
    // With auto-scroll on, move to the next page when the current short ends.
    DisposableEffect(current, auto) {
        val player = pool.forPage(current)
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // There is no advance from the last page. autoAdvanced is set before scrolling so
                // the pages can see that this change was automatic.
                if (auto && playbackState == Player.STATE_ENDED && current < posts.lastIndex) {
                    autoAdvanced.value = true
                    scope.launch { pagerState.animateScrollToPage(current + 1) }
                }
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    Box(Modifier.fillMaxSize()) {
        VerticalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            key = { posts[it].id }
        ) { page ->
            ShortPage(
                post = posts[page],
                player = pool.forPage(page),
                active = page == current,
                bottomInset = bottomPadding,
                playing = playing,
                onTap = { playing = !playing },
            )
        }
        // End of the list: offer to start the feed again.
        if (showWatchAgain && onWatchAgain != null && current == posts.lastIndex && posts.size > 1) {
            Text(
                "You're all caught up \u00b7 Watch again",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(top = 64.dp)
                    .glass(CircleShape)
                    .clickable(onClickLabel = "Start the Shorts feed again") { onWatchAgain() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
        }
        // The daily cap takes precedence over a break. Its veil has no dismiss button.
        if (capped) {
            ShortsVeil {
                Text("You've reached today's limit")
            }
        } else if (breakOpen) {
            ShortsVeil {
                Button(onClick = { breakOpen = false }) {
                    // The label depends on whether playback is currently toggled on.
                    Text(if (playing) "Continue" else "Continue watching")
                }
            }
        }
    }
}

/*
 * Shows a full-screen viewer for a list of short ids: it fetches each post, keeps the playable
 * ones, then draws a spinner, the pager or an empty state, with a back button and an optional
 * autoscroll chip on top. The private helpers are DisposableEffectScope extensions, so they only
 * run inside DisposableEffect blocks, and each undoes on dispose what it set up. They cover the
 * player pool, a lifecycle observer and a per-page player listener. shortKey supplies pager keys
 * that stay stable while the list changes.
 */

// Full-screen player for a list of short ids: loads each post, keeps the playable shorts
// and opens the shared pager at startId (falling back to the first page).
@Composable
fun ShortsPlayerScreen(startId: String, ids: List<String>) {
    // A snapshot state list, so filling it after loading triggers recomposition of the pager.
    val posts = remember { androidx.compose.runtime.mutableStateListOf<Post>() }
    var ready by remember { androidx.compose.runtime.mutableStateOf(false) }
    // Wrapped in remember so the source is taken once per entry into composition, not on every
    // recomposition.
    val src = remember { GaugePings.takeSource() }
    // Keyed on ids: a new list restarts the load, while a changed startId alone does not.
    androidx.compose.runtime.LaunchedEffect(ids) {
        // Empty ids fall back to loading startId alone, and ids whose fetch returns null are
        // dropped; order is kept, so ids [a, b, c] with b removed give [a, c].
        val fetched = ids.ifEmpty { listOf(startId) }.mapNotNull { Feeds.post(it) }
            .filter { it.isShort && !it.removed }
        // Clearing first makes a relaunch replace the list rather than append duplicates.
        posts.clear(); posts.addAll(fetched)
        ready = true
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Spinner until the ids are loaded, then the pager or an empty state.
        when {
            !ready -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
            // If startId is not among the loaded posts, indexOfFirst returns -1, which is coerced
            // to page 0.
            posts.isNotEmpty() -> ShortsPager(
                posts = posts,
                startIndex = posts.indexOfFirst { it.id == startId }.coerceAtLeast(0),
                onNearEnd = remember { { } },
                gaugeSrc = src,
            )
            else -> Box(Modifier.align(Alignment.Center)) {
                EmptyState("This short isn't available", sub = "It may be private or removed.")
            }
        }
        // Placed after the content, so the Box draws it above the pager.
        IconButton(
            onClick = remember { { Nav.pop() } },
            modifier = Modifier.statusBarsPadding().padding(12.dp).glass(CircleShape),
        ) { ArrowBackIos(Color.White, 16.dp) }
        // A single post gives nothing to scroll to, so the chip needs at least two.
        if (Beta.on("ripple.autoscroll_shorts") && posts.size > 1) AutoScrollChip(
            Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(horizontal = 16.dp, vertical = 18.dp)
        )
    }
}

// Releases the pool's players when the pager leaves composition.
private fun DisposableEffectScope.poolDisposeEffect(pool: PlayerPool) = onDispose { pool.release() }

// Tracks whether the host is resumed, so playback can stop while the screen is paused.
private fun DisposableEffectScope.lifecycleEffect(
    owner: LifecycleOwner, resumed: MutableState<Boolean>,
): DisposableEffectResult {
    // Only pause and resume change the flag; every other lifecycle event leaves it as it is.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) resumed.value = false
        if (event == Lifecycle.Event.ON_RESUME) resumed.value = true
    }
    owner.lifecycle.addObserver(observer)
    return onDispose { owner.lifecycle.removeObserver(observer) }
}

// Binds the page's pooled player to a listener for as long as the page is composed.
private fun DisposableEffectScope.playerEffect(
    pool: PlayerPool, page: Int, isActive: Boolean, shorts: List<Post>, pagerState: PagerState,
    scope: CoroutineScope, muted: MutableState<Boolean>,
): DisposableEffectResult {
    // The listener is built from the values passed at this moment, including isActive, and it is
    // removed on dispose so this player stops notifying it once the page leaves composition.
    val player = pool.forPage(page)
    val listener = PagerPlaybackListener(isActive, pool, page, shorts, pagerState, player, scope, muted)
    player.addListener(listener)
    return onDispose { player.removeListener(listener) }
}

// Stable pager key: the post id, or the page index when the page has no post.
private fun shortKey(shorts: List<Post>, index: Int): Any = shorts.getOrNull(index)?.id ?: index

/*
 * Shows a paged, full-screen feed of short posts on a black background, with a title bar drawn
 * over it. ShortsTab keeps the loaded posts in a state list, along with two flags: one for a fetch
 * in progress and one for the end of the feed. On first composition it resets the "shorts" feed
 * session and loads the first batch. ShortsPager receives loadMore as its paging callback and a
 * refresh lambda that restarts the session. TagChip renders a tag as a small clickable single-line
 * pill.
 */

@Composable
fun ShortsTab() {
    val posts = remember { mutableStateListOf<Post>() }
    var isLoading by remember { mutableStateOf(false) }
    var isDone by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // isLoading is set synchronously, before the coroutine starts, so a second call made during a
    // fetch returns at the guard. isDone blocks all later calls until refresh clears it.
    fun loadMore() {
        if (isLoading || isDone) return
        isLoading = true
        scope.launch {
            // A thrown exception becomes null. A failed fetch adds nothing and leaves isDone
            // unset, so a later call can try again.
            val result = runCatching { Feeds.recommend("shorts", true) }
                .getOrNull()
            // Skip posts that are already in the list.
            val newOnes = result.orEmpty().filter { incoming -> posts.none { it.id == incoming.id } }
            // For example, if 5 posts come back and all 5 ids are already listed, newOnes is
            // empty, isDone becomes true and paging stops.
            if (result != null && newOnes.isEmpty()) isDone = true
            posts.addAll(newOnes)
            // The flag is cleared only after the new posts are added. This keeps the spinner
            // branch below from briefly showing the empty state during the first load.
            isLoading = false
        }
    }

    // Keyed on Unit, so this runs once when the tab enters composition. The session is reset
    // before the first fetch.
    LaunchedEffect(Unit) {
        Feeds.resetSession("shorts")
        loadMore()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        when {
            // The spinner appears only while nothing is loaded yet. Once posts exist, the pager
            // stays on screen during later fetches.
            posts.isEmpty() && isLoading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                )
            }
            // Reached when the list is empty and no fetch is running, such as after an empty or
            // failed first fetch.
            posts.isEmpty() -> {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    EmptyState(
                        "No shorts yet",
                        "Be the first \u2014 tap the camera to record one.",
                    ) {
                        Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
                    }
                }
            }
            else -> {
                ShortsPager(
                    posts,
                    0,
                    { loadMore() },
                    80.dp,
                    isDone,
                    {
                        // Clears the list and starts a fresh feed session.
                        posts.clear()
                        // isDone must be cleared before calling loadMore, otherwise its guard
                        // would return at once and nothing would load.
                        isDone = false
                        Feeds.resetSession("shorts")
                        loadMore()
                    },
                    "foryou",
                )
            }
        }

        // Declared after the feed inside the same Box, so it is drawn on top of the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Shorts",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            // The weighted spacer pushes the optional chip and the create button to the right
            // edge.
            Spacer(Modifier.weight(1f))
            // The auto-scroll chip appears only when this key is enabled.
            if (Beta.on("ripple.autoscroll_shorts")) {
                AutoScrollChip()
                Spacer(Modifier.width(8.dp))
            }
            // Opens the create screen with Short as its only destination.
            IconButton(
                onClick = {
                    Nav.push(Screen.Create(destinations = setOf(Destination.Short)))
                },
                modifier = Modifier.glass(CircleShape),
            ) {
                Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
            }
        }
    }
}

@Composable
fun TagChip(tag: String, onClick: () -> Unit) {
    // Width is capped at 140dp and the text is kept to one ellipsized line, so long tags never
    // grow the pill.
    Text(
        tag,
        Modifier
            .widthIn(max = 140.dp)
            .glass(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = Color.White,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium,
    )
}

// The back arrow drawn on the full-screen player's back button.
@Composable
private fun ArrowBackIos(tint: Color, size: Dp) =
    Icon(Icons.AutoMirrored.Rounded.ArrowBackIos, contentDescription = "Back", modifier = Modifier.size(size), tint = tint)
