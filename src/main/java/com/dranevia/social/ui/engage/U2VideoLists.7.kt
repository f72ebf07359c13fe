/*
 * Shared building blocks for video lists: a clickable row composable, a countdown formatter,
 * navigation routing for a post, a once-a-second clock state and a visibility label. VideoRow
 * draws a post, and its default click hands the post to openPost. openPost picks the destination
 * screen from the post's kind and media. tickingNow returns a state that recomposes readers every
 * second, which callers can feed into countdown as a remaining-time value.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.url
import kotlinx.coroutines.delay

/** A list row with a 16:9 thumbnail, an optional watch progress bar, and title, author and meta lines. */
@Composable
fun VideoRow(
    p: Post,
    progress: Progress? = null,
    meta: String? = null,
    onClick: () -> Unit = { openPost(p) },
    trailing: @Composable () -> Unit = {},
) {
    // Only the first media item drives the thumbnail and the duration badge; any further items are
    // ignored here.
    val media = p.media.firstOrNull()
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 150dp width with a 16:9 ratio gives a thumbnail about 84.4dp tall. Later children in
        // this Box draw on top of earlier ones, so the badge and progress bar sit over the image.
        Box(
            Modifier
                .width(150.dp)
                .aspectRatio(1.7777778f)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow),
        ) {
            // Without media, the thumbnail area shows the first 80 characters of the post text
            // instead of an image.
            if (media != null) {
                RemoteImage(url(media, true), Modifier.fillMaxSize(), nsfw = p.nsfw)
            } else {
                Text(
                    p.text.take(80),
                    Modifier.padding(8.dp),
                    maxLines = 4,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // A missing media item counts as zero duration, so the badge appears only for a
            // positive duration; that condition also keeps the non-null assertion below from
            // failing.
            if ((media?.dur ?: 0.0) > 0.0) {
                Text(
                    Fmt.dur(media!!.dur),
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .glass(RoundedCornerShape(6.dp))
                        .padding(horizontal = 5.dp, vertical = 1.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // The bar's width is the row's thumbnail width times progress.frac, anchored at the
            // bottom-left corner.
            if (progress != null) {
                Box(
                    Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(progress.frac)
                        .height(3.dp)
                        .background(MaterialTheme.colorScheme.primary),
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // The title falls back to the post text, and then to the literal "Post" if both are
            // blank.
            val title = p.title.ifBlank { p.text }
            Text(
                if (title.isBlank()) "Post" else title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            // A blank display name is replaced by the username with an "@" prefix.
            val name = p.author.name
            Text(
                if (name.isBlank()) "@" + p.author.username else name,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
            // A caller-supplied meta string replaces the default line of view count and age,
            // joined by a middle dot.
            Text(
                meta ?: (Fmt.count(p.counts.views, "view") + " \u00b7 " + Fmt.ago(p.createdAt)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        trailing()
    }
}

/**
 * Three formats are chosen by magnitude: 90061000 ms gives "1d 1h 1m", 3725000 gives "1:02:05",
 * and 65000 gives "1:05". Any value at or below zero gives "Live now". A positive value under one
 * second gives "0:00".
 */
fun countdown(ms: Long): String {
    if (ms <= 0L) return "Live now"
    val s = ms / 1000
    val d = s / 86400
    val h = s % 86400 / 3600
    val m = s % 3600 / 60
    val sec = s % 60
    return if (d > 0L) {
        "${d}d ${h}h ${m}m"
    } else if (h > 0L) {
        String.format("%d:%02d:%02d", h, m, sec)
    } else {
        String.format("%d:%02d", m, sec)
    }
}

/** Shorts open the shorts player, posts with a video open the watch page (with the queue), others the post detail. */
fun openPost(p: Post, queue: List<String> = emptyList()) {
    // A short opens the shorts player with a one-item list holding only its own id; the queue is
    // not used.
    if (p.isShort) {
        Nav.push(Screen.ShortsPlayer(p.id, listOf(p.id)))
    } else if (p.media.any { it.isVideo }) {
        // The route argument is the post id, optionally followed by ";" and the comma-joined
        // queue, for example "a;b,c".
        Nav.push(
            Screen.U2(
                "video/watch",
                p.id + if (queue.isNotEmpty()) ";" + queue.joinToString(",") else "",
            ),
        )
    } else {
        Nav.push(Screen.PostDetail(p.id))
    }
}

/** Current time shifted by [skew], updated once a second. */
@Composable
fun tickingNow(skew: Long): State<Long> {
    // The state is seeded right away so the first frame already shows the shifted time, before the
    // effect runs.
    val s = remember { mutableLongStateOf(System.currentTimeMillis() + skew) }
    // Keying on skew restarts the loop whenever the offset changes. The loop runs until the effect
    // leaves composition and its coroutine is cancelled.
    LaunchedEffect(skew) {
        while (true) {
            s.longValue = System.currentTimeMillis() + skew
            delay(1000L)
        }
    }
    return s
}

/**
 * Any value other than "public" or "unlisted", including null, is labelled "Only you".
 */
internal fun visLabel(v: String?): String = when (v) {
    "public" -> "Public"
    "unlisted" -> "Anyone with the link"
    else -> "Only you"
}
