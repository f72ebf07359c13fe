/*
 * Shows the footer of the shared history list: a 24dp spinner while busy is true, and a "Load
 * older" button otherwise. A tap launches a coroutine in scope. It takes the createdAt of the last
 * message in msgs and passes it, with the chat id and all the shared states, to
 * sharedHistoryScreenLoad. Those states are the same objects the caller holds, so whatever the
 * load writes reaches the screen.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.long_
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SharedHistoryItem(
    private val scope: CoroutineScope,
    private val chatId: String,
    private val busy: MutableState<Boolean>,
    private val msgs: MutableState<List<Map<String, Any?>>>,
    private val chat: MutableState<Map<String, Any?>?>,
    private val older: MutableState<Boolean?>,
    private val err: MutableState<String?>,
) {
    @Composable
    fun invoke() {
        val scope = scope
        val chatId = chatId
        val busy = busy
        val msgs = msgs
        val chat = chat
        val older = older
        val err = err
        Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
            val isBusy = busy.value
            // While busy is true there is no button, so no second load can start until busy turns
            // false.
            if (isBusy) {
                CircularProgressIndicator(Modifier.size(24.dp))
            } else {
                TextButton(
                    onClick = {
                        scope.launch {
                            // Load the page that precedes the last loaded message.
                            val lastMsg = msgs.value.lastOrNull()
                            // When msgs is empty, lastOrNull gives null instead of throwing, and
                            // long_ receives null.
                            val before = long_(lastMsg?.get("createdAt"))
                            sharedHistoryScreenLoad(busy, chatId, chat, older, msgs, err, before)
                        }
                    }
                ) {
                    Text("Load older")
                }
            }
        }
    }
}
