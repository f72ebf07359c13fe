/*
 * Shows a user's pools on the profile: the pools are held in state keyed by uid, filled by a
 * launched effect, and drawn as loading, empty or a list from that state.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Community
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SkeletonPost

// Loads the pools for a user into state and draws them, or a skeleton,
// an empty state, or the list of pool rows.
@Composable
fun PoolsList(uid: String, isMe: Boolean) {
    // Keying on uid resets the state to null when the profile changes, so the skeleton shows again
    // until the new load writes a list.
    var pools by remember(uid) { mutableStateOf<List<Community>?>(null) }
    LaunchedEffect(uid) {
        // Own profile shows the joined pools, others show the pools they own.
        pools = if (isMe) ProfileData.pools(Feeds.joinedPools())
        else ProfileData.ownedPools(uid)
    }
    // The local copy is needed because a delegated property cannot be smart-cast, and the branches
    // below rely on the null check to treat the list as non-null.
    val list = pools
    when {
        list == null -> SkeletonPost()
        // An empty list means the load finished with nothing, unlike null, which means it is still
        // loading.
        list.isEmpty() -> EmptyState(
            title = if (isMe) "You haven't joined any Pools" else "No Pools yet",
            message = if (isMe) "Find some in Explore." else null
        ) {
            Icon(
                imageVector = if (isMe) Icons.Outlined.Search else Icons.Outlined.Person,
                contentDescription = null
            )
        }
        else -> Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only others' profiles get this heading.
            if (!isMe) Text(
                "Pools they created",
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.overline
            )
            // Rows keep the order the load returned.
            list.forEach { PoolRow(it) }
        }
    }
}
