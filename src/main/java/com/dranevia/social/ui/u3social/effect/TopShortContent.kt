/*
 * Draws a post preview row: a rounded, tappable thumbnail with a centered play badge and a view
 * count, next to a column with the caption and the like and comment counts. Tapping the thumbnail
 * calls openPost with the post; the text column has no click handler.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.url

@Composable
internal fun TopShort(post: Post) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Width follows height: 300dp at a 0.5625 ratio gives 168.75dp. Clip comes before border
        // and clickable, so the image, the outline and the press feedback all follow the 20dp
        // corners.
        Box(
            Modifier.height(300.dp).aspectRatio(0.5625f)
                .clip(RoundedCornerShape(20.dp))
                .border(1.dp, White.copy(alpha = 0.25f), RoundedCornerShape(20.dp))
                .clickable { openPost(post) },
        ) {
            // Only the first media item is shown. A post with no media gets a faint translucent
            // fill instead.
            val media = post.media.firstOrNull()
            if (media != null) {
                // Requests the thumb variant of the URL. The nsfw argument is true when the post
                // is nsfw or a spoiler.
                RemoteImage(
                    media.url(thumb = true), modifier = Modifier.fillMaxSize(),
                    nsfw = post.nsfw || post.spoiler,
                )
            } else {
                Box(Modifier.fillMaxSize().background(White.copy(alpha = 0.12f)))
            }
            // Declared after the image so it draws on top: a dark translucent 52dp circle,
            // centered, around the 32dp icon.
            Box(
                Modifier.align(Alignment.Center).size(52.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.35f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Default.PlayArrow, "Play", Modifier.size(32.dp), tint = White)
            }
            // View count in the bottom corner of the thumbnail
            Row(Modifier.align(Alignment.BottomStart).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // There is no content description because the count text beside it carries the
                // meaning.
                Icon(Icons.Default.PlayArrow, null, Modifier.size(16.dp), tint = White)
                Text(
                    Fmt.count(post.counts.views), color = White,
                    style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
        Spacer(Modifier.width(16.dp))
        // Weight 1 gives this column all the width left after the thumbnail and the 16dp spacer.
        Column(Modifier.weight(1f)) {
            // Blank text falls back to the title. If both are blank, the caption and its 12dp gap
            // are skipped, so the counts start at the top.
            val cap = post.text.ifBlank { post.title }
            if (cap.isNotBlank()) {
                Text(cap, color = White, style = MaterialTheme.typography.bodyMedium, maxLines = 6, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(12.dp))
            }
            Text(Fmt.count(post.counts.up, "like"), color = White, style = MaterialTheme.typography.titleSmall)
            Text(Fmt.count(post.counts.comments, "comment"), color = White, style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.height(8.dp))
            Text("Tap to watch", color = Dim, style = MaterialTheme.typography.labelSmall)
        }
    }
}
