/*
 * As a Function0 it works as a click lambda, passing the shorts' ids in list order, post's id and
 * "sound" to openShorts.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.data.Post
import com.dranevia.social.ui.engage.openShorts

/** Click action for a short on the sound page: opens the listed shorts by id at [post]. */
private class OpenShortsAction(
    private val shorts: List<Post>,
    private val post: Post,
) : Function0<Unit> {

    override fun invoke() {
        openShorts(shorts.map { it.id }, post.id, "sound")
    }
}
