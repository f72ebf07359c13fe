/*
 * Renders one picked person as a compact cell 64dp wide, with an avatar, a small round badge in
 * its top-end corner and a one-line name underneath. The whole column is clickable. Its handler is
 * built from the caller's picked list and this cell's profile, so a tap affects the same
 * SnapshotStateList the screen holds.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.Avatar

class NewChatLazyItem(
    private val items: List<UserProfile>,
    private val picked: SnapshotStateList<UserProfile>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        it: Int,
    ) {
        // The index must fall within items, since an out-of-range index throws. The lazy list's
        // item count therefore has to match items.size.
        val user = items[it]
        Column(
            modifier = Modifier.width(64.dp).clickable(onClick = RemovePickedUser(picked, user)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Box centres the avatar, while the badge's own align modifier moves it to the
            // top-end corner over the avatar.
            Box(contentAlignment = Alignment.Center) {
                Avatar(
                    src = user.avatar,
                    name = user.displayName,
                    size = 48.dp,
                )
                // Small round remove badge in the corner of the avatar
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = "Remove",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surface),
                )
            }
            // Falls back to the username when the display name is empty or whitespace only. For
            // example, a display name of two spaces shows the username. Long names are cut to one
            // line with an ellipsis.
            Text(
                text = if (user.displayName.isBlank()) user.username else user.displayName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
