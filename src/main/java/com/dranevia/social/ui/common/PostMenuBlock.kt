/*
 * Renders a block-icon button for a post menu. A tap clears the shared dialog state and then
 * starts blocking the post's author through runPostAction, passing the label "Blocked" and a
 * suspend block that calls blockAuthorAndWait.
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
fun PostMenuBlock(
    scope: CoroutineScope,
    ctx: Context,
    post: Post,
    dialog: MutableState<PostDialogKind?>
) {
    // The click lambda is remembered per scope, context and post, so a different post gets a fresh
    // handler.
    TextButton(onClick = remember(scope, ctx, post) { { onBlockClicked(dialog, post, scope, ctx) } }) {
        Icon(
            painterResource(R.drawable.ic_block),
            stringResource(R.string.action_block)
        )
    }
}

private fun onBlockClicked(dialog: MutableState<PostDialogKind?>, post: Post, scope: CoroutineScope, context: Context) {
    // The dialog is cleared before runPostAction is called, so the menu closes whatever the action
    // does.
    dialog.value = null
    runPostAction(scope, context, "Blocked") { blockAuthorAndWait(post) }
}
