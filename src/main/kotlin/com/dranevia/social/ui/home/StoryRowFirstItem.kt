/*
 * Draws the leading cell of the stories row: a 66dp avatar in a 72dp column, a plus badge over its
 * bottom-right corner, and a fixed caption. What an avatar tap does depends on whether the user
 * has a ring, but the badge always leads to story creation, so a user with a ring can still add to
 * it.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Stories
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Destination
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar

/** First slot of the stories row: the user's own story ring, or a shortcut to create one. */
@Composable
private fun LazyItemScope.StoryRowFirstItem(me: UserProfile?, mine: Stories.Ring?, allIds: List<String>) {
    Column(Modifier.width(72.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            // me may be null, which gives a null image and an empty name. seen is true only when a
            // ring exists and its allSeen is true, so a missing ring never counts as seen.
            Avatar(me?.avatar, me?.displayName ?: "", sizeDp = 66.dp, ring = mine != null, seen = mine?.allSeen == true) {
                // With a ring, the viewer opens over allIds starting at the user's own authorId.
                // Without one, the tap goes to creating a Story instead.
                if (mine != null) Nav.push(Screen.StoryViewer(allIds, mine.authorId))
                else Nav.push(Screen.Create(destination = setOf(Destination.Story)))
            }
            // Declared after the avatar inside the same Box, so it draws above the avatar and its
            // own click handler receives taps on the badge area.
            Box(
                Modifier.align(Alignment.BottomEnd).size(22.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable { Nav.push(Screen.Create(destination = setOf(Destination.Story))) },
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Default.Add, "Add to your story", Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onPrimary)
            }
        }
        Spacer(Modifier.height(4.dp))
        Text("Your story", maxLines = 1, style = MaterialTheme.typography.labelSmall)
    }
}
