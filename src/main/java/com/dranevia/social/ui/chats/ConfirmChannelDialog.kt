/*
 * Cancel button that only closes the delete/leave confirmation by clearing its shared visibility
 * flag.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Dismiss button of the delete/leave confirmation.
@Composable
fun ConfirmChannelDialog(confirmChannel: MutableState<Boolean>) {
    // Clearing the flag is the whole effect, and no chat call runs.
    TextButton(onClick = { confirmChannel.value = false }) { Text("Cancel") }
}
