/*
 * Writes the opposite of on as the saved state; if that throws, resets the cached flag to on and
 * shows a toast.
 */
package com.dranevia.social.ui.common

import android.content.Context
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

/** 🔖 Save job — writes the toggle, rolled back when the write fails. */
internal suspend fun saveJob(post: Post, on: Boolean, ctx: Context) {
    runCatching { Ops.save(post, !on) }
        .onFailure {
            VoteCache.INSTANCE.saved[post.id] = on
            ctx.toast(it.message ?: "Couldn't save")
        }
}
