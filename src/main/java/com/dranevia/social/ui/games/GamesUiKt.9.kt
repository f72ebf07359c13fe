/*
 * Draws a rounded game tile whose background is a three-stop gradient built from the game's accent
 * colour, lightened at one end and darkened at the other. When the game has an icon URL, the
 * remote image covers the tile; otherwise a faint sheen band and the game's glyph are drawn.
 * Helpers format scores and build a best-score label from WaveStore.bests.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.dranevia.social.ui.common.RemoteImage

/** Rounded tile with the game's accent gradient, showing its icon or, without one, its glyph. */
@Composable
fun WaveTile(
    game: WaveGame,
    modifier: Modifier = Modifier,
    cornerPercent: Int = 22,
) {
    val accent = Color(game.accent)
    // Clipping comes before the background, so the gradient is cut to the rounded corners; in the
    // reverse order it would paint square corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerPercent))
            .background(
                Brush.linearGradient(
                    listOf(
                        lighten(accent, 0.25f),
                        accent,
                        darken(accent, 0.35f),
                    ),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A null URL selects the glyph branch instead of the image.
        val icon = game.iconUrl()
        if (icon != null) {
            RemoteImage(
                url = icon,
                modifier = Modifier.fillMaxSize(),
                contentDescription = game.name,
            )
        } else {
            // This overlay is drawn before the Text, so the glyph sits on top of the
            // transparent-white-transparent band.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.White.copy(alpha = 0.12f), Color.Transparent),
                        ),
                    ),
            )
            Text(text = game.glyph, fontSize = 40.sp)
        }
    }
}

/** "Best <score>" for a game with a stored best score, else null. */
fun bestLine(game: WaveGame): String? {
    // A game with no entry in bests gives null, not "Best 0".
    val best = WaveStore.bests[game.id]
    return if (best != null) "Best " + fmtScore(best) else null
}

/** Format a score with grouping separators. */
internal fun fmtScore(value: Long): String = "%,d".format(value)

/** Move a color toward white by [fraction] in sRGB; the result is opaque. */
private fun lighten(color: Color, fraction: Float): Color {
    // For example, channel 0.4 with fraction 0.25 gives 0.4 + 0.6 × 0.25 = 0.55.
    fun l(channel: Float): Float = channel + (1f - channel) * fraction
    return Color(red = l(color.red), green = l(color.green), blue = l(color.blue))
}

/** Scale a color toward black by [fraction] in sRGB; the result is opaque. */
fun darken(color: Color, fraction: Float): Color {
    // For example, channel 0.4 with fraction 0.35 gives 0.4 × 0.65 = 0.26.
    fun d(channel: Float): Float = channel * (1f - fraction)
    return Color(red = d(color.red), green = d(color.green), blue = d(color.blue))
}
