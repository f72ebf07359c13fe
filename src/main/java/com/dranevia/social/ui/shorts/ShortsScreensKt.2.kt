/*
 * Event handlers and view helpers for a short-video page. Most handlers set or flip a MutableState
 * flag owned by the caller. Votes, saves, follows and shares also launch a coroutine on the
 * caller's scope that calls Ops. Votes, saves and follows are optimistic: the state changes at
 * once and is put back, with a toast, if the call throws. Double taps add entries to a heart list
 * that removeHeart later prunes by id, and the player helpers bind an ExoPlayer to a PlayerView
 * and mirror its playing flag into state until the effect is disposed.
 */
@file:JvmName("ShortsScreensKt")

package com.dranevia.social.ui.shorts

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
    view.setBackgroundColor(Color.TRANSPARENT)
    // The shutter stays black until the first frame renders, while the view itself stays
    // transparent.
    view.setShutterBackgroundColor(Color.BLACK)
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
        runCatching { Ops.recordShare(post.id) }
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
        runCatching { Ops.setSaved(post.id, value) }.exceptionOrNull()?.let { e ->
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
        runCatching { Ops.follow(post.authorId) }.exceptionOrNull()?.let { e ->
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
