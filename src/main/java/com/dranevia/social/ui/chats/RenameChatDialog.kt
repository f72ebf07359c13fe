/*
 * Save button for renaming a group, where the dialog flag and the edited name are state owned by
 * the caller.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Confirm button of the rename dialog: closes it and renames the group in the background.
@Composable
fun RenameChatDialog(scope: CoroutineScope, chat: Chat, renameState: MutableState<Boolean>, nameState: MutableState<String>) {
    // The dialog flag is cleared before the rename is launched, and renameChat reads the name from
    // nameState itself rather than from a value captured here.
    TextButton(onClick = {
        renameState.value = false
        scope.launch { renameChat(chat, nameState) }
    }) { Text("Save") }
}
