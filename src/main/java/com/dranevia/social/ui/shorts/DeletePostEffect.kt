/*
 * Deletes a post through Ops inside runCatching and reports the outcome as a toast: "Deleted" on
 * success, otherwise the exception message, with a fixed fallback when that message is null.
 */
package com.dranevia.social.ui.shorts

import android.content.Context
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast

class DeletePostEffect(
    private val post: Post,
    private val context: Context
) {
    suspend fun invoke() {
        val post = this.post
        val context = this.context
        val result = runCatching { Ops.deletePost(post) }
        if (result.isSuccess) {
            toast(context, "Deleted")
        }
        val error = result.exceptionOrNull()
        if (error != null) toast(context, error.message ?: "Couldn't delete")
    }
}
