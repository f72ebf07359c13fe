/*
 * Renders the Cancel button used while editing a message. Clicking it only clears the shared
 * editing state and leaves the typed text and the stored message untouched.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Message

@Composable
internal fun EditCancelButtonContent(editing: MutableState<Message?>) {
    TextButton(onClick = { onCancelClick(editing) }) { 
        Text("Cancel") 
    }
}

internal fun onCancelClick(editing: MutableState<Message?>) {
    editing.value = null
}
