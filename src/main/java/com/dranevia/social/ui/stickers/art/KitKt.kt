/*
 * Supplies the drawing kit for sticker art: `drawSticker` fits a `StickerArt` into a 100 by 100
 * design box and can surround it with a drop shadow and a white outline, while the other
 * `DrawScope` helpers draw faces, shapes, marks and outlined text in that design space. Outlines
 * always use `Ink`, and most filled shapes go through `shape`, which fills first and strokes
 * second. The private `silhouette` flag is shared between `drawSticker` and `glow`: it is set only
 * during the outline and shadow passes. `stickerPack` and `wave` are small entry points for
 * building packs and animating art.
 */
package com.dranevia.social.ui.stickers.art

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import com.dranevia.social.ui.home.HomeHelpers
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

const val TAU = 6.2831855f

/**
 * Clips `block` to the inside of `p` using `clipPath`'s default clip operation; `openMouth` uses
 * it to keep the tongue inside the mouth.
 */
fun DrawScope.clipPathSafe(p: Path, block: DrawScope.() -> Unit) {
    clipPath(p, block = block)
}

// Layer paints that flatten everything drawn into them to a single colour.
private val whiteLayer: Paint = Paint().apply {
    colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
}

private val shadowLayer: Paint = Paint().apply {
    colorFilter = ColorFilter.tint(Color(0x38000000), BlendMode.SrcIn)
}

/**
 * Sixteen points on the unit circle, spaced 22.5 degrees apart, starting at angle 0.
 */
private val ring1: List<Offset> = (0 until 16).map { i ->
    val a = i * PI * 2 / 16
    Offset(cos(a).toFloat(), sin(a).toFloat())
}

/**
 * Eight points at radius 0.55, offset by half a step (22.5 degrees) so they fall between the outer
 * ring's directions and fill the inner gaps of the outline.
 */
private val ring2: List<Offset> = (0 until 8).map { i ->
    val a = (i + 0.5) * PI * 2 / 8
    Offset(cos(a).toFloat() * 0.55f, sin(a).toFloat() * 0.55f)
}

// True while the outline/shadow passes are drawn, so that [glow] content is skipped there.
private val silhouette: ThreadLocal<Boolean> = ThreadLocal()

/**
 * The outline colour used by `shape`, `limb`, the face helpers and by default in `ticks` and
 * `word`.
 */
val Ink: Color = Color(0xFF1E2838)

val Blush: Color = Color(0x88FF7A9A)

val Shine: Color = Color(0x8CFFFFFF)

/**
 * Draws [art] scaled into a 100x100 box centred in the draw area. With [glow], the art is first
 * stamped around two rings of offsets as a drop shadow and a white outline.
 */
fun DrawScope.drawSticker(
    art: StickerArt,
    mood: Float = 0f,
    glow: Boolean = true,
    px: Float = 3.4f,
) {
    // One design unit in pixels. For example, a 200 by 300 area gives s = 2, ox = 0 and oy = 50,
    // so the art fills a centred 200 by 200 square; a zero-sized area returns before anything is
    // drawn.
    val s = size.minDimension / 100f
    if (s <= 0f) return
    val ox = (size.width - 100f * s) / 2f
    val oy = (size.height - 100f * s) / 2f
    // Offsets `dx` and `dy` are in design units, so they are multiplied by `s` together with the
    // centring offset.
    fun pass(dx: Float, dy: Float) {
        translate(ox + dx * s, oy + dy * s) {
            scale(s, s, Offset.Zero) {
                art.draw(this, mood)
            }
        }
    }
    if (glow) {
        val canvas = drawContext.canvas
        // This makes `glow` blocks skip their content, so the shadow and outline follow only the
        // solid art.
        silhouette.set(true)
        val bounds = Rect(Offset.Zero, size)
        // Every stamp drawn inside this layer is tinted to the shadow colour when the layer is
        // restored. The shadow goes first so the white outline and the art cover it.
        canvas.saveLayer(bounds, shadowLayer)
        // The ring has radius `px` design units and is shifted 2.2 units down, which makes the
        // shadow fall below the art.
        for (p in ring1) pass(p.x * px, p.y * px + 2.2f)
        canvas.restore()
        canvas.saveLayer(bounds, whiteLayer)
        // The outer ring, inner ring and centre stamp together make a solid white silhouette grown
        // by `px`. A glowing sticker therefore calls `art.draw` 42 times in all.
        for (p in ring1) pass(p.x * px, p.y * px)
        for (p in ring2) pass(p.x * px, p.y * px)
        pass(0f, 0f)
        canvas.restore()
        // Cleared before the final pass, so the visible art draws its `glow` content.
        silhouette.set(false)
    }
    // The real art is drawn last, on top of both silhouettes.
    pass(0f, 0f)
}

fun DrawScope.glow(block: DrawScope.() -> Unit) {
    // `ThreadLocal.get` returns null on a thread where the flag was never set, so null counts as
    // false and the block runs.
    if (silhouette.get() != true) block()
}

fun starPath(
    cx: Float,
    cy: Float,
    outer: Float,
    inner: Float,
    points: Int = 5,
    rotDeg: Float = -90f,
): Path = pathOf {
    // Vertices alternate between `outer` (even i) and `inner` (odd i), spaced 180/points degrees
    // apart. With 5 points that is 10 vertices 36 degrees apart, and the default -90 puts the
    // first outer tip straight up on screen, since y grows downward.
    val n = points * 2
    for (i in 0 until n) {
        val ang = Math.toRadians((i * 180f / points + rotDeg).toDouble())
        val rr = if (i % 2 == 0) outer else inner
        val x = (cos(ang) * rr).toFloat() + cx
        val y = (sin(ang) * rr).toFloat() + cy
        if (i == 0) moveTo(x, y) else lineTo(x, y)
    }
    close()
}

/**
 * Creates a fresh `Path` and runs `block` on it as receiver, so path-building code reads as a list
 * of drawing commands.
 */
fun pathOf(block: Path.() -> Unit): Path = Path().apply(block)

fun Path.quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
    quadraticBezierTo(x1, y1, x2, y2)
}

/**
 * Rotates `block` by `deg` degrees around the pivot (`cx`, `cy`) instead of the draw area's
 * centre.
 */
fun DrawScope.rot(deg: Float, cx: Float, cy: Float, block: DrawScope.() -> Unit) {
    rotate(deg, Offset(cx, cy)) { block() }
}

fun DrawScope.ticks(
    cx: Float,
    cy: Float,
    rIn: Float,
    rOut: Float,
    a0: Float,
    a1: Float,
    n: Int = 3,
    colour: Color = Ink,
) {
    for (i in 0 until n) {
        // Spreads the n angles from `a0` to `a1`, both ends included. For n = 3, a0 = -30 and a1 =
        // 30 the ticks are at -30, 0 and 30. With n = 1 the divisor is clamped to 1 so the single
        // tick sits at `a0`, and n = 0 draws nothing.
        val a = (a1 - a0) * i / ((n - 1).coerceAtLeast(1)) + a0
        val rad = Math.toRadians(a.toDouble())
        line(
            colour,
            cx + (cos(rad) * rIn).toFloat(),
            cy + (sin(rad) * rIn).toFloat(),
            cx + (cos(rad) * rOut).toFloat(),
            cy + (sin(rad) * rOut).toFloat(),
            2.2f,
        )
    }
}

fun DrawScope.word(
    text: String,
    cx: Float,
    cy: Float,
    size: Float,
    top: Color,
    bottom: Color,
    maxWidth: Float = 86f,
    rotDeg: Float = 0f,
    narrow: Boolean = false,
    outline: Color = Ink,
    outlineRatio: Float = 0.17f,
) {
    // Uses the platform canvas because Compose's `DrawScope` cannot measure or stroke text with a
    // `Paint` like this.
    val canvas = drawContext.canvas.nativeCanvas
    val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        typeface = if (narrow) condensed else heavy
        textSize = size
        textAlign = android.graphics.Paint.Align.CENTER
    }
    val measured = paint.measureText(text)
    // The text is squeezed only horizontally. For example, a width of 120 with `maxWidth` 86 gives
    // a factor of about 0.717, while narrower text keeps a factor of 1.
    val squeeze = if (measured > maxWidth) maxWidth / measured else 1f
    val metrics = paint.fontMetrics
    // The ascent is negative and the descent positive, so subtracting half their sum moves the
    // baseline until the glyph box is centred on `cy`.
    val yCenter = cy - (metrics.ascent + metrics.descent) / 2f
    canvas.save()
    canvas.rotate(rotDeg, cx, cy)
    // Rotation and squeeze both pivot on (`cx`, `cy`), so the text stays centred on that point.
    canvas.scale(squeeze, 1f, cx, cy)

    // `FILL_AND_STROKE` with a thick round-joined stroke gives fat letter outlines. The dark copy
    // is drawn 0.08 of the text size lower as a shadow, and then the outline-coloured copy is
    // drawn at the baseline.
    paint.style = android.graphics.Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = size * outlineRatio
    paint.strokeJoin = android.graphics.Paint.Join.ROUND
    paint.color = Color(0x55000000).toArgb()
    canvas.drawText(text, cx, yCenter + size * 0.08f, paint)
    paint.color = outline.toArgb()
    canvas.drawText(text, cx, yCenter, paint)

    paint.style = android.graphics.Paint.Style.FILL
    paint.strokeWidth = 0f
    // The gradient runs vertically from 0.78 of the ascent above the baseline down to the
    // baseline, and `CLAMP` keeps the ends solid. Stroke width is reset to 0 so the fill sits
    // inside the outline.
    paint.shader = LinearGradient(
        0f, yCenter + metrics.ascent * 0.78f, 0f, yCenter,
        top.toArgb(), bottom.toArgb(), Shader.TileMode.CLAMP,
    )
    canvas.drawText(text, cx, yCenter, paint)

    // The shader must be cleared, or the gradient would override the highlight colour.
    paint.shader = null
    paint.color = Color(0x66FFFFFF).toArgb()
    canvas.save()
    // Limits the translucent white copy to a band between 0.72 and 0.52 of the ascent above the
    // baseline, which reads as a gloss stripe. The band spans 200 units each side of `cx`.
    canvas.clipRect(cx - 200f, yCenter + metrics.ascent * 0.72f, cx + 200f, yCenter + metrics.ascent * 0.52f)
    canvas.drawText(text, cx, yCenter, paint)
    canvas.restore()
    // The inner restore undoes the clip, and this one undoes the rotate and squeeze started before
    // drawing.
    canvas.restore()
}

/**
 * Created on first use and then reused; if `Typeface.create` returns null, `DEFAULT_BOLD` is used
 * instead.
 */
private val heavy: Typeface by lazy {
    Typeface.create("sans-serif-black", Typeface.NORMAL)
        ?: Typeface.DEFAULT_BOLD
}

private val condensed: Typeface by lazy {
    Typeface.create("sans-serif-condensed", Typeface.BOLD)
        ?: Typeface.DEFAULT_BOLD
}

/**
 * A round-capped, round-joined stroke, so outline corners and line ends look soft.
 */
fun round(width: Float): Stroke = Stroke(width = width, cap = StrokeCap.Round, join = StrokeJoin.Round)

fun Color.darken(amount: Float): Color {
    // Scales each RGB channel by 1 - amount and keeps alpha. For example, amount 0.2 gives 80
    // percent of each channel.
    val k = 1 - amount
    return Color(red * k, green * k, blue * k, alpha)
}

/**
 * Moves each channel toward 1 by the fraction `amount`. For example, red 0.5 with amount 0.25
 * becomes 0.625; alpha is kept.
 */
fun Color.lighten(amount: Float): Color =
    Color(
        (1 - red) * amount + red,
        (1 - green) * amount + green,
        (1 - blue) * amount + blue,
        alpha,
    )

fun radial(c1: Color, c2: Color, cx: Float, cy: Float, r: Float): Brush =
    Brush.radialGradient(listOf(c1, c2), Offset(cx, cy), r)

fun vgrad(top: Color, bottom: Color, startY: Float, endY: Float): Brush =
    Brush.verticalGradient(listOf(top, bottom), startY, endY)

/**
 * The outline is centred on the path edge, so half of its width overlaps the fill. A stroke of 0
 * or less leaves the shape without an outline.
 */
fun DrawScope.shape(p: Path, fill: Brush, stroke: Float = 2.4f) {
    drawPath(p, fill)
    if (stroke > 0f) drawPath(p, Ink, style = round(stroke))
}

fun DrawScope.shape(p: Path, color: Color, stroke: Float = 2.4f) {
    drawPath(p, color)
    if (stroke > 0f) drawPath(p, Ink, style = round(stroke))
}

fun DrawScope.oval(br: Brush, left: Float, top: Float, right: Float, bottom: Float) {
    drawOval(br, Offset(left, top), Size(right - left, bottom - top))
}

fun DrawScope.oval(color: Color, left: Float, top: Float, right: Float, bottom: Float) {
    drawOval(color, Offset(left, top), Size(right - left, bottom - top))
}

fun DrawScope.ovalInk(fill: Brush, left: Float, top: Float, right: Float, bottom: Float, stroke: Float = 2.4f) {
    shape(pathOf { addOval(Rect(left, top, right, bottom)) }, fill, stroke)
}

fun DrawScope.ovalInk(color: Color, left: Float, top: Float, right: Float, bottom: Float, stroke: Float = 2.4f) {
    shape(pathOf { addOval(Rect(left, top, right, bottom)) }, color, stroke)
}

fun DrawScope.circleInk(fill: Brush, cx: Float, cy: Float, r: Float, stroke: Float = 2.4f) {
    ovalInk(fill, cx - r, cy - r, cx + r, cy + r, stroke)
}

fun DrawScope.circleInk(color: Color, cx: Float, cy: Float, r: Float, stroke: Float = 2.4f) {
    ovalInk(color, cx - r, cy - r, cx + r, cy + r, stroke)
}

fun DrawScope.rrect(br: Brush, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
    drawRoundRect(br, Offset(left, top), Size(right - left, bottom - top), CornerRadius(radius, radius))
}

fun DrawScope.rrect(color: Color, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
    drawRoundRect(color, Offset(left, top), Size(right - left, bottom - top), CornerRadius(radius, radius))
}

fun DrawScope.dot(color: Color, cx: Float, cy: Float, r: Float) {
    drawCircle(color, r, Offset(cx, cy))
}

fun DrawScope.line(color: Color, x1: Float, y1: Float, x2: Float, y2: Float, width: Float = 2.4f) {
    drawLine(color, Offset(x1, y1), Offset(x2, y2), width, StrokeCap.Round)
}

fun DrawScope.limb(p: Path, color: Color, width: Float, outline: Float = 2.2f) {
    // The wider ink stroke goes down first and the colour stroke covers its middle, leaving
    // `outline` of ink on each side. For example, width 6 with outline 2.2 draws ink 10.4 wide.
    drawPath(p, Ink, style = round(2 * outline + width))
    drawPath(p, color, style = round(width))
}

fun DrawScope.blush(cx: Float, cy: Float, gap: Float, r: Float = 3.4f) {
    for (x in listOf(cx - gap / 2, cx + gap / 2)) {
        // Each cheek is 2r wide and 1.24r tall, centred `gap`/2 either side of `cx`.
        val ry = 0.62f * r
        oval(Blush, x - r, cy - ry, x + r, cy + ry)
    }
}

fun DrawScope.bubble(cx: Float, cy: Float, r: Float) {
    drawCircle(Color(0x5599E6FF), r, Offset(cx, cy))
    drawCircle(Color(0xCCFFFFFF), r, Offset(cx, cy), style = Stroke(1.4f))
    // The white highlight sits up and to the left of the centre, at 0.4 of the radius along each
    // axis.
    val shift = 0.4f * r
    dot(Color.White, cx - shift, cy - shift, r * 0.25f)
}

fun DrawScope.burst(
    cx: Float,
    cy: Float,
    outer: Float,
    inner: Float,
    points: Int,
    inside: Color,
    outside: Color,
    rotDeg: Float = -90f,
) {
    // The radial fill runs from `inside` at the centre to `outside` at the outer tip radius.
    shape(starPath(cx, cy, outer, inner, points, rotDeg), radial(inside, outside, cx, cy, outer), 2.4f)
}

fun DrawScope.eyes(
    cx: Float,
    cy: Float,
    gap: Float,
    r: Float = 3.4f,
    blink: Float = 0f,
    look: Offset = Offset.Zero,
) {
    for (x in listOf(cx - gap / 2, gap / 2 + cx)) {
        // Eye height shrinks as `blink` rises but never drops below 0.55. Above 0.85 a flat line
        // is drawn instead, and that line ignores `look`.
        val h = ((1f - blink) * r).coerceAtLeast(0.55f)
        if (blink > 0.85f) {
            line(Ink, x - r, cy, x + r, cy, 1.8f)
            continue
        }
        val w = 0.9f * r
        val hh = 1.1f * h
        oval(Ink, x - w + look.x, cy - hh + look.y, x + w + look.x, cy + hh + look.y)
        // Highlights are only drawn on tall enough eyes. With r = 3.4, blink 0.5 gives h = 1.7 and
        // shows them, while blink 0.7 gives h = 1.02 and hides them.
        if (h > 1.2f) {
            dot(Color.White, x - 0.3f * r + look.x, cy - 0.45f * h + look.y, r * 0.36f)
            dot(Color.White, 0.35f * r + x + look.x, h * 0.4f + cy + look.y, r * 0.16f)
        }
    }
}

fun DrawScope.closedEyes(
    cx: Float,
    cy: Float,
    gap: Float,
    r: Float = 3.6f,
    smile: Boolean = true,
    width: Float = 2.2f,
) {
    for (x in listOf(cx - gap / 2, cx + gap / 2)) {
        drawPath(
            pathOf {
                moveTo(x - r, cy)
                // The control point sits 1.5r above the line for a smile, so the arc bulges
                // upward; otherwise it sits 1.3r below and the arc bulges down.
                quadTo(x, if (smile) cy - 1.5f * r else 1.3f * r + cy, r + x, cy)
            },
            Ink,
            style = round(width),
        )
    }
}

fun DrawScope.squintEyes(cx: Float, cy: Float, gap: Float, r: Float = 3.4f) {
    val half = gap / 2
    val left = cx - half
    val right = cx + half
    drawPath(
        pathOf {
            // The left eye is a chevron pointing right and the right eye mirrors it, so both tips
            // point toward `cx`.
            moveTo(left - r, cy - r)
            lineTo(left + r, cy)
            lineTo(left - r, cy + r)
        },
        Ink,
        style = round(2.3f),
    )
    drawPath(
        pathOf {
            moveTo(right + r, cy - r)
            lineTo(right - r, cy)
            lineTo(right + r, cy + r)
        },
        Ink,
        style = round(2.3f),
    )
}

fun DrawScope.smile(cx: Float, cy: Float, w: Float = 7f, curve: Float = 4f, width: Float = 2.3f) {
    drawPath(
        pathOf {
            val half = w / 2
            moveTo(cx - half, cy)
            // A quadratic curve reaches halfway to its control point, so the middle of the mouth
            // dips `curve` below the ends. For example, curve 4 dips 4 units, and a negative curve
            // turns the arc upward.
            quadTo(cx, curve * 2 + cy, half + cx, cy)
        },
        Ink,
        style = round(width),
    )
}

fun DrawScope.frown(cx: Float, cy: Float, w: Float = 7f, dip: Float = 3f) {
    drawPath(
        pathOf {
            val half = w / 2
            // The ends sit `dip` below `cy` and the control sits `dip` above, so the top of the
            // arc lands exactly on `cy`.
            val ends = cy + dip
            moveTo(cx - half, ends)
            quadTo(cx, cy - dip, half + cx, ends)
        },
        Ink,
        style = round(2.3f),
    )
}

fun DrawScope.oMouth(cx: Float, cy: Float, rx: Float = 3f, ry: Float = 3.6f) {
    val left = cx - rx
    val top = cy - ry
    oval(Color(0xFF5A1E2E), left, top, cx + rx, cy + ry)
    drawOval(Ink, Offset(left, top), Size(rx * 2, 2 * ry), style = round(1.8f))
}

fun DrawScope.openMouth(cx: Float, top: Float, w: Float = 10f, h: Float = 8f, tongue: Boolean = true) {
    val mouth = pathOf {
        val half = w / 2
        val left = cx - half
        moveTo(left, top)
        val right = cx + half
        lineTo(right, top)
        val bottom = h * 1.2f + top
        // Both control points sit 1.2h below the top, so the curved bottom reaches 0.9h at its
        // middle. For example, h = 8 gives a depth of 7.2.
        cubicTo(right, bottom, left, bottom, left, top)
        close()
    }
    drawPath(mouth, Color(0xFF5A1E2E))
    if (tongue) {
        clipPathSafe(mouth) {
            val half = w * 0.32f
            // The tongue oval extends to 1.3h, past the mouth's bottom, and the clip trims it to
            // the mouth shape.
            oval(Color(0xFFFF7E93), cx - half, 0.45f * h + top, cx + half, h * 1.3f + top)
        }
    }
    // The outline is drawn after the tongue so it covers the clipped edge.
    drawPath(mouth, Ink, style = round(2f))
}

fun DrawScope.heart(cx: Float, cy: Float, r: Float, color: Color = Color(0xFFFF4D6D), stroke: Float = 2f) {
    // The fill fades from a 25 percent lighter tint at the top (cy - r) to `color` at the bottom
    // (cy + r), and a small `Shine` dot sits on the upper-left lobe.
    shape(heartPath(cx, cy, r), vgrad(color.lighten(0.25f), color, cy - r, cy + r), stroke)
    dot(Shine, cx - 0.5f * r, cy - 0.35f * r, r * 0.18f)
}

fun heartPath(cx: Float, cy: Float, s: Float): Path = pathOf {
    // The tip is 0.85s below the centre, the sides reach cx ± s, and the notch between the lobes
    // is 0.5s above the centre. The two halves mirror each other around `cx`.
    val bottom = 0.85f * s + cy
    moveTo(cx, bottom)
    val inX = s * 0.3f
    val lowY = 0.6f * s + cy
    val side = s * 1.0f
    val leftX = cx - side
    val midY = 0.2f * s + cy
    val sideY = cy - inX
    cubicTo(cx - inX, lowY, leftX, midY, leftX, sideY)
    val highY = cy - 0.8f * s
    val lobeX = s * 0.35f
    val topY = cy - side
    cubicTo(leftX, highY, cx - lobeX, topY, cx, cy - 0.5f * s)
    val rightX = side + cx
    cubicTo(cx + lobeX, topY, rightX, highY, rightX, sideY)
    cubicTo(rightX, midY, cx + inX, lowY, cx, bottom)
    close()
}

fun DrawScope.sparkle(cx: Float, cy: Float, d: Float, color: Color = Color(0xFFFFE066)) {
    drawPath(
        pathOf {
            val top = cy - d
            moveTo(cx, top)
            quadTo(cx, cy, cx + d, cy)
            quadTo(cx, cy, cx, cy + d)
            quadTo(cx, cy, cx - d, cy)
            quadTo(cx, cy, cx, top)
            close()
        },
        color,
    )
}

fun DrawScope.tear(cx: Float, cy: Float, d: Float) {
    shape(
        pathOf {
            // The point of the drop is 1.4d above the centre, its widest part spans cx ± d, and
            // the bottom is rounded by controls 1.1d below the centre.
            val top = cy - 1.4f * d
            moveTo(cx, top)
            val inX = 0.4f * d
            val upperY = cy - 0.6f * d
            val rightX = cx + d
            val sideY = cy - 0.1f * d
            val bulgeY = cy + inX
            cubicTo(cx + inX, upperY, rightX, sideY, rightX, bulgeY)
            val bottom = 1.1f * d + cy
            val leftX = cx - d
            cubicTo(rightX, bottom, leftX, bottom, leftX, bulgeY)
            cubicTo(leftX, sideY, cx - inX, upperY, cx, top)
            close()
        },
        Color(0xFF9EE3FF),
        1.4f,
    )
}

fun DrawScope.zee(cx: Float, cy: Float, s: Float, color: Color = Color(0xFF5B7BD5)) {
    drawPath(
        pathOf {
            // The path is left open, so the stroke draws only the top, the diagonal and the bottom
            // of the letter. The stroke width scales as 0.45s.
            val left = cx - s
            val top = cy - s
            moveTo(left, top)
            val right = cx + s
            lineTo(right, top)
            val bottom = cy + s
            lineTo(left, bottom)
            lineTo(right, bottom)
        },
        color,
        style = round(s * 0.45f),
    )
}

fun stickerPack(id: String, name: String, block: PackBuilder.() -> Unit): StickerPack {
    val builder = PackBuilder(id)
    // After `block` returns, `builder.list` is read and passed on with `id` and `name` to build
    // the pack.
    builder.block()
    val list = builder.list
    return StickerPack(id, name, list)
}

/**
 * The result is the sine of what `HomeHelpers.mapAndScale` returns for these arguments, so it
 * stays between -1 and 1.
 */
fun wave(t: Float, amp: Float = 1f, phase: Float = 0f): Float =
    sin(HomeHelpers.mapAndScale(t, amp, phase, TAU)).toFloat()
