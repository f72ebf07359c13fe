/*
 * Click handler that asks Ops to restore one post from a coroutine launched on the caller's scope.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RestoreAction(
    private val scope: CoroutineScope,
    private val post: Post,
    private val refresh: MutableState<Int>,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runCatching { Ops.modRestorePost(post.id) }
                .onSuccess { refresh.value = refresh.value + 1 }
                .onFailure { toast(ctx, it.message ?: "Couldn't restore") }
        }
    }
}
