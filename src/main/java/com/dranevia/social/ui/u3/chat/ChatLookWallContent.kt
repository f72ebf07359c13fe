/*
 * Edits the wallpaper for one chat. It passes this chat's entry from chatWalls, which may be null,
 * to WallEditor with video allowed. Every change from the editor is written back through
 * U3Chat.update: a wall is stored under chatId, and null removes it.
 */
package com.dranevia.social.ui.u3.chat

import Q0.m_2
import Q0.q_2
import t0.z_2

class ChatLookWallContent(
    private val prefs: U3ChatPrefs,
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
            // A null wall means this chat has no entry of its own in chatWalls.
            val wall = prefs.chatWalls[chatId]
            WallEditor(
                wall = wall,
                allowVideo = true,
                onChange = { withChatWall(chatId, it) },
                composer = composer,
                changed = 48
            )
        }
    }
}
private fun  withChatWall(chatId: String, wall: U3Wall?) = U3Chat.update{ copyChatWall(chatId, wall, it) }

// A null wall removes this chat's own wall.
private fun copyChatWall(chatId: String, wall: U3Wall?, prefs: U3ChatPrefs) =
    prefs.copy(chatWalls = if (wall == null) prefs.chatWalls - chatId else prefs.chatWalls + (chatId to wall))
