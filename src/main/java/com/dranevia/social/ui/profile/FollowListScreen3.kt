/*
 * Shows the follow list from a nullable state: null draws a skeleton placeholder, an empty list
 * draws a message picked by the followers flag, and any other list becomes a lazy list. Each row
 * is drawn by followListItem, which gets both MutableState holders plus scope, ctx and isMe.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SkeletonPost
import kotlinx.coroutines.CoroutineScope

/** Body of the follower / following list: skeleton while loading, empty state, or the list itself. */
@Composable
internal fun followListBody(
    pad: PaddingValues,
    followers: Boolean,
    scope: CoroutineScope,
    ctx: Context,
    isMe: Boolean,
    peopleDelegate: MutableState<List<UserProfile>?>,
    mineDelegate: MutableState<List<UserProfile>?>,
) {
    // Read once, so the null check, the size and every row key below all use the same list.
    val list = peopleDelegate.value
    if (list == null) {
        Column(Modifier.padding(pad)) {
            SkeletonPost()
        }
    } else if (list.isEmpty()) {
        EmptyState(if (followers) "No followers yet" else "Not following anyone yet", modifier = Modifier.padding(pad))
    } else {
        LazyColumn(
            modifier = Modifier.padding(pad),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            // Rows are keyed by uid, so uids must be unique in the list, because LazyColumn
            // rejects duplicate keys.
            items(list.size, key = { list[it].uid }) { i -> followListItem(list, scope, ctx, isMe, followers, mineDelegate, peopleDelegate, i) }
        }
    }
}
