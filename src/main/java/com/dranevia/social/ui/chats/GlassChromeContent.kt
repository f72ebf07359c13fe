/*
 * Chooses the bottom chrome of the chat screen. A read-only chat gets a channel bar with sharing.
 * The recipient of a pending request gets an accept or decline banner. Everyone else gets the
 * composer, with a waiting caption above it while their own request is pending. Button actions
 * launch on the passed scope, and declining blocks the other user, shows a toast and leaves the
 * screen.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Message
import com.dranevia.social.data.Ops
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the chat screen's glass chrome: the channel bar for read-only chats, the
 * message-request banner for the recipient of a request, or otherwise the pending-request
 * caption and the Composer.
 */
@Composable
internal fun GlassChromeContent(
    chat: Chat?, canPost: Boolean, me: String, other: UserProfile?,
    iAmRecipientOfRequest: Boolean,
    replyTo: MutableState<Message?>,
    id: String,
    scope: CoroutineScope,
    ctx: Context,
) {
    // Nothing is drawn until the chat has loaded, so a null chat gives empty chrome.
    if (chat == null) return
    // canPost is checked before the request role, so a read-only chat never shows the request
    // banner, even when iAmRecipientOfRequest is true.
    if (!canPost) {
        // Read-only chat: only the channel bar
        ChannelBar(
            title = chat.name,
            onShare = { scope.launch { showShareSheet(id, ctx, chat) } },
        )
    } else if (iAmRecipientOfRequest) {
        // The recipient answers the message request
        RequestBanner(
            chat = chat,
            senderName = other?.displayName ?: "Someone",
            onAccept = { scope.launch { acceptRequest(id, ctx) } },
            onDecline = {
                scope.launch {
                    // The screen is left only once the block call succeeds
                    runCatching { Ops.block(chat.other(me), true) }
                        .onSuccess {
                            toast(ctx, "Blocked")
                            Nav.pop()
                        }
                        .onFailure { toast(ctx, "Couldn't block. Try again.") }
                }
            },
        ) { Nav.pop() }
    } else {
        // Here the user can post and is not the request's recipient, so a "request" status means
        // their own request is still awaiting acceptance.
        if (chat.status == "request") {
            Text(
                "Waiting for them to accept your message request.",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceContainer)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
            )
        }
        // The composer gets the current reply target, and cancelling writes null back to the
        // shared state so the reply clears for the whole screen.
        Composer(chat = chat, replyTo = replyTo.value, onCancelReply = { replyTo.value = null })
    }
}
