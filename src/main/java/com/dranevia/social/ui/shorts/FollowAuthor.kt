/*
 * Follows a post's author and sends an interest signal for the post's tags; if either step throws,
 * following is reset to false and the error is toasted.
 */
package com.dranevia.social.ui.shorts

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Interests
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast

private suspend fun followAuthor(post: Post, context: Context, following: MutableState<Boolean>) {
    // Returns silently when no user is found for the author id.
    val me = Feeds.user(post.authorId) ?: return
    runCatching {
        Ops.follow(me, true)
        Interests.signal(post.tags, 3.0)
    }.onFailure {
        following.value = false
        context.toast(it.message ?: "Couldn't follow")
    }
}
