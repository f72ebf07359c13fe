/*
 * Confirm button for deleting a post: a tap clears the deleting flag and launches DeletePostEffect
 * in the supplied scope, which performs the delete and shows its toast.
 */
package com.dranevia.social.ui.shorts

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteConfirmAction(
    private val scope: CoroutineScope,
    private val post: Post,
    private val context: Context,
    private val deleting: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        val scope = this.scope
        val post = this.post
        val context = this.context
        val deleting = this.deleting
        TextButton({ confirmDelete(deleting, post, scope, context) }, content = {
        })
    }

    companion object {
        fun confirmDelete(deleting: MutableState<Boolean>, post: Post, scope: CoroutineScope, context: Context) {
            // The flag is cleared before the launch, so it flips at once instead of after the
            // delete call returns.
            deleting.value = false
            scope.launch { DeletePostEffect(post, context).invoke() }
        }
    }
}
