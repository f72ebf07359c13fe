/*
 * Renders the global-wall editor, seeding WallEditor from the stored global wall and committing
 * edits through U3Chat.update. The copy that withWall builds changes only the wall field, so
 * per-chat chatWalls stay as they were, and passing null to onWallPicked clears the global wall.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Global wallpaper — edits the wall for all chats (`u3chat.wall`) with [WallEditor]. Per-chat walls
 * live in `u3chat.chatWalls` and win over it (see [u3WallFor]).
 */
internal class WallpapersPage3(private val prefs: U3ChatPrefs) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The stored global wall seeds the editor, whether or not it has a custom `color`.
        val stored = prefs.wall

        WallEditor(
            stored,
            false,
            true,
            // Commit the edited wall as the global wall.
            { wall -> onWallPicked(wall) },
        )
    }

    companion object {

        /** Stores [wall] as the global wall through [U3Chat.update]. */
        fun onWallPicked(wall: U3Wall?) {
            // Update supplies the current prefs, so the prefs passed to the constructor are not
            // what gets written.
            U3Chat.update { withWall(wall, it) }
        }

        /** The [prefs] with the global wall (`u3chat.wall`) replaced by [wall]. */
        fun withWall(wall: U3Wall?, prefs: U3ChatPrefs): U3ChatPrefs = prefs.copy(wall = wall)
    }
}
