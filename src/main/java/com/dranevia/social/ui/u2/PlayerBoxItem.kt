/*
 * Sizes a caller-supplied player slot to full width, with its height set by the clip's shape.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranevia.social.data.Media

/** Sizes the player from the clip's aspect ratio, clamped to 0.75–2.2; falls back to 16:9 when the width is unknown. */
@Composable
fun LazyItemScope.PlayerBox(m: Media, playerBox: @Composable (Modifier) -> Unit) {
    // A clip with ratio 3.0 gets 2.2, and one with 0.5 gets 0.75.
    val ratio = if (m.w > 0) m.ratio.coerceIn(0.75f, 2.2f) else null
    playerBox(Modifier.fillMaxWidth().aspectRatio(ratio ?: (16f / 9f)))
}
