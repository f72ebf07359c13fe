package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Send button of the GIF-link dialog; only enabled for https links. */
internal class ChatScreenComposer4(
    private val scope: CoroutineScope,
    private val chat: Chat,
    private val ctx: Context,
    private val url: MutableState<String>,
    private val gifDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
                val enabled = url.value.startsWith("https://")
                Button(
                    onClick = {
                        gifDialog.value = false
                        scope.launch {
                            try {
                                Chats.send(chat.id, "gif", "", gif = url.value)
                            } catch (e: Throwable) {
                                // The dialog is already closed by now, so a failed send shows only
                                // as a toast, with a fixed text when the error has no message.
                                ctx.toast(e.message ?: "Couldn't send")
                            }
                        }
                    },
                    enabled = enabled,
                ) {
            Text("SEND")
        }
        }
}
