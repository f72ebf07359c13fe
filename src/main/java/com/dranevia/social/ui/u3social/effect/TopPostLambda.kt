/*
 * Draws a tappable summary card for one post. From top to bottom it shows an author row with
 * avatar, display name and Fmt.ago of the creation time, then an image from the first media item
 * if there is one, then a text snippet if one is non-blank, and finally PostStats. Tapping
 * anywhere on the card calls openPost with the post. The snippet's line limit depends on whether
 * an image is shown.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.url

internal class TopPostLambda(
    private val post: Post,
) {
    @Composable
    operator fun invoke() {
        // clickable comes before padding in the chain, so the tap area also covers the 14 dp
        // padding.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .glassCard()
                    .clickable { openPost(post) }
                    .padding(14.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The display name falls back to the username when it is blank, and the name Text
                // below uses the same rule.
                Avatar(post.author.avatar, post.author.name.ifBlank { post.author.username }, 32.dp)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        post.author.name.ifBlank { post.author.username },
                        color = White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        Fmt.ago(post.createdAt),
                        color = Dim,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            val media = post.media.firstOrNull()
            media?.let { med ->
                Spacer(Modifier.height(10.dp))
                // The image fills the card's width, and its height follows the media ratio clamped
                // to the range 1 to 1.9. A ratio of 0.75 becomes 1, giving a square, and 2.4
                // becomes 1.9. The image is blurred when the post is nsfw or a spoiler.
                RemoteImage(
                    med.url(true),
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(med.ratio.coerceIn(1f, 1.9f))
                        .clip(RoundedCornerShape(14.dp)),
                    blur = post.nsfw || post.spoiler,
                )
            }
            (post.title.ifBlank { post.text.ifBlank { post.body } }).takeIf { it.isNotBlank() }?.let {
                // The snippet is the first non-blank of title, text and body. If all three are
                // blank, the whole section is skipped, including this spacer.
                Spacer(Modifier.height(10.dp))
                // The snippet shows up to 2 lines when an image is present, otherwise up to 5.
                Text(
                    it,
                    color = White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (media != null) 2 else 5,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            Spacer(Modifier.height(12.dp))
            PostStats(post)
        }
    }
}
