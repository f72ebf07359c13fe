/*
 * Cancel button that only sets the shared dialog state to null.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun CommentItemDialogButton(dialog: MutableState<Any?>): Unit {
    TextButton(onClick = { dialog.value = null }) { Text("Cancel") }
}
