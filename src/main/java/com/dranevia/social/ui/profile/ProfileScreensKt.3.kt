/*
 * Builds parts of a profile screen in Compose: a grid of a user's shorts, a count-over-label stat,
 * the profile's accent color for the current theme, and a clipboard helper. ShortsGrid holds its
 * fetched list in state keyed by uid and reloadKey, so changing either resets the list to null,
 * shows the skeleton and fetches again. Tapping a grid cell hands every loaded short id to
 * openShorts, so the viewer can move through the whole grid. Beta.hideCounts decides whether view
 * counts appear on the grid cells.
 */
package com.dranevia.social.ui.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.SkeletonPost
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.engage.openShorts

/**
 * Three-column grid of a user's shorts. Shows a skeleton while loading and an empty state when none.
 */
@Composable
fun ShortsGrid(uid: String, reloadKey: Int) {
    // Null means still loading. The remember keys match the LaunchedEffect keys, so a new uid or
    // reloadKey clears the old list before the new fetch starts.
    var posts by remember(uid, reloadKey) { mutableStateOf<List<Post>?>(null) }
    LaunchedEffect(uid, reloadKey) {
        // Any failure from the fetch becomes an empty list, so an error shows the empty state
        // instead of leaving the skeleton up.
        posts = runCatching { Feeds.profilePosts(uid, "shorts") }.getOrDefault(emptyList())
    }
    // Copies the delegated state into a local val so the when branches can smart-cast it to a
    // non-null list.
    val list = posts
    when {
        list == null -> SkeletonPost()
        list.isEmpty() -> EmptyState("No shorts yet")
        else -> Column(Modifier.padding(horizontal = 2.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // chunked(3) splits seven posts, for example, into rows of 3, 3 and 1.
            list.chunked(3).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    // Each cell opens the shorts viewer with the ids of all posts in this grid,
                    // starting at the tapped post and tagged with the "profile" source.
                    row.forEach { p ->
                        Box(
                            Modifier
                                .weight(1f)
                                .aspectRatio(9f / 16f)
                                .clip(RoundedCornerShape(6.dp))
                                .clickable { openShorts(list.map { it.id }, p.id, "profile") },
                        ) {
                            // Only the first media item is used as the thumbnail. A post with no
                            // media passes null to RemoteImage.
                            val m = p.media.firstOrNull()
                            RemoteImage(m?.url(true), Modifier.fillMaxSize(), nsfw = p.nsfw)
                            // The strip fades from transparent to 55% black at the bottom so the
                            // white icon and count stay readable over bright thumbnails.
                            Row(
                                Modifier
                                    .align(Alignment.BottomStart)
                                    .fillMaxWidth()
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.55f)),
                                        ),
                                    )
                                    .padding(6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(Icons.Filled.PlayArrow, null, Modifier.size(14.dp), tint = Color.White)
                                if (!Beta.hideCounts) Text(
                                    Fmt.count(p.counts.views),
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }
                    // With seven posts the last row has one cell, so two weight-1 spacers fill the
                    // remaining two thirds.
                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) } // keep cell widths uniform
                }
            }
        }
    }
}

/** A count above its label; a dot replaces the count when hidden. */
@Composable
fun Stat(
    n: Long,
    label: String,
    onClick: (() -> Unit)? = null,
    hidden: Boolean = false,
) {
    // Clipping and the click handler are added only when onClick is given, so a stat without one
    // has no ripple or touch target.
    Column(
        if (onClick != null) Modifier.clip(RoundedCornerShape(8)).clickable(onClick = onClick) else Modifier,
    ) {
        if (hidden) Text(
            "·",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleMedium,
        )
        else CountText(
            n,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** The profile's accent color adjusted for the current theme, or the theme's primary color when unset. */
@Composable
fun accentOf(profile: UserProfile?): Color {
    val dark = LocalIsDark.current
    // A null profile or a null accent returns the theme primary early, before remember is reached.
    val accent = profile?.accent ?: return MaterialTheme.colorScheme.primary
    // The result is cached per accent value and dark flag, so switching the theme recomputes it.
    // The accent is converted to Int for ThemeEngine.
    return remember(accent, dark) { ThemeEngine.accentFor(accent.toInt(), dark) }
}

/**
 * Puts the text on the system clipboard as plain text labeled "Ripple", then shows the same "Link
 * copied" toast whatever the text is.
 */
fun copyText(ctx: Context, text: String) {
    ctx.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("Ripple", text))
    toast(ctx, "Link copied")
}
