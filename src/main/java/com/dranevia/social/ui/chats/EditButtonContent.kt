/*
 * Renders the Save button used while editing a message and handles its click. The edit is sent in
 * the background with trimmed text.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Message
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CancellationException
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
    val ctx = LocalContext.current
    TextButton(onClick = { onEditClick(ctx, scope, id, message, text, editing) }, enabled = enabled) { 
        Text("Save") 
    }
}

internal fun onEditClick(
    ctx: Context,
    scope: CoroutineScope,
    id: String,
    message: Message,
    text: MutableState<String>,
    editing: MutableState<Message?>
) {
    val body = text.value.trim()
    scope.launch {
        // The editor closes (and the composer empties, as Cancel does) only once the edit succeeds;
        // on failure the typed text stays in the editor and the error is shown.
        runCatching { Chats.edit(id, message, body) }.onSuccess {
            editing.value = null
            text.value = ""
        }.onFailure { if (it !is CancellationException) toast(ctx, it.message ?: "Couldn't edit") }
    }
}
