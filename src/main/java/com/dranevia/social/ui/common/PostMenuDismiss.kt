/*
 * Renders a close-icon button for a post menu, with the cancel string as its content description.
 * A tap only sets the shared dialog state to null and runs no post action.
 */
package com.dranevia.social.ui.common

import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dranevia.social.R

@Composable
fun PostMenuDismiss(dialog: MutableState<PostDialogKind?>) {
    // The remember call has no keys, so the same lambda is kept across recompositions.
    TextButton(onClick = remember { { onDismissClicked(dialog) } }) {
        Icon(
            painterResource(R.drawable.ic_close),
            stringResource(R.string.action_cancel)
        )
    }
}

private fun onDismissClicked(dialog: MutableState<PostDialogKind?>) {
    dialog.value = null
}
