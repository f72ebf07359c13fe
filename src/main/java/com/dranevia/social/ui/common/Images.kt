/*
 * Loads pictures from the server: any remote image, a person's avatar and the URL of a media
 * blob. Everything goes through Coil's singleton loader, which RippleApp builds on the
 * MediaHttp client, so requests under the server's /m/ route carry the session token. Avatar
 * keys become URLs through MediaUrls.avatar and media blobs through MediaUrls.url; a path that
 * starts with "/" is taken as relative to the server.
 *
 * While a picture loads, or when there is none, the box shows a quiet placeholder: a flat tint
 * for images and the person's initial for avatars. Sensitive images stay blurred under a cover
 * until tapped, unless the user turned the sensitive filter off.
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.dranevia.social.data.Media
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Server
import com.dranevia.social.ui.appearance.LocalAvatarShape
import com.dranevia.social.ui.engage.FlairHooks.effect
import com.dranevia.social.ui.engage.IdentityState
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalSettings

/** A server path ("/m/...") made absolute; full URLs and local URIs pass through. */
private fun absolute(url: String?): String? =
    if (url != null && url.startsWith("/")) Server.apiUrl + url else url

/**
 * A remote picture filling [modifier]'s bounds.
 *
 * [nsfw] hides it behind a blur and a cover that a tap lifts (when the sensitive filter is
 * on); [blur] always blurs it, for thumbnails too small to reveal. [label] puts a small tag in
 * the corner (e.g. "GIF"). [onClick] runs on a tap once nothing is covering the picture.
 */
@Composable
fun RemoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    nsfw: Boolean = false,
    blur: Boolean = false,
    label: String? = null,
    onClick: (() -> Unit)? = null,
) {
    val filter = LocalSettings.current.content.sensitiveFilter
    // Keyed on the URL, so a recycled cell showing another picture starts covered again.
    var revealed by remember(url) { mutableStateOf(false) }
    val cover = nsfw && filter && !revealed
    val blurred = blur || cover
    val tap: (() -> Unit)? = when {
        cover -> ({ revealed = true })
        else -> onClick
    }
    Box(
        modifier
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .then(if (tap != null) Modifier.clickable(onClick = tap) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = absolute(url),
            contentDescription = contentDescription,
            // The picture is the Box's sizing child, so a box given only a width takes the
            // picture's height once it loads.
            modifier = Modifier.fillMaxSize().then(if (blurred) Modifier.blur(28.dp) else Modifier),
            contentScale = contentScale,
        )
        // Blur needs Android 12; the scrim keeps covered pictures unreadable on older versions.
        if (blurred) Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = if (cover) 0.45f else 0.2f)))
        if (cover) {
            Icon(
                Icons.Rounded.VisibilityOff,
                contentDescription = "Sensitive. Tap to view",
                tint = Color.White,
                modifier = Modifier.size(28.dp),
            )
        }
        if (label != null) {
            Text(
                label,
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(6.dp)
                    .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(6.dp))
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * A person's picture in the user's avatar shape, [size] across, with their initial underneath
 * while it loads or when there is none.
 *
 * [ring] draws a story ring around it, in the brand colours, or greyed once [seen]. [onClick]
 * (also given as a trailing lambda) makes it tappable.
 *
 * Other names callers use: [avatarUrl] and [photoUrl] for [src], [displayName] and [fallback]
 * for [name], [sizeDp] (whole dp) for [size].
 */
@Composable
fun Avatar(
    src: String? = null,
    name: String = "",
    size: Dp = 40.dp,
    modifier: Modifier = Modifier,
    ring: Boolean = false,
    seen: Boolean = false,
    avatarUrl: String? = null,
    displayName: String? = null,
    photoUrl: String? = null,
    fallback: String? = null,
    sizeDp: Int? = null,
    onClick: (() -> Unit)? = null,
) {
    val key = src ?: avatarUrl ?: photoUrl
    val who = displayName ?: fallback ?: name
    val dim = sizeDp?.dp ?: size
    val shape = LocalAvatarShape.current
    val clickable = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    // The owner's flair effect, drawn around the picture (before the clip, so its rings show).
    val flair = IdentityState.forAvatar(key)?.flair
    if (!ring) {
        AvatarPicture(key, who, dim, modifier.size(dim).effect(flair).clip(shape).then(clickable))
        return
    }
    // The ring takes a fixed share of the size, with a gap in the background colour between it
    // and the picture, so a 66dp ringed avatar still measures 66dp.
    val width = (dim * 0.045f).coerceAtLeast(2.dp)
    val brand = LocalBrand.current
    val brush = if (seen) Brush.linearGradient(listOf(MaterialTheme.colorScheme.outlineVariant, MaterialTheme.colorScheme.outlineVariant))
    else Brush.linearGradient(listOf(brand.vivid, brand.light, brand.ice))
    Box(
        modifier.size(dim).effect(flair).clip(shape).then(clickable).border(width, brush, shape),
        contentAlignment = Alignment.Center,
    ) {
        AvatarPicture(key, who, dim - width * 4, Modifier.size(dim - width * 4).clip(shape))
    }
}

/**
 * A picture sized and clipped by [modifier] alone, with a person glyph underneath; for rows
 * that only have the picture's key.
 */
@Composable
fun Avatar(src: String?, modifier: Modifier) {
    Box(
        modifier.clip(LocalAvatarShape.current).background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Rounded.Person, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
        AsyncImage(avatarModel(src), contentDescription = null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

/** Avatar keys go through MediaUrls; full URLs and local picks (content:, file:) are used as they are. */
private fun avatarModel(key: String?): String? = when {
    key.isNullOrBlank() -> null
    key.startsWith("http://") || key.startsWith("https://") ||
        key.startsWith("content:") || key.startsWith("file:") -> key
    key.startsWith("/") -> absolute(key)
    else -> MediaUrls.avatar(key)
}

@Composable
private fun AvatarPicture(key: String?, name: String, dim: Dp, modifier: Modifier) {
    val cs = MaterialTheme.colorScheme
    Box(modifier.background(cs.primaryContainer), contentAlignment = Alignment.Center) {
        // First letter of the name, skipping a leading "@"; "?" stays as the unknown marker.
        val initial = name.trimStart('@').trim().firstOrNull()?.uppercaseChar()?.toString() ?: ""
        if (initial.isNotEmpty()) {
            Text(
                initial,
                color = cs.onPrimaryContainer,
                fontWeight = FontWeight.SemiBold,
                fontSize = with(LocalDensity.current) { (dim * 0.42f).toSp() },
                maxLines = 1,
            )
        }
        AsyncImage(avatarModel(key), contentDescription = name.ifBlank { null }, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

// ---- Media URLs ----

/** Where a blob is fetched from: its thumbnail when [thumb] is asked for and there is one. */
private fun mediaUrl(m: Media, thumb: Boolean): String =
    if (thumb && m.thumb != null) MediaUrls.url(m.thumb, m.tb ?: m.b) ?: ""
    else MediaUrls.url(m.key, m.b) ?: ""

/** URL of [m], or of its thumbnail with [thumb] (falling back to the blob itself). */
fun url(m: Media, thumb: Boolean = false): String = mediaUrl(m, thumb)

/** Same as [url] on the receiver. */
@JvmName("urlOf")
fun Media.url(thumb: Boolean = false): String = mediaUrl(this, thumb)
