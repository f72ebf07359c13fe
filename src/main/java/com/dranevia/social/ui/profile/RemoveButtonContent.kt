/*
 * Shows the confirm action of the post-removal prompt and runs the removal when pressed. The click
 * passes the captured scope and shared states to confirmRemove, which closes the prompt first,
 * then calls Ops.modRemovePost in a coroutine and reports the result with a toast.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import M0.T3_2
import M0.g6

/** Confirm button: clears [removing] and removes the post with the picked reason. */
private class RemoveButtonContent(
    private val scope: CoroutineScope,
    private val post: Post,
    private val ctx: Context,
    private val removing: MutableState<Post?>,
    private val pick: MutableState<String>,
    private val refresh: MutableState<Int>,
    ) {
    @Composable
    operator fun invoke() {
        T3_2.k({ confirmRemove(scope, removing, post, pick, ctx, refresh) }) {
            g6.b("Remove")
        }
    }

    companion object {
        fun confirmRemove(
            scope: CoroutineScope,
            removing: MutableState<Post?>,
            post: Post,
            pick: MutableState<String>,
            ctx: Context,
            refresh: MutableState<Int>,
        ) {
            // This is cleared before the launch, so the prompt closes at once and stays closed
            // even if the removal later fails.
            removing.setValue(null)
            scope.launch {
                // The reason is read inside the coroutine, so it is whatever pick holds when the
                // coroutine runs. A thrown exception becomes a failure toast instead of escaping
                // the scope.
                runCatching { Ops.modRemovePost(post, pick.getValue()) }
                    .onSuccess {
                        // Bumping the counter makes the queue reload.
                        refresh.setValue(refresh.getValue() + 1)
                        toast(ctx, "Removed")
                    }
                    .onFailure { e -> toast(ctx, e.message ?: "Couldn't remove") }
            }
        }
    }
}
