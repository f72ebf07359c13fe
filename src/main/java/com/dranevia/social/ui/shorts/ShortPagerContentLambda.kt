/*
 * Renders one Shorts pager page: it picks the post for the page index, lends it a pooled player
 * only near the current page and passes tap and hold callbacks to ShortPage. The playing and
 * holdAuto states come from the caller and are shared, so a tap on any page flips playback for
 * every page.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.dranevia.social.data.Post

/** Content of each pager page. Holding only affects the page actually on screen. */
internal class ShortPagerContentLambda(
    private val posts: List<Post>,
    private val current: Int,
    private val pool: PlayerPool,
    private val bottomInset: Dp,
    private val playing: MutableState<Boolean>,
    private val holdAuto: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // A page index past the end of posts renders nothing instead of failing.
        val post = posts.getOrNull(page) ?: return
        val isCurrent = page == current
        // Only pages in [current, current + 2] get a player from the pool.
        val player = if (page in current..(current + 2)) pool.forPage(page) else null
        // Example: with current = 3, pages 3 to 5 get pooled players and page 6 gets null.
        ShortPage(
            post = post,
            isCurrent = isCurrent,
            player = player,
            playing = playing.value,
            // Tap toggles play/pause.
            onTap = { playing.value = !playing.value },
            // Holding sets holdAuto ONLY on the page on screen, not on a neighbour.
            onHold = { down -> if (page == current) holdAuto.value = down },
            bottomInset = bottomInset,
        )
    }
}
