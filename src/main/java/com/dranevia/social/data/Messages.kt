/*
 * Starting a conversation from outside the Chats tab: the Message button on a profile.
 */
package com.dranevia.social.data

import com.dranevia.social.ui.profile.openDmAction

/** Direct messages. */
object Messages {
    /**
     * Opens (or creates) the direct chat with [profile]'s user and shows it: Chats.openDm, then
     * the Chat screen. If the server call fails, it throws and nothing is shown.
     */
    suspend fun dm(profile: UserProfile) = openDmAction(profile)
}
