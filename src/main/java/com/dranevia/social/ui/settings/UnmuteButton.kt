/*
 * Unmutes a user both in the stored settings and in the caller's displayed list.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.UserProfile
import androidx.compose.material3.TextButton

@Composable
fun UnmuteButton(p: UserProfile, muted: MutableState<List<UserProfile>?>) {
    TextButton(onClick = {
        set { withoutMutedUser(p, it) }
        muted.value = muted.value?.filterNot { it.uid == p.uid }
    }) { Text("Unmute") }
}

/**
 * Removing a uid that is not in mutedUsers leaves it unchanged.
 */
private fun withoutMutedUser(p: UserProfile, s: RippleSettings): RippleSettings =
    s.copy(privacy = s.privacy.copy(mutedUsers = s.privacy.mutedUsers - p.uid))
