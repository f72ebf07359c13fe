/*
 * Edits the wallpaper for one chat. It passes this chat's entry from chatWalls, which may be null,
 * to WallEditor, whose follow option reads "Same as everywhere". Every change is written back through
 * U3Chat.update: a wall is stored under chatId, and null removes it.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.runtime.Composable

@Composable
internal fun ChatLookWall(
    prefs: U3ChatPrefs,
    chatId: String,
) {
    // A null wall means this chat has no entry of its own in chatWalls.
    val wall = prefs.chatWalls[chatId]
    WallEditor(
        wall = wall,
        followEverywhere = true,
        onChange = { withChatWall(chatId, it) },
    )
}
private fun  withChatWall(chatId: String, wall: U3Wall?) = U3Chat.update{ copyChatWall(chatId, wall, it) }

// A null wall removes this chat's own wall.
private fun copyChatWall(chatId: String, wall: U3Wall?, prefs: U3ChatPrefs) =
    prefs.copy(chatWalls = if (wall == null) prefs.chatWalls - chatId else prefs.chatWalls + (chatId to wall))
