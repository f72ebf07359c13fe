/*
 * Renders a block headed by a "Pinned" label in the theme's primary color. Below it comes one post
 * card for each post in the passed list, in list order.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.PostCard

@Composable
private fun PinnedPostsItem(pinnedDelegate: MutableState<List<Post>>) {
    Column {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description, so the "Pinned" text beside it is what names
            // the section.
            Icon(Icons.Outlined.PushPin, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(6.dp))
            Text("Pinned", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        }
        // Reading the state's value here makes the block recompose whenever the list is replaced.
        // Each card is drawn with showCommunity off, and an empty list still draws the header with
        // no cards below it.
        pinnedDelegate.value.forEach { PostCard(it, showCommunity = false) }
    }
}
