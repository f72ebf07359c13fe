/*
 * Draws the owner badge: a shield crest with a crown and a sparkle, built from paths scaled by a
 * single size, and a rounded tag that pairs the crest with an "Owner" label. OwnerBadgeIcon passes
 * the smaller canvas side to drawOwnerCrest. OwnerTag places a 13 dp icon beside the text and,
 * when shimmer is on, paints a moving white glint driven by an infinite transition. The three
 * color constants are shared by the tag background, the shield fill and the jewel.
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* Colors of the Owner gradient, from navy to cyan. */
val OwnerNavy = Color(0xFF071D4F)
val OwnerBlue = Color(0xFF1E6BFF)
val OwnerCyan = Color(0xFF3FD8FF)

/**
 * The crest on its own, drawn on a Canvas sized to [size].
 */
@Composable
fun OwnerBadgeIcon(
    size: Dp,
    modifier: Modifier = Modifier,
) {
    Canvas(
        modifier = modifier
            .size(size)
            .semantics { contentDescription = "Owner" },
    ) {
        // minDimension keeps the crest proportional. On a 20×14 px canvas it is drawn with s = 14
        // from the top-left corner, so it fits the shorter side.
        drawOwnerCrest(this.size.minDimension)
    }
}

/**
 * The Owner tag: the crest next to an "Owner" label on the owner gradient.
 *
 * With [shimmer] (default) a light glint sweeps across the tag repeatedly.
 */
@Composable
fun OwnerTag(modifier: Modifier = Modifier, shimmer: Boolean = true) {
    // shine is the glint centre as a fraction of the tag width. The disabled value -1f lies
    // outside the visible window checked in drawWithContent, so no glint is drawn.
    val shine = if (shimmer) {
        // One linear sweep every 3.6s.
        val transition = rememberInfiniteTransition(label = "owner")
        // The range overshoots both ends, and the glint is drawn only between -0.5 and 1.5. So 0.2
        // of the 2.2 span, about 327 ms of each 3600 ms cycle, shows no glint, giving a short
        // pause between sweeps.
        val progress by transition.animateFloat(
            initialValue = -0.6f,
            targetValue = 1.6f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 3600, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "shine",
        )
        // Reading the animated value here, during composition, makes OwnerTag recompose on every
        // animation frame while shimmer is on.
        progress
    } else {
        -1f
    }
    // Order matters. clip comes first so the gradient and glint are rounded. drawWithContent
    // follows background so the glint paints over the background and the children. padding comes
    // last so it insets only the children while the glint covers the whole tag.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(7.dp))
            .background(Brush.horizontalGradient(listOf(OwnerNavy, OwnerBlue, OwnerCyan)))
            .drawWithContent {
                drawContent()
                if (shine > -0.5f && shine < 1.5f) {
                    // The glint band spans half the width, diagonally from the top to the bottom
                    // edge. At shine = 0.5 on a 60 px tag it runs from x = 15 to x = 45.
                    val w = size.width
                    drawRect(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.45f),
                                Color.Transparent,
                            ),
                            start = Offset((shine - 0.25f) * w, 0f),
                            end = Offset((shine + 0.25f) * w, size.height),
                        ),
                        // Keep the glint on the drawn content only.
                        blendMode = BlendMode.SrcAtop,
                    )
                }
            }
            .padding(start = 3.dp, end = 7.dp, top = 1.dp, bottom = 1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OwnerBadgeIcon(size = 13.dp)
        Spacer(Modifier.width(3.dp))
        Text(
            text = "Owner",
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }
}

/**
 * Every coordinate is a fraction of s, so the crest stays inside the square from (0,0) to (s,s) of
 * the receiver's DrawScope. Later shapes paint over earlier ones: shield, outline, crown, band,
 * jewel, sparkle.
 */
fun DrawScope.drawOwnerCrest(s: Float) {
    // Shield plate.
    val shield = Path().apply {
        // The outline starts at the left shoulder, arcs over the top to the right shoulder, and
        // runs down to the point at (0.5, 0.97) before climbing back. For s = 100 the tip is at
        // (50, 97).
        moveTo(s * 0.16f, s * 0.10f)
        quadraticTo(s * 0.50f, s * 0.02f, s * 0.84f, s * 0.10f)
        quadraticTo(s * 0.93f, s * 0.12f, s * 0.92f, s * 0.24f)
        cubicTo(s * 0.92f, s * 0.62f, s * 0.74f, s * 0.84f, s * 0.50f, s * 0.97f)
        cubicTo(s * 0.26f, s * 0.84f, s * 0.08f, s * 0.62f, s * 0.08f, s * 0.24f)
        quadraticTo(s * 0.07f, s * 0.12f, s * 0.16f, s * 0.10f)
        close()
    }
    // The gradient runs from the bottom-left corner to the top-right corner, so navy sits at the
    // lower left and cyan at the upper right.
    drawPath(
        path = shield,
        brush = Brush.linearGradient(
            colors = listOf(OwnerNavy, OwnerBlue, OwnerCyan),
            start = Offset(0f, s),
            end = Offset(s, 0f),
        ),
    )
    // The rim reuses the same path as a translucent stroke centred on the edge, so half its width
    // falls outside the fill.
    drawPath(
        path = shield,
        color = Color.White.copy(alpha = 0.32f),
        style = Stroke(width = s * 0.045f),
    )

    // Crown with three points, filled.
    val glyph = Path().apply {
        // The crown base runs along y = 0.64 from x = 0.25 to 0.75. Peaks sit at (0.25, 0.42),
        // (0.50, 0.27) and (0.75, 0.42), with valleys at y = 0.53. The middle peak is tallest
        // because y grows downward.
        moveTo(s * 0.25f, s * 0.64f)
        lineTo(s * 0.25f, s * 0.42f)
        quadraticTo(s * 0.31f, s * 0.47f, s * 0.36f, s * 0.53f)
        quadraticTo(s * 0.42f, s * 0.36f, s * 0.50f, s * 0.27f)
        quadraticTo(s * 0.58f, s * 0.36f, s * 0.64f, s * 0.53f)
        quadraticTo(s * 0.69f, s * 0.47f, s * 0.75f, s * 0.42f)
        lineTo(s * 0.75f, s * 0.64f)
        close()
    }
    drawPath(glyph, Color.White)
    // Band under the crown.
    drawLine(
        Color.White,
        Offset(s * 0.27f, s * 0.71f),
        Offset(s * 0.73f, s * 0.71f),
        strokeWidth = s * 0.06f,
        cap = StrokeCap.Round,
    )
    // Cyan jewel in the crown.
    drawCircle(
        color = OwnerCyan,
        radius = s * 0.045f,
        center = Offset(s * 0.50f, s * 0.50f),
    )

    // Four-pointed sparkle at the upper right.
    val rosetteCenter = Offset(s * 0.83f, s * 0.20f)
    // outer is the distance from centre to tip. For s = 100 the tips fall at (83, 9), (94, 20),
    // (83, 31) and (72, 20). Each curve uses the centre as its control point, which bends the
    // sides inward into a four-pointed star.
    val outer = s * 0.11f
    val rosette = Path().apply {
        moveTo(rosetteCenter.x, rosetteCenter.y - outer)
        quadraticTo(rosetteCenter.x, rosetteCenter.y, rosetteCenter.x + outer, rosetteCenter.y)
        quadraticTo(rosetteCenter.x, rosetteCenter.y, rosetteCenter.x, rosetteCenter.y + outer)
        quadraticTo(rosetteCenter.x, rosetteCenter.y, rosetteCenter.x - outer, rosetteCenter.y)
        quadraticTo(rosetteCenter.x, rosetteCenter.y, rosetteCenter.x, rosetteCenter.y - outer)
        close()
    }
    drawPath(rosette, Color.White)
    // A thin translucent stroke with round joins is drawn over the white fill, along the same
    // outline, to soften the tips.
    drawPath(rosette, Color.White.copy(alpha = 0.6f), style = Stroke(width = s * 0.01f, join = StrokeJoin.Round))
}
