/*
 * Builds one person row in the new-chat list. It works out once whether the profile is picked,
 * then hands that same flag to the click handler and to the trailing checkbox, so both agree.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope

class NewChatPickedItem(
    private val items: List<UserProfile>,
    private val picked: SnapshotStateList<UserProfile>,
    private val multi: Boolean,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        it: Int,
    ) {
        val user = items[it]
        // Matches by uid, not object equality, so another UserProfile instance with the same uid
        // still counts as picked.
        val selected = picked.any { it.uid == user.uid }
        PersonRow(
            user = user,
            onClick = NewChatPersonClick(multi, user, selected, picked, ctx, scope, busy),
            trailing = {
                NewChatCheckbox(
                    multi = multi,
                    selected = selected,
                )()
            },
        )
    }
}
