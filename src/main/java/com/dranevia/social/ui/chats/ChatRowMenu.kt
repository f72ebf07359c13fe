/*
 * Builds the per-chat dropdown entries and picks which to show from the chat's channel flag, its
 * type string, its creator and the result of isSonarInstalled. invoke emits the items in a fixed
 * order, and each item's click lambda is remembered and calls a companion function. Every
 * companion action writes false to the shared menu state so the caller's dropdown closes. The
 * delete, block, leave, clear and report actions then launch their work in the given scope without
 * waiting for it.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.data.Chat
import com.dranevia.social.data.ChatsData
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.common.toast
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.isSonarInstalled
import com.dranevia.social.data.openInSonar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Items of a chat row's dropdown menu; [menu] holds whether the menu is shown.
class ChatRowMenu(
    private val context: Context,
    private val chat: Chat,
    private val scope: CoroutineScope,
    private val me: String,
    private val menu: MutableState<Boolean>,
    private val pinned: Boolean,
    private val muted: Boolean,
    private val other: UserProfile,
) {

    // columnScope is the receiver of the surrounding DropdownMenu content.
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        // This is checked on every recomposition, so the item follows whatever isSonarInstalled
        // returns at that moment.
        if (isSonarInstalled(context)) {
            DropdownMenuItem(
                text = { Text("Open in Sonar") },
                onClick = remember(context, chat) {
                    { openChatInSonar(context, chat, menu) }
                },
            )
        }

        // pinned only picks the label, and the click always calls the same toggle. The text is
        // right only if the caller passes the current pin state, and the same holds for muted
        // below.
        DropdownMenuItem(
            text = { Text(if (pinned) "Unpin" else "Pin") },
            onClick = remember(chat) {
                { togglePin(chat, menu) }
            },
        )

        DropdownMenuItem(
            text = { Text(if (muted) "Unmute" else "Mute") },
            onClick = remember(chat) {
                { toggleMute(chat, menu) }
            },
        )

        // Clear history is hidden for every channel, whatever its type.
        if (!chat.isChannel) {
            DropdownMenuItem(
                text = { Text("Clear history") },
                onClick = remember(scope, chat, context) {
                    { clearHistory(scope, menu, chat, context) }
                },
            )
        }

        // The type is matched by exact string, so a chat whose type is neither "dm" nor "group"
        // gets neither delete nor leave. For example, a non-channel "dm" chat shows Pin, Mute,
        // Clear history, Delete chat and Block, plus Open in Sonar when that is available.
        if (chat.type == "dm") {
            DropdownMenuItem(
                text = { Text("Delete chat with ${other.displayName.ifBlank { other.username }}") },
                onClick = remember(scope, chat, me, context) {
                    { deleteChat(scope, menu, chat, me, context) }
                },
            )
            DropdownMenuItem(
                text = { BlockMenuLabel(other)() },
                onClick = remember(scope, chat, me, context) {
                    { blockChat(scope, menu, chat, me, context) }
                },
            )
        }

        if (chat.type == "group") {
            DropdownMenuItem(
                text = { Text("Leave group") },
                onClick = remember(scope, chat, context) {
                    { leaveChat(scope, menu, chat, context) }
                },
            )
        }

        // A channel's creator fails this check, so the creator sees only Pin, Mute and possibly
        // Open in Sonar; anyone else can leave or report it.
        if (chat.isChannel && chat.createdBy != me) {
            DropdownMenuItem(
                text = leaveChannelLabel,
                onClick = remember(scope, chat, context) {
                    { leaveChannel(scope, menu, chat, context) }
                },
            )
            DropdownMenuItem(
                text = { Text("Report channel") },
                onClick = remember(scope, chat, context) {
                    { reportChat(scope, menu, chat, context) }
                },
            )
        }
    }


    /**
     * The actions take all their inputs as parameters and read nothing from the instance.
     */
    companion object {

        fun openChatInSonar(
            context: Context,
            chat: Chat,
            menu: MutableState<Boolean>,
        ) {
            // The menu is closed before openInSonar is called.
            menu.value = false
            openInSonar(context, chat.id)
        }

        fun togglePin(
            chat: Chat,
            menu: MutableState<Boolean>,
        ) {
            // Here the toggle runs before the menu closes, so if ChatsData.togglePin throws, the
            // menu stays open.
            ChatsData.togglePin(chat.id)
            menu.value = false
        }

        fun toggleMute(
            chat: Chat,
            menu: MutableState<Boolean>,
        ) {
            ChatsData.toggleMute(chat.id)
            menu.value = false
        }

        fun deleteChat(
            scope: CoroutineScope,
            menu: MutableState<Boolean>,
            chat: Chat,
            me: String,
            context: Context,
        ) {
            // The menu closes at once, while the launched job may still be running.
            menu.value = false
            // launch returns immediately. deleteChatJob is never awaited here, so its outcome does
            // not reach this function.
            scope.launch { deleteChatForYou(chat, context) }
        }

        fun blockChat(
            scope: CoroutineScope,
            menu: MutableState<Boolean>,
            chat: Chat,
            me: String,
            context: Context,
        ) {
            menu.value = false
            scope.launch { blockChatUser(chat, me, context) }
        }

        fun leaveChannel(
            scope: CoroutineScope,
            menu: MutableState<Boolean>,
            chat: Chat,
            context: Context,
        ) {
            menu.value = false
            scope.launch { subscribeChat(chat, context) }
        }

        fun leaveChat(
            scope: CoroutineScope,
            menu: MutableState<Boolean>,
            chat: Chat,
            context: Context,
        ) {
            menu.value = false
            scope.launch { leaveChat(chat, context) }
        }

        fun clearHistory(
            scope: CoroutineScope,
            menu: MutableState<Boolean>,
            chat: Chat,
            context: Context,
        ) {
            menu.value = false
            scope.launch { clearChat(chat.id, context) }
        }

        fun reportChat(
            scope: CoroutineScope,
            menu: MutableState<Boolean>,
            chat: Chat,
            context: Context,
        ) {
            menu.value = false
            scope.launch {
                runCatching { Ops.report("channel", chat.id, "Something else", targetOwner = chat.createdBy) }
                    .onSuccess { toast(context, "Reported") }.onFailure { toast(context, it.message ?: "Couldn't report") }
            }
        }
    }
}
