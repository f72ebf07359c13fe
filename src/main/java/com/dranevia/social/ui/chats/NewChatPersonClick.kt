/*
 * Handles a tap on a person in the new-chat list. The selected flag is captured when the handler
 * is built, so a tap acts on the selection state from that composition and does not query the
 * picked list again.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope

internal class NewChatPersonClick(
    private val multi: Boolean,
    private val user: UserProfile,
    private val selected: Boolean,
    private val picked: SnapshotStateList<UserProfile>,
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
) : () -> Unit {
    // Single mode opens the chat right away; multi mode toggles the person in the picked list.
    override fun invoke() {
        if (!multi) {
            newChatScreenOpen(scope, busy, ctx, user)
        } else if (selected) {
            picked.removeAll(SameUidMatcher(user))
        } else if (picked.size < 49) {
            picked.add(user)
        } else {
            ctx.toast("Groups can have up to 50 people")
        }
    }
}
