/*
 * Watches one pager page's player and, in auto mode, advances the pager when that page's clip
 * ends, or restarts the clip when advancing is blocked.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerPlaybackListener(
    private val auto: Boolean,
    private val pool: PlayerPool,
    private val current: Int,
    private val posts: List<Post>,
    private val pager: PagerState,
    private val player: ExoPlayer,
    private val scope: CoroutineScope,
    private val holdAuto: MutableState<Boolean>,
) : Player.Listener {
    /**
     * An end is ignored unless the pool's loaded id for this page matches this page's post id.
     */
    override fun onPlaybackStateChanged(state: Int) {
        // In auto mode, when the loaded clip ends, roll to the next page.
        if (state == Player.STATE_ENDED && auto && pool.loadedId(current) == posts.getOrNull(current)?.id) {
            // With 5 posts and current 4, current >= 4 holds, so the clip restarts.
            if (holdAuto.value || pager.isScrollInProgress || current >= posts.size - 1) {
                // Held / user is scrolling / last page: restart this clip instead.
                player.seekTo(0)
            } else scope.launch { pager.animateScrollToPage(current + 1) }
        }
    }
}
