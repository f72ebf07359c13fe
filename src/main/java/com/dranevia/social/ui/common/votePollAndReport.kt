/*
 * Sends a poll vote for option i and, if the call throws, clears the vote state and tells the
 * user.
 */
package com.dranevia.social.ui.common

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

/**
 * Errors are caught here rather than passed to the caller.
 */
internal suspend fun votePollAndReport(post: Post, i: Int, ctx: Context, mine: MutableState<Any?>, local: MutableState<Any?>) {
    val error = runCatching { Ops.votePoll(post, i) }.exceptionOrNull()
    val throwable = error
    if (throwable != null) {
        // On failure, clear the local vote state and show the error
        mine.value = null
        local.value = null
        // If the exception has no message, the fixed fallback text is shown.
        toast(ctx, throwable.message ?: "Couldn't vote")
    }
}
