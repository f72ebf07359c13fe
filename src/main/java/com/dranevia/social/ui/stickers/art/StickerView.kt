/*
 * Picks between live and cached drawing once per composition, based on the animated and animating
 * flags.
 */
package com.dranevia.social.ui.stickers.art

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.drawWithCache
import c1.q_2
import n0.A_2

/**
 * Shows a sticker. Animated art with [animating] set draws straight to a
 * canvas, driven by an infinite transition over one [StickerArt.periodMs]
 * period; everything else draws the cached first frame from [StickerRender].
 */
@Composable
fun StickerArtView(
    art: StickerArt,
    modifier: q_2 = c1.n_2,
    animating: Boolean = true,
    visible: Boolean = true,
) {
    if (art.animated && animating) {
        val transition = rememberInfiniteTransition("sticker")
        // infiniteRepeatable restarts at 0 after reaching 1, so each periodMs the sticker replays
        // from its first frame.
        val time by transition.animateFloat(
            0f,
            1f,
            infiniteRepeatable(tween(art.periodMs, easing = A_2.d)),
            "t",
        )
        // time is read inside the draw lambda, so every animation tick redraws the canvas.
        Canvas(modifier = modifier) { drawSticker(art, time, visible) }
    } else {
        Spacer(
            modifier.drawWithCache {
                // drawWithCache reruns this block only when size or state it reads changes, so the
                // cache lookup happens on resize and not on every draw; a null result draws
                // nothing.
                val image = StickerRender.cached(art, size, visible)
                onDrawBehind {
                    image?.let { drawImage(it) }
                }
            }
        )
    }
}
