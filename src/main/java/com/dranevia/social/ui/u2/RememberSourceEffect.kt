/*
 * Loads the post to be remixed, checks that its author allows this kind of remix, then downloads
 * its first video while reporting progress through setPhase. Any thrown error becomes Phase.Failed
 * showing the exception's message.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import java.io.File

/** Fetch the source post (checking permission) + download its video. */
internal suspend fun loadRemixSource(
    ctx: Context,
    postId: String,
    kind: String,
    setFile: (File?) -> Unit,
    setPost: (Post?) -> Unit,
    setPhase: (Phase) -> Unit,
) {
    setPhase(Phase.Loading(0f, "Getting the video…"))
    runCatching {
        val post = Feeds.post(postId, true)
            ?: throw Exception("This short isn't available any more.")
        val info = SocialApi.remixInfo(postId)
        // A kind missing from the allow map counts as turned off, since only an explicit true
        // passes.
        if (info.allow[kind] != true) {
            throw Exception("@${post.author.username} turned off ${kind.remixLabel()} for this short.")
        }
        val video = post.media.firstOrNull { it.isVideo }
            ?: throw Exception("This short has no video.")
        // The post is set before the download starts, so a failed download still leaves it set.
        setPost(post)
        setFile(SocialCompose.download(ctx, video) { d -> setPhase(Phase.Loading(d, "Getting the video…")) })
    }.onSuccess {
        setPhase(Phase.Ready)
    }.onFailure { e ->
        setPhase(Phase.Failed(e.message ?: "Something went wrong"))
    }
}
