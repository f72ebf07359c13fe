/*
 * Hides the attach menu once the composer holds any text, so it disappears as typing starts.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chat
import com.dranevia.social.ui.landfall.AttachMenuButton
import com.dranevia.social.ui.landfall.LandfallUi

/**
 * Attach menu button on the chat composer bar, shown only while the
 * message text is empty. Its first action opens the GIF dialog, the
 * second opens the Landfall composer for the chat.
 */
@Composable
fun ChatAttachButton(
    chat: Chat,
    text: MutableState<String>,
    gifDialog: MutableState<Boolean>,
) {
    // Even a single space counts as text and hides the button.
    if (text.value.isEmpty()) {
        // The lambdas are passed by position, so their order sets which action each menu entry
        // runs.
        AttachMenuButton(
            { gifDialog.value = true },
            { LandfallUi.compose(chat.id) },
        )
    }
}
