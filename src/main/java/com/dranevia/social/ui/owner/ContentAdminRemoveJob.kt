/*
 * Removes a post as a moderator, replacing a blank reason with "Breaks the rules", then sends the
 * author a moderation system notice carrying the post id. If the removal throws, no notice is
 * sent.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.Notifs
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

class ContentAdminRemoveJob(
    private val post: Post,
    private val reason: String,
) {

    suspend fun invokeSuspend() {
        val reason = if (reason.isBlank()) "Breaks the rules" else reason
        Ops.modRemovePost(post, reason)
        Notifs.system(post.authorId, "moderation", "Your post was removed: ${if (reason.isBlank()) "Breaks the rules" else reason}", mapOf(Pair("post", post.id)))
    }
}
