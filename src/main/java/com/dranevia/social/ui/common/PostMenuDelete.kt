/*
 * Renders a trash-icon button for a post menu. A tap clears the shared dialog state and then
 * starts the delete through runPostAction, passing the label "Deleted" and a suspend block that
 * calls deletePostAndWait.
 */
package com.dranevia.social.ui.common

import android.content.Context
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dranevia.social.R
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope

@Composable
fun PostMenuDelete(
    scope: CoroutineScope,
    ctx: Context,
    post: Post,
    dialog: MutableState<PostDialogKind?>
) {
    // The click lambda is remembered per scope, context and post, so a different post gets a fresh
    // handler.
    TextButton(onClick = remember(scope, ctx, post) { { onDeleteClicked(dialog, post, scope, ctx) } }) {
        Icon(
            painterResource(R.drawable.ic_trash),
            stringResource(R.string.action_delete)
        )
    }
}

private fun onDeleteClicked(dialog: MutableState<PostDialogKind?>, post: Post, scope: CoroutineScope, context: Context) {
    // Clearing the dialog happens before runPostAction is called, so the menu closes whatever the
    // action does.
    dialog.value = null
    runPostAction(scope, context, "Deleted") { deletePostAndWait(post) }
}
