/*
 * Lets one chat override the global message style. A toggle adds or removes this chat's entry in
 * chatStyles. When an entry exists, passed in as own, MsgStyleEditor edits it, and each edit
 * replaces the whole entry for chatId. Whether the override is on is judged only by own being
 * non-null.
 */
package com.dranevia.social.ui.u3.chat

import Q0.m_2
import Q0.q_2
import com.dranevia.social.ui.settings.Toggle
import t0.z_2

class ChatLookOwnStyleContent(
    private val own: MsgStyle?,
    private val chatId: String,
) : Function3<z_2, m_2, Int, Unit> {

    override fun invoke(
        group: z_2,
        composer: m_2,
        changed: Int,
    ) {
        // Nothing changed since the last composition: skip the group.
        if ((changed and 17) == 16 && (composer as q_2).D()) {
            composer.Q()
        } else {
            val overridden = own != null
            Toggle(
                null,
                title = "Use a different look here",
                checked = overridden,
                description = "Overrides Bubble Studio just for this chat",
                onChange = { withChatStyleOverride(chatId, it) },
                composer = composer,
                changed = 3126,
            )
            // The editor exists only while an override is present; with own null, only the toggle
            // is shown.
            own?.let {
                MsgStyleEditor(
                    style = it,
                    onChange = {
                        chatStyle -> withChatStyle(chatId, chatStyle)
                    },
                    composer = composer,
                    changed = 0,
                )
            }
        }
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
