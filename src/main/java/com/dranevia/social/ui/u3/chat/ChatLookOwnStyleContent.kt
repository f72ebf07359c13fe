/*
 * Lets one chat override the global message style. A toggle adds or removes this chat's entry in
 * chatStyles. When an entry exists, passed in as own, MsgStyleEditor edits it, and each edit
 * replaces the whole entry for chatId. Whether the override is on is judged only by own being
 * non-null.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Toggle

@Composable
internal fun ChatLookStyle(
    own: MsgStyle?,
    chatId: String,
) {
    val overridden = own != null
    Toggle(
        null,
        title = "Use a different look here",
        checked = overridden,
        description = "Overrides Bubble Studio just for this chat",
        onChange = { withChatStyleOverride(chatId, it) },
    )
    // The editor exists only while an override is present; with own null, only the toggle
    // is shown.
    own?.let {
        MsgStyleEditor(
            st = it,
            onChange = {
                chatStyle -> withChatStyle(chatId, chatStyle)
            },
        )
    }
}

/**
 * whenOn comes straight from the toggle, so true adds the chat's entry and false removes it.
 */
private fun withChatStyleOverride(chatId: String, whenOn:Boolean) = U3Chat.update{ copyChatStyleOverride(whenOn, chatId, it) }

// Turning the override on starts from the current global style.
private fun copyChatStyleOverride(whenOn: Boolean, chatId: String, prefs: U3ChatPrefs) =
    prefs.copy(chatStyles = if (whenOn) prefs.chatStyles + (chatId to prefs.style) else prefs.chatStyles - chatId)

private fun withChatStyle(chatId: String, chatStyle: MsgStyle) = U3Chat.update{ copyChatStyle(chatId, chatStyle, it) }

/**
 * The map's plus replaces the existing entry for chatId, so only the latest edited style is kept.
 */
private fun copyChatStyle(chatId: String, chatStyle: MsgStyle, prefs: U3ChatPrefs) =
    prefs.copy(chatStyles = prefs.chatStyles + (chatId to chatStyle))
