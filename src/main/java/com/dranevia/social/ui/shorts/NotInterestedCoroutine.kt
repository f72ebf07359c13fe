/*
 * Passes the post's tags to Interests.notInterested; exceptions are not caught here.
 */
package com.dranevia.social.ui.shorts

import com.dranevia.social.data.Interests
import com.dranevia.social.data.Post

class NotInterestedCoroutine(
    private val post: Post
) {
    suspend fun invoke() {
        Interests.notInterested(this.post.tags)
    }
}
