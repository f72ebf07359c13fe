/*
 * Draws animated profile backgrounds on a Compose Canvas and offers a row of tiles for picking
 * one. PROFILE_THEMES holds each theme's id, label and loop length. ProfileThemeLayer turns the
 * loop into a 0 to 1 phase, or a fixed frame, and hands it by id to one DrawScope painter. Each
 * painter first fills the surface and then draws shapes whose positions or alpha follow that
 * phase. ProfileThemePicker shows every theme live inside a Tile and reports the chosen id, or
 * null for none.
 */
package com.dranevia.social.ui.beta

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.LocalSettings
import kotlin.math.cos
import kotlin.math.sin
import java.util.Random

/**
 * The third value is the loop length in milliseconds and goes straight into the tween. List order
 * is also the order of the tiles in the picker.
 */
val PROFILE_THEMES: List<ProfileThemeDef> = listOf(
    ProfileThemeDef("waves", "Waves", 14_000),
    ProfileThemeDef("bubbles", "Bubbles", 14_000),
    ProfileThemeDef("deep", "Deep sea", 14_000),
    ProfileThemeDef("mesh", "Gradient mesh", 14_000),
    ProfileThemeDef("sonar", "Sonar sweep", 4_000),
)

/**
 * A null or unknown id gives null, which callers treat as no theme. Ids must be unique, because
 * the first match wins.
 */
fun profileThemeDef(id: String?): ProfileThemeDef? = PROFILE_THEMES.firstOrNull { it.id == id }

/** The theme to render for a viewer: the profile's own choice wins, falling back to the viewer's
 *  local gallery pick. */
fun profileThemeOf(u: UserProfile, viewerGallery: Boolean): String? =
    profileThemeDef(u.theme)?.id ?: if (viewerGallery) profileThemeDef(Beta.prefs.profileTheme)?.id else null

/** Animated background for a profile theme. Holds a calm still frame when paused or under Reduce motion. */
@Composable
fun ProfileThemeLayer(themeId: String?, accent: Color, modifier: Modifier = Modifier, pause: Boolean = false) {
    // An unknown or null theme returns before any animation is set up, so nothing is drawn.
    val def = profileThemeDef(themeId) ?: return
    val sea = MaterialTheme.colorScheme
    val isDark = LocalIsDark.current
    val brand = LocalBrand.current
    val animate = !pause && !LocalSettings.current.a11y.reduceMotion
    // When not animating, a fixed phase of 0.3 gives every theme the same still frame.
    val phase = if (animate) {
        val inf = rememberInfiniteTransition(label = "profileTheme")
        val p by inf.animateFloat(
            0f, 1f,
            infiniteRepeatable(tween(def.periodMs, easing = LinearEasing), RepeatMode.Restart),
            label = "t",
        )
        p
    } else 0.3f
    // Mixes the accent 35% of the way toward white. It is remembered per accent, so it is not
    // recomputed on every frame.
    val glow = remember(accent) { lerp(accent, Color.White, 0.35f) }
    val deep = remember(accent, brand) { lerp(accent, brand.deep, 0.7f) }
    Canvas(modifier) {
        // At density 2.5, s is 1. At density 3.0, s is 1.2, so the 160 px wave period becomes 192
        // px.
        val scale = density / 2.5f
        when (def.id) {
            "waves" -> drawWaves(sea.background, accent, isDark, phase, scale)
            "bubbles" -> drawBubbles(sea.background, glow, isDark, phase, scale)
            "deep" -> drawDeep(deep, sea.background, glow, isDark, phase, scale)
            "mesh" -> drawMesh(sea.background, accent, glow, isDark, phase)
            "sonar" -> drawSweep(sea.background, accent, isDark, phase, scale)
        }
    }
}

private fun DrawScope.drawWaves(surface: Color, accent: Color, dark: Boolean, t: Float, s: Float) {
    drawRect(surface)
    val line = accent.copy(alpha = if (dark) 0.16f else 0.13f)
    val w = size.width
    val h = size.height
    val period = 160f * s
    val amp = 18f * s
    val spacing = 90f * s
    val drift = t * period
    var y = 40f * s
    var i = 0
    while (y < h + 40f * s) {
        val dir = if (i % 2 == 0) 1f else -1f
        // Kotlin's % keeps the sign of the left side, so even rows get an offset in [0, period)
        // and odd rows one in (-period, 0]. For example, with t=0.25 and s=1, drift is 40, the
        // even row starts at x=-120 and the odd row at x=-200. Either way the row starts left of
        // the edge.
        val off = dir * drift % period
        val path = Path()
        var x = -period + off
        path.moveTo(x, y)
        // Runs one period past the right edge so the shifted line still reaches it.
        while (x < w + period) {
            // Each step draws a crest of height amp and then a trough, which is one full wave per
            // period.
            path.quadraticTo(x + period / 4f, y - amp, x + period / 2f, y)
            path.quadraticTo(x + 3f * period / 4f, y + amp, x + period, y)
            x += period
        }
        drawPath(path, line, style = Stroke(width = 3f * s))
        y += spacing
        i++
    }
}

private fun DrawScope.drawBubbles(surface: Color, glow: Color, dark: Boolean, t: Float, s: Float) {
    drawRect(surface)
    val w = size.width
    val h = size.height
    val tint = glow.copy(alpha = if (dark) 0.18f else 0.26f)
    // The fixed seed redraws the same 40 bubbles on every frame. Adding or reordering a nextFloat
    // call would move every bubble after it.
    val rng = Random(7L)
    val count = 40
    repeat(count) { idx ->
        val r = (5f + rng.nextFloat() * 20f) * s
        val x0 = rng.nextFloat() * w
        val speed = 0.5f + rng.nextFloat()
        val travel = h + 80f * s
        val y0 = rng.nextFloat() * travel
        // The double modulo keeps the result positive, so bubbles rise and wrap within [-40·s,
        // h+40·s). For example, with h=800, s=1, y0=100, speed 1 and t=0.25: 100-220 gives -120,
        // which wraps to 760, giving y=720.
        val y = ((y0 - speed * t * travel) % travel + travel) % travel - 40f * s
        // The wobble depends on height and index, so neighbouring bubbles sway out of step by up
        // to ±8·s.
        val wobble = sin(y / (60f * s) + idx) * 8f * s
        drawCircle(tint, radius = r, center = Offset(x0 + wobble, y), style = Stroke(width = 2f * s))
        // A small filled dot up and to the left of centre, a quarter of the radius in size.
        drawCircle(tint.copy(alpha = tint.alpha * 0.8f), radius = r * 0.25f, center = Offset(x0 + wobble - r * 0.35f, y - r * 0.35f))
    }
}

private fun DrawScope.drawDeep(deep: Color, background: Color, glow: Color, dark: Boolean, t: Float, s: Float) {
    drawRect(background)
    val w = size.width
    val h = size.height
    val top = deep.copy(alpha = if (dark) 0.95f else 0.45f)
    drawRect(
        Brush.verticalGradient(listOf(top, background))
    )
    // The seed fixes the 30 dots. Each dot takes four draws in this order: x, y, pulse rate and
    // radius.
    val rng = Random(3L)
    repeat(30) { idx ->
        val x = rng.nextFloat() * w
        val y = rng.nextFloat() * h
        // The pulse rate runs 1 to 2 cycles per loop, and the index offsets each dot's start.
        val phase = sin((rng.nextFloat() + 1f) * t * 2f * Math.PI.toFloat() + idx)
        // As the sine goes from -1 to 1, alpha goes from 0 to 0.4 in dark mode or to 0.3 in light
        // mode.
        val a = (if (dark) 0.4f else 0.3f) * (0.5f + 0.5f * phase)
        drawCircle(glow.copy(alpha = a), radius = (2f + rng.nextFloat() * 3f) * s, center = Offset(x, y))
    }
}

/**
 * Sizes here are fractions of the canvas, so the density scale is not needed.
 */
private fun DrawScope.drawMesh(surface: Color, accent: Color, glow: Color, dark: Boolean, t: Float) {
    drawRect(surface)
    val w = size.width
    val h = size.height
    val a = if (dark) 0.3f else 0.22f
    val tau = t * 2f * Math.PI.toFloat()
    // p1 circles an ellipse centred at (0.3w, 0.25h) with radii 0.15w and 0.1h. p2 moves around
    // its own ellipse centred at (0.75w, 0.7h).
    val p1 = Offset((sin(tau) * 0.15f + 0.3f) * w, (cos(tau) * 0.1f + 0.25f) * h)
    val p2 = Offset((0.75f - cos(tau) * 0.15f) * w, (sin(tau) * 0.1f + 0.7f) * h)
    // The gradient radius equals the circle radius, so each blob fades to fully transparent at its
    // edge.
    drawCircle(Brush.radialGradient(listOf(accent.copy(alpha = a), Color.Transparent), center = p1, radius = w * 0.7f), radius = w * 0.7f, center = p1)
    drawCircle(Brush.radialGradient(listOf(glow.copy(alpha = a), Color.Transparent), center = p2, radius = w * 0.8f), radius = w * 0.8f, center = p2)
}

private fun DrawScope.drawSweep(surface: Color, accent: Color, dark: Boolean, t: Float, s: Float) {
    drawRect(surface)
    val w = size.width
    val h = size.height
    val center = Offset(w * 0.22f, h * 0.32f)
    val a = if (dark) 0.14f else 0.11f
    for (k in 1..8) {
        // Ring k has a radius of k·0.16w, so the eighth ring reaches 1.28w from an off-centre
        // point.
        drawCircle(accent.copy(alpha = a), radius = k * w * 0.16f, center = center, style = Stroke(width = 2f * s))
    }
    // The sweep grows from 0 to 1.3w while its alpha falls from 2a to 0. At t=0.5, the radius is
    // 0.65w and the alpha is a.
    drawCircle(accent.copy(alpha = (1f - t) * a * 2f), radius = w * t * 1.3f, center = center, style = Stroke(width = 4f * s))
}

/**
 * The null choice comes first as a plain tile. Theme previews are not passed pause, so they
 * animate unless Reduce motion is on.
 */
@Composable
fun ProfileThemePicker(selected: String?, accent: Color, onChange: (String?) -> Unit) {
    val sea = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Tile("None", selected == null, { onChange(null) }) {
            Box(Modifier.fillMaxSize().background(sea.surfaceContainerHighest))
        }
        PROFILE_THEMES.forEach { def ->
            Tile(def.label, selected == def.id, { onChange(def.id) }) {
                ProfileThemeLayer(def.id, accent, Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * The label is as wide as the 92 dp box, so centred single-line text lines up under it. Clipping
 * comes before clickable, so the click indication stays inside the rounded shape.
 */
@Composable
private fun Tile(label: String, selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    val sea = MaterialTheme.colorScheme
    val type = MaterialTheme.typography
    val shape = RoundedCornerShape(14.dp)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier
                .size(width = 92.dp, height = 64.dp)
                .clip(shape)
                .border(if (selected) 3.dp else 1.dp, if (selected) sea.primary else sea.outlineVariant, shape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) { content() }
        Spacer(Modifier.height(4.dp))
        Text(
            label, style = type.labelMedium, color = if (selected) sea.primary else sea.onSurfaceVariant,
            maxLines = 1, textAlign = TextAlign.Center, modifier = Modifier.width(92.dp),
        )
    }
}
