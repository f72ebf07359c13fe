/*
 * Sends a heart toggle for a comment and shows a toast on failure.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import com.dranevia.social.data.Comment
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast

private suspend fun toggleCommentHeart(post: Post, c: Comment, context: android.content.Context) {
    // Requests the opposite of c.hearted; c itself is not updated here.
    runCatching { SocialApi.heart(post.id, c.id, !c.hearted) }
        .onFailure { toast(context, it.message ?: "Couldn't save") }
}
