/*
 * Back button that hides the rename view by setting renameVisible to false, with no other effect.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ChatInfoScreenBackAction(
    renameVisible: MutableState<Boolean>,
) {
    TextButton(onClick = { renameVisible.value = false }) { Text("Cancel") }
}
