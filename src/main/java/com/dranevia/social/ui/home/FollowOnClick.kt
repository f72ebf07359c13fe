/*
 * Puts the follow request and the feed refresh in one block, so a failure in either goes to the
 * same handler.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.toast

/** Follows the profile and refreshes the following feed; on failure resets the state and shows a toast. */
suspend fun followOnClick(p: UserProfile, state: MutableState<Int>, context: Context) {
    runCatching {
        Ops.follow(p, true)
        Feeds.invalidateFollowing()
    }.onFailure {
        // The state is written only on failure and set back to 0; on success it keeps whatever
        // value it had.
        state.value = 0
        // Uses fixed text when the exception has no message.
        toast(context, it.message ?: "Couldn't follow")
    }
}
