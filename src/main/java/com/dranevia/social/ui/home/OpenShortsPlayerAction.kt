/*
 * Click handler object: invoking it pushes a ShortsPlayer screen opened at post.id, passing the
 * ids list along.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

internal class OpenShortsPlayerAction(
    private val post: Post,
    private val ids: List<String>
) : () -> Unit {
    override fun invoke() {
        openShortsPlayer()
    }

    private fun openShortsPlayer() {
        Nav.push(Screen.ShortsPlayer(post.id, ids))
    }
}
