/*
 * Finishes the new-chat flow by sharing to each picked user or by creating one group, and always
 * clears the busy flag afterwards; the screen is left only after at least one successful share or
 * a created group.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.toast

/**
 * Completion of the new-chat screen: shares a post or text into a DM with each
 * picked user, or creates a group chat with them.
 */
internal suspend fun newChatDone(
    sharing: Boolean,
    picked: List<UserProfile>,
    chat: Screen.NewChat,
    context: Context,
    groupName: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    // Each recipient is tried separately, so one failed DM does not stop the others.
    if (sharing) {
        var shared = 0
        picked.forEach { u ->
            runCatching {
                val id = Chats.openDm(u.uid)
                // A null sharePost means a text share, and missing text is sent as an empty
                // string.
                if (chat.sharePost == null) Chats.send(id, "text", chat.shareText.orEmpty())
                else Chats.send(id, "post", "", postRef = chat.sharePost)
            }.onSuccess { shared++ }
                // Per-recipient error.
                .onFailure { toast(context, friendlyDmError(it, u)) }
        }
        // If no send succeeded, the screen stays open so the user can retry.
        if (shared > 0) {
            // Failures here are ignored; the share itself already went out.
            chat.sharePost?.let { post ->
                runCatching { Feeds.post(post)?.let { Ops.shared(it) } }
            }
            toast(context, "Sent")
            Nav.pop()
        }
        busy.value = false
    } else {
        runCatching {
            // A blank name becomes up to three members joined by commas, e.g. "Ann, Bo, Cy", and a
            // blank display name falls back to the username.
            val name = groupName.value.ifBlank { picked.take(3).joinToString(", ") { it.displayName.ifBlank { it.username } } }
            val memberUids = picked.map { it.uid }
            Chats.createGroup(name, memberUids)
        }
            .onSuccess { id -> Nav.replace(Screen.Chat(id)) }
            // Show the failure's own message when it has one.
            .onFailure { toast(context, it.message ?: "Couldn't create the group") }
        busy.value = false
    }
}
