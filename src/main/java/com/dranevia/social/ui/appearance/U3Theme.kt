/*
 * Turns a U3Look into Material theme pieces: shapes, typography, a color scheme with swapped
 * accents, and a night theme config. shapes and typography each spread one look setting across
 * every Material slot, and typographyStyle does the per-style scaling, weight and tracking math.
 * headFamily resolves the optional headline font, which typography then applies only to display,
 * headline and title styles. nightConfig and withAccent handle color, leaving palette generation
 * to ThemeEngine.
 *
 * The top-level members map appearance choices to Compose shapes and nav-icon variants, and paint
 * animated gradient backdrops behind screens. Custom outlines are GenericShape lambdas that trace
 * points around the box centre, and shapeOf picks among them and stock rounded shapes. U3ScreenLook
 * reads the settings, derives an accented color scheme and, when a canvas is set and the background
 * is not near-transparent, stacks a TideCanvasLayer under content whose scheme has a transparent
 * background and surface. That layer takes a phase from slowClock, and drawTide turns it into
 * rotation, drifting centres or wave offsets, then adds a tint fade and the shared GRAIN dots.
 */
package com.dranevia.social.ui.appearance

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.Fonts
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.theme.PaletteStyle
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.theme.colorPresets
import java.util.Random
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay

object U3Theme {

    /**
     * size is a base radius in dp multiplied by scale, and Cut and Sharp shrink it further. For
     * medium (16) at scale 1.5, Rounded gives 24 dp, Cut 13.2 dp and Sharp 4.32 dp.
     */
    private fun cornerShape(style: CornerStyle, scale: Float, size: Float): CornerBasedShape = when (style) {
        CornerStyle.Squircle -> SmoothCorners((size * scale).dp)
        CornerStyle.Cut -> CutCornerShape((size * scale * .55f).dp)
        CornerStyle.Rounded -> RoundedCornerShape((size * scale).dp)
        CornerStyle.Sharp -> RoundedCornerShape((size * scale * .18f).dp)
    }

    /**
     * The base radii rise from 8 dp for extraSmall to 28 dp for extraLarge, and every slot uses
     * the same style and scale.
     */
    fun shapes(scale: Float, style: CornerStyle): Shapes = Shapes(
        extraSmall = cornerShape(style, scale, 8f),
        small = cornerShape(style, scale, 12f),
        medium = cornerShape(style, scale, 16f),
        large = cornerShape(style, scale, 20f),
        extraLarge = cornerShape(style, scale, 28f)
    )

    /**
     * Returns null when the look has no head font or either lookup yields null, and typography
     * then keeps the base font families.
     */
    fun headFamily(look: U3Look): FontFamily? =
        look.headFont?.let { U3Fonts.byName(it) }?.let { Fonts.ui(it) }

    private fun typographyStyle(
        o: TextStyle, weightDelta: Int, look: U3Look, head: FontFamily?, scale: Float, isHead: Boolean
    ): TextStyle {
        // Font size and line height are scaled only when specified, so an unspecified value stays
        // unspecified and is still inherited.
        var w = o.fontSize
        if (!w.isUnspecified) w = (w.value * scale).sp
        var lh = o.lineHeight
        if (!lh.isUnspecified) lh = (lh.value * scale).sp
        // A missing weight counts as Normal (400). A delta of 300 on Bold (700) gives 1000, which
        // the clamp brings down to 900.
        var weight = (o.fontWeight ?: FontWeight.Normal).weight + weightDelta
        weight = weight.coerceIn(100, 900)
        var ls = o.letterSpacing
        // Tracking is a percentage of the scaled font size, added to any existing spacing
        if (look.tracking != 0 && !w.isUnspecified) {
            val base = if (ls.isUnspecified) 0f else ls.value
            // A scaled size of 16 sp with tracking 5 and an existing 0.5 gives 0.8 + 0.5 = 1.3 sp.
            ls = (w.value * look.tracking / 100f + base).sp
        }
        return o.copy(
            fontFamily = if (isHead && head != null) head else o.fontFamily,
            fontWeight = FontWeight(weight),
            fontSize = w,
            lineHeight = lh,
            letterSpacing = ls
        )
    }

    /**
     * Returns cfg unchanged when night mode is off. A night preset name found in colorPresets
     * switches to that preset and its seed; a missing or unknown name falls back to a custom
     * source with the night seed.
     */
    fun nightConfig(cfg: ThemeConfig, look: U3Look): ThemeConfig {
        if (!look.night.on) return cfg
        val preset = look.night.preset?.let { name -> colorPresets.find { it.name == name } }
        return if (preset != null) cfg.copy(source = ColorSource.Preset, preset = preset.name, seed = preset.seed)
        else cfg.copy(source = ColorSource.Custom, seed = look.night.seed)
    }

    /**
     * Only the primary, secondary and tertiary roles, inversePrimary and surfaceTint are replaced.
     * Surface, background and error colors stay as they are in cs.
     */
    fun withAccent(cs: ColorScheme, seed: Int, dark: Boolean, style: PaletteStyle, contrast: Float): ColorScheme {
        val s = ThemeEngine.scheme(seed, dark, style, contrast.toDouble())
        return cs.copy(
            primary = s.primary, onPrimary = s.onPrimary, primaryContainer = s.primaryContainer,
            onPrimaryContainer = s.onPrimaryContainer, inversePrimary = s.inversePrimary,
            secondary = s.secondary, onSecondary = s.onSecondary, secondaryContainer = s.secondaryContainer,
            onSecondaryContainer = s.onSecondaryContainer, tertiary = s.tertiary, onTertiary = s.onTertiary,
            tertiaryContainer = s.tertiaryContainer, onTertiaryContainer = s.onTertiaryContainer,
            surfaceTint = s.surfaceTint
        )
    }

    fun typography(base: Typography, look: U3Look, head: FontFamily?): Typography {
        // boldText adds 200 on top of the look's weight delta, so a weight of 100 with bold text
        // gives +300.
        val wd = look.weight + (if (look.boldText) 200 else 0)
        val hs = look.headScale
        // largeText multiplies the body scale by 1.15, so a bodyScale of 1.2 becomes 1.38.
        val bs = look.bodyScale * (if (look.largeText) 1.15f else 1f)
        // When nothing would change, base itself is returned instead of a rebuilt copy.
        if (wd == 0 && look.tracking == 0 && hs == 1f && bs == 1f && head == null) return base
        fun headStyle(x: TextStyle) = typographyStyle(x, wd, look, head, hs, true)
        fun bodyStyle(x: TextStyle) = typographyStyle(x, wd, look, head, bs, false)
        // Arguments are positional in Material order: the display, headline and title styles get
        // the head scale and font, while the body and label styles get the body scale and keep
        // their own fonts.
        return Typography(
            headStyle(base.displayLarge), headStyle(base.displayMedium), headStyle(base.displaySmall),
            headStyle(base.headlineLarge), headStyle(base.headlineMedium), headStyle(base.headlineSmall),
            headStyle(base.titleLarge), headStyle(base.titleMedium), headStyle(base.titleSmall),
            bodyStyle(base.bodyLarge), bodyStyle(base.bodyMedium), bodyStyle(base.bodySmall),
            bodyStyle(base.labelLarge), bodyStyle(base.labelMedium), bodyStyle(base.labelSmall)
        )
    }
}

/**
 * Both default to a circle when no provider is present; being static locals, providing a new value
 * recomposes the whole provided subtree rather than tracking individual readers.
 */
val LocalAvatarShape = staticCompositionLocalOf<Shape> { CircleShape }
val LocalIconShape = staticCompositionLocalOf<Shape> { CircleShape }

/** regular-polygon path in a box */
private fun polygon(sides: Int, rotation: Float): Shape = GenericShape { s, _ ->
    val cx = s.width / 2f; val cy = s.height / 2f; val r = minOf(cx, cy)
    // Vertices sit on a circle of radius min(cx, cy), so the polygon fits the shorter side; with
    // sides = 6 and rotation -π/2 the first vertex is at top centre (y = cy - r), then one every
    // 60°.
    for (i in 0 until sides) {
        val a = rotation + (2f * PI.toFloat() * i / sides)
        val x = cx + r * cos(a); val y = cy + r * sin(a)
        if (i == 0) moveTo(x, y) else lineTo(x, y)
    }
    close()
}

private val SquircleShape = GenericShape { s, _ ->
    val cx = s.width / 2f; val cy = s.height / 2f; val n = 4.0
    // sp is a signed power |t|^(2/n); with n = 4 it is a square root, so cos 45° ≈ 0.707 maps to ≈
    // 0.84, pushing the diagonal points out toward the box corners.
    fun sp(t: Double): Double = Math.signum(t) * Math.pow(Math.abs(t), 2.0 / n)
    val steps = 64
    // The inclusive range makes the last point (angle 2π) repeat the first; x and y use separate
    // half-sizes, so unlike polygon the outline stretches to fill a non-square box.
    for (i in 0..steps) {
        val a = 2.0 * PI * i / steps
        val pt = cos(a); val pu = sin(a)
        val x = cx.toDouble() + (s.width / 2f) * sp(pt)
        val y = cy.toDouble() + (s.height / 2f) * sp(pu)
        if (i == 0) moveTo(x.toFloat(), y.toFloat()) else lineTo(x.toFloat(), y.toFloat())
    }
    close()
}

private val ShellShape = GenericShape { s, _ ->
    val cx = s.width / 2f; val cy = s.height / 2f; val r = minOf(cx, cy); val ribs = 12
    val steps = 120
    for (i in 0..steps) {
        val a = 2.0 * PI * i / steps
        // Radius swings between 0.88r and r with twelve lobes per turn, peaking at every multiple
        // of 30°.
        val rr = r * (0.94 + 0.06 * cos(a * ribs))
        val x = cx + rr * cos(a); val y = cy + rr * sin(a)
        if (i == 0) moveTo(x.toFloat(), y.toFloat()) else lineTo(x.toFloat(), y.toFloat())
    }
    close()
}

/**
 * Hexagon builds a new GenericShape on each call, while Squircle and Shell reuse single instances;
 * the Int RoundedCornerShape overloads take corner percentages, and Drop rounds three corners
 * fully with a 10% bottom-start corner.
 */
fun shapeOf(p: ShapePack): Shape = when (p) {
    ShapePack.Circle -> CircleShape
    ShapePack.Squircle -> SquircleShape
    ShapePack.Rounded -> RoundedCornerShape(26)
    ShapePack.Pebble -> RoundedCornerShape(topStartPercent = 50, topEndPercent = 36, bottomEndPercent = 50, bottomStartPercent = 30)
    ShapePack.Shell -> ShellShape
    ShapePack.Hexagon -> polygon(6, -PI.toFloat() / 2f)
    ShapePack.Drop -> RoundedCornerShape(topStartPercent = 50, topEndPercent = 50, bottomEndPercent = 50, bottomStartPercent = 10)
    ShapePack.Diamond -> polygon(4, -PI.toFloat() / 2f)
}

/**
 * Only Mixed consults filled, returning filledValue when it is true; Outline and Filled ignore it.
 */
fun <T> u3NavIcon(filled: Boolean, filledValue: T, outlineValue: T, style: NavIcons): T = when (style) {
    NavIcons.Outline -> outlineValue
    NavIcons.Filled -> filledValue
    NavIcons.Mixed -> if (filled) filledValue else outlineValue
}

/** 0..1 phase that loops every [periodMs] of wall time (wall time modulo
 *  period); holds 0 while [on] is false. Reduce-motion is the caller's
 *  concern (pass on = animated && !reduceMotion). */
@Composable
private fun slowClock(on: Boolean, periodMs: Long = 24_000): Float {
    var t by remember { mutableFloatStateOf(0f) }
    // Keyed on on: toggling cancels the running loop and restarts the effect, and when off the
    // phase is reset to 0 and the effect ends at once.
    LaunchedEffect(on) {
        if (!on) { t = 0f; return@LaunchedEffect }
        // Elapsed time is measured from this start, so each restart begins at phase 0.
        val start = System.currentTimeMillis()
        while (true) {
            val now = System.currentTimeMillis()
            // With periodMs = 24000 and 30000 ms elapsed, 30000 % 24000 = 6000, giving t = 0.25.
            t = ((now - start) % periodMs).toFloat() / periodMs
            // The loop only ends when the effect is cancelled, by leaving composition or by on
            // changing.
            delay(50)
        }
    }
    return t
}

// Fixed-seed noise points in 0..1 space, scaled to the layer when drawn.
private val GRAIN: List<Offset> = run {
    // A fixed seed yields the same 1400 points every run, so the grain stays put between frames.
    val random = Random(7)
    List(1400) { Offset(random.nextFloat(), random.nextFloat()) }
}

/** Paint a TideCanvas over the whole layer. `t` is the animation clock.
 *  A single color is doubled into two stops. [TideCanvas.fade] blends
 *  `tint` over the result. */
fun DrawScope.drawTide(c: TideCanvas, tint: Color, t: Float) {
    // Colors are packed ARGB ints; an empty list falls back to one default color, which the next
    // step doubles.
    val raw = c.colors.ifEmpty { listOf(0xFF1E88A8.toInt()) }.map { Color(it) }
    // Gradients need at least 2 stops.
    val stops = if (raw.size == 1) listOf(raw[0], raw[0]) else raw
    val w = size.width; val h = size.height
    when (c.kind) {
        CanvasKind.Linear -> {
            // One full extra turn per clock period: angle 45 at t = 0.25 gives a 135° axis.
            val ang = Math.toRadians((c.angle + 360f * t).toDouble())
            // Gradient axis runs along the angle through the center.
            val dx = ((w * cos(ang)) / 2.0).toFloat(); val dy = ((h * sin(ang)) / 2.0).toFloat()
            val cxp = w / 2f; val cyp = h / 2f
            drawRect(Brush.linearGradient(stops,
                start = Offset(cxp - dx, cyp - dy),
                end = Offset(cxp + dx, cyp + dy)))
        }
        CanvasKind.Radial -> {
            // The centre orbits an ellipse around (0.3w, 0.25h), swinging ±0.15w and ±0.1h once
            // per period.
            val cxp = w * (0.3f + 0.15f * sin(t * 2f * PI.toFloat()))
            val cyp = h * (0.25f + 0.1f * cos(t * 2f * PI.toFloat()))
            drawRect(Brush.radialGradient(stops, center = Offset(cxp, cyp),
                radius = maxOf(w, h) * 0.95f))
        }
        CanvasKind.Sweep -> {
            // Appending the first color makes the sweep end where it began, e.g. [A, B] becomes
            // [A, B, A], so the 0°/360° join matches.
            val s = stops + stops.first()
            val center = Offset(w / 2f, h * 0.45f)
            drawRect(Brush.sweepGradient(s, center = center))
        }
        CanvasKind.Mesh -> {
            // The first color fills the layer; each later color is a radial spot fading to its own
            // color at zero alpha, offset 2.1 rad per index so spots spread apart, with centres
            // kept within 0.12w..0.88w and 0.14h..0.86h.
            drawRect(stops.first())
            stops.drop(1).forEachIndexed { i, col ->
                val phase = t * 2f * PI.toFloat() + 2.1f * i
                val x = w * (0.5f + 0.38f * sin(phase + i))
                val y = h * (0.5f + 0.36f * cos(i * 1.7f + phase * 0.8f))
                val openColor = col.copy(alpha = 0f)
                drawRect(Brush.radialGradient(listOf(col, openColor),
                    center = Offset(x, y), radius = maxOf(w, h) * 0.6f))
            }
        }
        CanvasKind.Waves -> {
            // A first-to-last vertical gradient sits behind one translucent band per color,
            // baselines stepping down 0.14h: three colors give 0.45h, 0.59h and 0.73h.
            drawRect(Brush.verticalGradient(listOf(stops.first(), stops.last())))
            stops.forEachIndexed { i, col ->
                val baseY = h * (0.45f + 0.14f * i.toFloat())
                val amp = h * 0.035f
                val phase = t * 2f * PI.toFloat() + i * 1.3f
                val path = Path().apply {
                    // The path starts bottom-left, samples 1.4 sine cycles across in 12 px steps
                    // up to 8 px past the right edge so the crest reaches it, then drops to
                    // bottom-right and closes, filling below the wave.
                    moveTo(0f, h)
                    var x = 0f
                    while (x <= w + 8f) {
                        val y = baseY + amp * sin(x / w * 2f * PI.toFloat() * 1.4f + phase)
                        lineTo(x, y)
                        x += 12f
                    }
                    lineTo(w, h); close()
                }
                drawPath(path, col.copy(alpha = 0.32f))
            }
        }
    }
    // Fades under 0.01 are skipped, and the cap of 0.92 keeps the gradient from being fully
    // covered.
    if (c.fade > 0.01f) {
        drawRect(tint.copy(alpha = c.fade.coerceIn(0f, 0.92f)))
    }
    if (c.grain) {
        // Dot color contrasts with the tint: black over a light tint, white over a dark one, each
        // dot 1.2 px at alpha 0.06.
        val grainColor = if (luminanceish(tint) > 0.5f) Color.Black else Color.White
        val g = grainColor.copy(alpha = 0.06f)
        GRAIN.forEach { drawCircle(g, 1.2f, Offset(it.x * w, it.y * h)) }
    }
}

/** Relative luminance from the raw (non-linearized) color channels. */
private fun luminanceish(color: Color): Float =
    color.red * 0.2126f + color.green * 0.7152f + color.blue * 0.0722f

/** Full-size canvas layer painting `c`, hidden from accessibility services. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TideCanvasLayer(
    c: TideCanvas,
    tint: Color,
    modifier: Modifier = Modifier,
    reduceMotion: Boolean = LocalSettings.current.a11y.reduceMotion,
) {
    // When animation is off or motion is reduced, the clock holds 0 and the t = 0 frame is drawn
    // statically.
    val t = slowClock(c.animated && !reduceMotion)
    Canvas(modifier.fillMaxSize().semantics { invisibleToUser() }) { drawTide(c, tint, t) }
}

/** Convenience for screens: applies the screen's U3 accent to the color
 *  scheme and, when the look has a canvas, paints it behind `content`. */
@Composable
fun U3ScreenLook(screenId: String?, content: @Composable () -> Unit) {
    val settings = LocalSettings.current
    val u3 = settings.u3
    val accent = u3.accentFor(screenId)
    val canvas = u3.canvasFor(screenId)
    val base = MaterialTheme.colorScheme
    val isDark = LocalIsDark.current
    // No canvas layer over an already (nearly) transparent background.
    val hideLayer = base.background.alpha < 0.02f

    // No accent leaves the base scheme unchanged; otherwise the derived scheme is cached across
    // recompositions, keyed on base, accent, isDark and style.
    val scheme = if (accent == null) base else {
        val style = settings.appearance.theme.style
        remember(base, accent, isDark, style) {
            U3Theme.withAccent(base, accent, isDark, settings.appearance.theme.style,
                settings.appearance.theme.contrast)
        }
    }
    val showLayer = canvas != null && !hideLayer

    Box(Modifier.fillMaxSize()) {
        if (showLayer) {
            // canvas is non-null here because showLayer requires it; tint is the untinted base
            // background, so fade and grain follow the outer theme.
            TideCanvasLayer(c = canvas!!, tint = base.background, modifier = Modifier.fillMaxSize())
        }
        // Let the canvas show through the content's background and surfaces.
        val themed = if (showLayer) {
            scheme.copy(background = Color.Transparent, surface = Color.Transparent)
        } else scheme
        // Typography and shapes pass through from the outer theme, so only colors change for
        // content.
        MaterialTheme(colorScheme = themed, typography = MaterialTheme.typography,
            shapes = MaterialTheme.shapes, content = content)
    }
}
