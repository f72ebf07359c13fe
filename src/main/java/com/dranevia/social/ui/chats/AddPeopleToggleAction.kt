/*
 * Click handler for one person row that toggles the user's uid in the shared picked list.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.Chat
import com.dranevia.social.data.UserProfile

internal class AddPeopleToggleAction(
    private val picked: SnapshotStateList<String>,
    private val user: UserProfile,
    private val chat: Chat,
) : Function0<Unit> {
    override fun invoke() {
        // Unpicking always works. Picking needs room: with 45 members and 4 picked, 49 is under
        // 50, so a fifth pick is added and a sixth is refused.
        if (user.uid in picked) {
            picked.remove(user.uid)
        } else if (chat.members.size + picked.size < 50) {
            // Members already in the chat plus the picked ones stay below 50.
            picked.add(user.uid)
        }
    }
}
