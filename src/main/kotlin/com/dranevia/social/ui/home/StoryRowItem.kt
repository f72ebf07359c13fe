/*
 * Draws one ring in the stories row: the author's ringed avatar, which opens the story viewer over
 * allIds at that author, and a one-line caption that is dimmed once every story in the ring has
 * been seen.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Stories
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar

@Composable
private fun LazyItemScope.StoryRowItem(items: List<Any>, index: Int, allIds: List<String>) {
    // items is typed as Any, so the entry at index must be a Stories.Ring or this cast throws.
    val ring = items[index] as Stories.Ring
    Column(Modifier.width(72.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Avatar(ring.author.avatar, ring.author.name, sizeDp = 66.dp, ring = true, seen = ring.allSeen) {
            Nav.push(Screen.StoryViewer(allIds, ring.authorId))
        }
        Spacer(Modifier.height(4.dp))
        // A blank display name, empty or whitespace only, falls back to username, and names that
        // are too long are cut with an ellipsis.
        Text(ring.author.name.ifBlank { ring.author.username }, style = MaterialTheme.typography.labelSmall,
            color = if (ring.allSeen) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
