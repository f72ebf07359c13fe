/*
 * Click handler that bans the post's author from the community, with a fixed reason, and toasts
 * the outcome.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import com.dranevia.social.data.Community
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BanAction(
    private val scope: CoroutineScope,
    private val community: Community,
    private val post: Post,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runCatching {
                // The ban call uses authorId, while the success message uses author.username.
                Ops.communityBan(community.id, post.authorId, "From mod queue")
            }.onSuccess {
                toast(ctx, "Banned @" + post.author.username)
            }.onFailure {
                // A failure with no message shows the fixed fallback text.
                toast(ctx, it.message ?: "Couldn't ban")
            }
        }
    }
}
