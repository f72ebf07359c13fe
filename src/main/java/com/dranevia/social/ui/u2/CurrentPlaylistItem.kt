/*
 * Renders the header above a Current's posts from its CurrentInfo and the loaded post list. It
 * shows the description when it has text, then a meta line built from the visibility label, the
 * item count and the owner's username. Below that comes a Play all button over the long-form
 * videos among the posts.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.engage.CurrentInfo
import com.dranevia.social.ui.engage.openPost
import com.dranevia.social.ui.engage.visLabel

/** Header item of a Current: description, visibility/count/owner line and "Play all". */
@Composable
internal fun CurrentPlaylistItem(info: CurrentInfo, posts: List<Post>) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        // isBlank also hides descriptions made only of whitespace.
        if (!info.description.isBlank()) {
            Text(info.description, style = MaterialTheme.typography.bodyMedium)
        }
        // The count comes from info, not from posts.size, so it can differ from the number of
        // posts loaded. Example: a count of 3 and owner ann gives the label followed by " · 3
        // items · by @ann", and without an owner that last part is dropped.
        Text(
            "${visLabel(info.visibility)} · ${info.count} items" +
                (info.owner?.let { " · by @${it.username}" } ?: ""),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Long-form videos only: posts with a video attachment that are not shorts.
        val videos = posts.filter { post -> post.media.any { it.isVideo } && !post.isShort }
        // With no qualifying videos the button is hidden; otherwise it opens the first video in
        // post order and passes the ids of all of them in order.
        if (videos.isNotEmpty()) {
            PillButton(
                text = "Play all (${videos.size})",
                onClick = { openPost(videos.first(), videos.map { it.id }) },
                icon = Icons.Filled.PlayArrow,
            )
        }
    }
}
