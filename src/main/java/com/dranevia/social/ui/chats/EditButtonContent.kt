/*
 * Renders the Save button used while editing a message and handles its click. The edit is sent in
 * the background with trimmed text.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun EditButtonContent(
    scope: CoroutineScope,
    id: String,
    message: Message,
    text: MutableState<String>,
    editing: MutableState<Message?>
) {
    // Whitespace-only text disables Save, so trimming never sends an empty edit from this button.
    val enabled = !text.value.isBlank()
    TextButton(onClick = { onEditClick(scope, id, message, text, editing) }, enabled = enabled) { 
        Text("Save") 
    }
}

internal fun onEditClick(
    scope: CoroutineScope,
    id: String,
    message: Message,
    text: MutableState<String>,
    editing: MutableState<Message?>
) {
    val body = text.value.trim()
    scope.launch { runCatching { Chats.edit(id, message, body) } }
    // This runs before the launched edit finishes, so the editor closes (and the composer empties,
    // as Cancel does) at once, even if the edit later fails.
    editing.value = null
    text.value = ""
}
