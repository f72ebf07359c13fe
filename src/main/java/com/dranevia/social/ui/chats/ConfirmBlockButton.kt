/*
 * Renders the button that confirms blocking a chat: a tap clears the shared flag to hide the
 * prompt, then launches blockChat in the given scope.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ConfirmBlockButton(confirmBlock: MutableState<Boolean>, scope: CoroutineScope, chat: Chat, me: String, ctx: Context) {
        // The prompt is hidden before blocking starts, without waiting for it.
        TextButton(onClick = { confirmBlock.value = false
                scope.launch { blockChat(chat, me, ctx) } }) { Text("Block") } }
