/*
 * Delete button that clears the shared dialog state and starts the deletion in the given coroutine
 * scope.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Comment
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun CommentItemDeleteButton(
    scope: CoroutineScope,
    post: Post,
    comment: Comment,
    dialog: MutableState<Any?>
): Unit {
    TextButton(onClick = {
        dialog.value = null
        scope.launch { deleteCommentCoroutine(post, comment) }
    }) { Text("Delete") }
}
