/*
 * Invoking the action scans posts in their own order, keeps the posts that qualify, and passes
 * their ids together with post to openPost.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.data.Post
import com.dranevia.social.ui.engage.openPost

// Opens [post] together with the ids of the posts that contain a video and are not shorts.
internal class OpenPostAction(
    private val post: Post,
    private val posts: List<Post>,
) : (() -> Unit) {
    override fun invoke() {
        val sequence = ArrayList<Post>()
        for (next in posts) {
            val media = next.media
            if (media.isEmpty()) continue
            for (item in media) {
                if (item.isVideo) {
                    if (!next.isShort) sequence.add(next)
                    // The first video found decides the post, so each post is added at most once.
                    break
                }
            }
        }
        // This local posts shadows the field of the same name.
        val posts = ArrayList<String>(sequence.map { it.id })
        openPost(post, posts)
    }
}
