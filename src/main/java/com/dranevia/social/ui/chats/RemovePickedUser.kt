/*
 * Callback object that removes one user from the shared picked list.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.UserProfile

internal class RemovePickedUser(private val picked: SnapshotStateList<UserProfile>, private val u: UserProfile) : () -> Unit {
    /**
     * Removes the first equal entry, and a user not in the list is a no-op.
     */
    override fun invoke() { picked.remove(u) }
}
