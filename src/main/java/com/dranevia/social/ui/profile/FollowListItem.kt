/*
 * Adds one row per user profile to a lazy list. Each row shows an avatar, the name with badges,
 * the handle, a follow toggle and, on the caller's own followers list, a remove button. Rows are
 * keyed by uid through FollowListItemsKey, and every row gets a null content type through
 * FollowListItemsDefaultKey. Follow state is read from and written to the shared mine set, and
 * removal edits the shared people list, so the caller's state holders drive recomposition. Calls
 * run in the given scope, and their results are reported as toasts on ctx.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.FlairText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * mine holds the uids the signed-in user follows, and people is the list the caller displays.
 */
internal fun LazyListScope.followListItems(
    items: List<UserProfile>,
    scope: CoroutineScope,
    ctx: Context,
    isMe: Boolean,
    followers: Boolean,
    mine: MutableState<Set<String>>,
    people: MutableState<List<UserProfile>?>,
) {
    // Keys come from uid, so duplicate uids in items would give duplicate keys, which Compose lazy
    // lists reject at runtime.
    items(
        count = items.size,
        key = FollowListItemsKey({ it.uid }, items),
        contentType = FollowListItemsContentType(FollowListItemsDefaultKey, items),
    ) { index ->
        val p = items[index]
        // The whole row is tappable → open their profile.
        Row(
            Modifier.fillMaxWidth()
                .clickable { Nav.push(Screen.Profile(p.uid)) }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Avatar(p.avatar, p.displayName, 48.dp)
            Spacer(Modifier.size(12.dp))
            // A filling weight gives this column all leftover width, so the follow and remove
            // buttons stay pinned at the row's end.
            Column(Modifier.weight(1f, true)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A non-filling weight lets a long name shrink to leave room for the badges
                    // without stretching a short one.
                    FlairText(
                        p.displayName, p.badges, Modifier.weight(1f, false), MaterialTheme.typography.titleSmall,
                    )
                    if (p.badges.any) {
                        Spacer(Modifier.size(4.dp)); BadgeRow(p.badges, 15.dp, false)
                    }
                }
                Text("@${p.username}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            // The signed-in user's own row gets no follow button.
            if (p.uid != Session.uid) {
                // following is read at composition, so a click toggles from the state currently
                // shown.
                val following = p.uid in mine.value
                PillButton(
                    if (following) "Following" else "Follow",
                    onClick = {
                        scope.launch {
                            runCatching { Ops.follow(p, !following) }.onSuccess {
                                // Example: following a private user with mine = {a} succeeds but
                                // leaves mine as {a}, since only a request is pending; unfollowing
                                // removes the uid whatever the privacy.
                                mine.value =
                                    if (following) mine.value - p.uid
                                    else if (!p.private) mine.value + p.uid
                                    else mine.value /* private: pending */
                                if (!following && p.private) toast(ctx, "Request sent")
                                // Reached only on success, after mine has been updated.
                                Feeds.invalidateFollowing()
                            }.onFailure { toast(ctx, it.message ?: "Couldn't do that") }
                        }
                    }, filled = following, height = 36.dp,
                )
            }
            if (isMe && followers) {
                // "Remove" — drop this person from our followers. [people]
                // updates locally so the row disappears.
                Spacer(Modifier.size(6.dp))
                TextButton(onClick = {
                    scope.launch {
                        runCatching { Ops.removeFollower(p.uid) }.onSuccess {
                            // Filtering by uid drops every row with that uid, and a null list
                            // stays null.
                            people.value = people.value?.filter { it.uid != p.uid }
                            toast(ctx, "Removed")
                        }.onFailure { toast(ctx, it.message ?: "Couldn't remove") }
                    }
                }) {
                    Icon(Icons.Default.Close, "Remove", modifier = Modifier.size(18.dp))
                }
            }
        }
    }
}
