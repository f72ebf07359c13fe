/*
 * Asks Ops to save or unsave a post, with on as the requested state. If the request throws, it
 * reverts the shared saved flag and shows a toast.
 */
package com.dranevia.social.ui.shorts

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast

class SaveToggleCoroutine(
    private val post: Post,
    private val on: Boolean,
    private val context: Context,
    private val saved: MutableState<Boolean>
) {
    suspend fun invoke() {
        val post = this.post
        val on = this.on
        val context = this.context
        val saved = this.saved
        val result = runCatching { Ops.save(post, on) }
        // Example: a failed call with on = true writes saved = false. A successful call leaves
        // saved unchanged and shows no toast.
        val error = result.exceptionOrNull()
        if (error != null) {
            // Roll back the saved state when the request fails
            saved.value = !on
            toast(context, error.message ?: "Couldn't save")
        }
    }
}
