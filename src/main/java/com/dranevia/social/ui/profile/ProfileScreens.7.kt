/*
 * Shows the user's saved posts, filtered by a row of collection chips with "All" first. Picking a
 * chip changes col, which restarts the loading effect. That effect clears posts and then fetches
 * the chosen collection, so the list below shows a skeleton, an empty state, or one card per post.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.SkeletonPost

@Composable
internal fun SavedSection() {
    // Starts with only "Saved" so the chip row has an entry until Feeds.collections() replaces the
    // whole list.
    var cols by remember { mutableStateOf(listOf("Saved")) }
    var col by remember { mutableStateOf<String?>(null) } // null = All
    var posts by remember { mutableStateOf<List<Post>?>(null) }
    LaunchedEffect(Unit) { cols = Feeds.collections() }
    // Setting posts to null first brings the skeleton back during each reload; a new col value
    // cancels the running effect before starting again.
    LaunchedEffect(col) { posts = null; posts = Feeds.saved(col) }
    Column {
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Chip("All", col == null, { col = null })
            cols.forEach { c -> Chip(c, col == c, { col = c }) }
        }
        Text("Only you can see what you've saved.", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Null means still loading, which is kept apart from an empty list.
        when (val p = posts) {
            null -> SkeletonPost()
            else ->
                if (p.isEmpty()) EmptyState("Nothing saved here yet", "Tap the bookmark on any post or short.")
                else p.forEach { PostCard(it) }
        }
    }
}
