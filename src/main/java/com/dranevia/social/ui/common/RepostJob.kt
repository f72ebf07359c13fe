/*
 * Writes the repost toggle in the background and undoes the optimistic cache flip when the write
 * fails.
 */
package com.dranevia.social.ui.common

import android.content.Context
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

/** ↻ Repost job — writes the toggle, rolled back when the write fails. */
internal suspend fun repostJob(post: Post, on: Boolean, ctx: Context) {
    runCatching { Ops.repost(post, !on) }
        .onFailure {
            // on is the state before the tap.
            VoteCache.INSTANCE.reposted[post.id] = on
            ctx.toast(it.message ?: "Couldn't repost")
        }
}
