/*
 * Composable pieces that draw a community as a rounded icon and as a tappable list row, plus a
 * helper that runs a suspend action with toast feedback. PoolRow draws its icon through PoolIcon
 * at 44dp. Tapping a row pushes that community's screen onto Nav.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Community
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block]; toasts [msg] on success, or the error's message on failure. */
fun otherButtonsAct(scope: CoroutineScope, context: Context, msg: String? = null, block: suspend () -> Unit) =
    scope.launch {
        // Failures show as a toast with the error's message, or fixed text when it has none. A
        // success toast appears only when msg is non-null.
        runCatching { block() }
            .onSuccess { msg?.let { toast(context, it) } }
            .onFailure { toast(context, it.message ?: "Couldn't do that") }
    }

/**
 * The corner radius is always size / 3.2, so 44dp gives 13.75dp. Both branches clip the same way,
 * so the image and the fallback share one shape.
 */
@Composable fun PoolIcon(c: Community, size: Dp) {
    if (c.icon != null) {
        RemoteImage(MediaUrls.url(c.icon, "pub"), Modifier.size(size).clip(RoundedCornerShape(size / 3.2f)),
            contentScale = ContentScale.Crop)
    } else {
        // Without an icon, a gradient square stands in for the picture.
        Box(Modifier.size(size).clip(RoundedCornerShape(size / 3.2f)).background(Brush.linearGradient(listOf(C.primary, C.tertiary))),
            contentAlignment = Alignment.Center) {
            // The glyph is 55% of the box, so 44dp gives about 24.2dp. It has no content
            // description.
            Icon(Ic.groups, contentDescription = null, tint = C.onPrimary, modifier = Modifier.size(size * 0.55f))
        }
    }
}

/** Tappable community row: icon, name, member count and description, plus optional trailing content. */
@Composable fun PoolRow(c: Community, trailing: (@Composable () -> Unit)? = null) {
    // Clipping comes before background and clickable, so the fill and the tap area follow the
    // rounded corners. Padding comes after clickable, so the padded edge is tappable too.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(C.surfaceContainerLow)
            .clickable { Nav.push(Screen.Community(c.id)) }
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PoolIcon(c, 44.dp)
        Spacer(Modifier.width(12.dp))
        // Weight 1 lets the text take the leftover width, which keeps the trailing content at the
        // far end.
        Column(Modifier.weight(1f)) {
            Text("p/${c.name}", style = MaterialTheme.typography.titleSmall)
            // A blank description adds nothing, while "Cats" adds " · Cats" after the count.
            val tail = if (c.description.isNotBlank()) " · ${c.description}" else ""
            Text("${Fmt.count(c.members)} members$tail", color = C.onSurfaceVariant,
                maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
        trailing?.invoke()
    }
}
