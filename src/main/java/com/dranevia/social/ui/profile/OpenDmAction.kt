/*
 * Suspends on Chats.openDm before navigating, so the Chat screen is pushed only with its result;
 * if that call throws, nothing is pushed.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Chats
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/** Open the DM thread with [profile]'s user, then navigate to its Chat screen. */
internal suspend fun openDmAction(profile: UserProfile) {
    val s = Chats.openDm(profile.uid)
    Nav.push(Screen.Chat(s))
}
