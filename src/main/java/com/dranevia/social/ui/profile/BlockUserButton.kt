/*
 * Holds the confirm button of the block dialog and the action it triggers. The dialog flag is
 * cleared at once, then the block runs through runAction on the given scope.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.profile.otherButtonsAct as runAction
import kotlinx.coroutines.CoroutineScope

// Confirm button of the block dialog.
@Composable
internal fun BlockUserButton(
    scope: CoroutineScope,
    ctx: Context,
    profile: UserProfile,
    confirmBlock: MutableState<Boolean>,
) {
    TextButton(onClick = { blockUser(confirmBlock, profile, scope, ctx) }) {
        Text("Block")
    }
}

// Block a user, refresh the following feed and leave the profile.
internal fun blockUser(
    confirmBlock: MutableState<Boolean>,
    profile: UserProfile,
    scope: CoroutineScope,
    ctx: Context,
) {
    // Cleared synchronously in the click handler, so the dialog closes before the background work
    // starts.
    confirmBlock.value = false
    runAction(scope, ctx, "Blocked") {
        Ops.block(profile.uid, true)
        Feeds.invalidateFollowing()
        // These calls run in order, so the profile is left only after the block and the feed
        // invalidation return.
        Nav.pop()
    }
}
