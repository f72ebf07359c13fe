/*
 * Draws a glass lens over the content behind it. Each draw caches an outline for the current size
 * and can raise the tint through a callback that receives the lens's screen rect. It then either
 * paints a flat tinted fill with a rim, or records the backdrop into a padded graphics layer
 * filtered by a blur or a runtime shader. The outline, filter, key, layer offset, clip path and
 * shadow path are reused across frames; zeroing fxKey or nulling outline forces them to be
 * rebuilt. onGloballyPositioned supplies the position and scale that recordBackdrop uses to line
 * the backdrop up with the lens. The layer is taken in onAttach only for non-flat tiers and
 * released in onDetach, and draw falls back to the flat path whenever it is null.
 */
package com.dranevia.social.ui.liquid

import B1.H_2
import B1.o_2

import D0.i_2

import W1.j
import W1.k_2

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build

import c1.p_2

import j1.S_2
import j1.T_2
import j1.U_2
import j1.V_2
import j1.X_2
import j1.b0_2
import j1.c0_2
import j1.h0_2
import j1.r_2
import j1.s_2
import j1.x_2

import java.util.Arrays

import kotlin.math.roundToInt

import m1.c_2

/** Modifier node that draws a liquid-glass lens over its backdrop. */
class GlassNode(
    var backdrop: LiquidBackdrop,
    var shape: h0_2,
    var style: LiquidGlassStyle,
    var tintFloor: ((i1.d_2) -> Float)?,
) : p_2(), o_2, B1.p_2 {

    // Reused across frames: the outline, the backdrop filter, and the
    // graphics layer. fxKey invalidates the filter when its inputs change.
    private var outline: V_2? = null
    // Unspecified size, so the first draw always builds the outline.
    private var outlineSize: Long = 9205357640488583168L
    /**
     * Filter applied to the layer; null means the layer draws unfiltered (API below 31, or blur of
     * half a pixel or less).
     */
    private var fx: c0_2? = null
    /**
     * Zero means "rebuild on next draw"; effectKey never returns 0, so a zeroed key can never
     * match a real one.
     */
    private var fxKey: Long = 0L
    private var layer: c_2? = null
    /**
     * Pixels of layer padding per side, set only when the filter is rebuilt: a 20px blur gives
     * 30px unless the 40dp cap is smaller.
     */
    private var padPx: Int = 0
    /**
     * Packed top-left corner from onGloballyPositioned; it offsets the recorded backdrop and
     * anchors the tint floor rect.
     */
    private var screenPos: Long = 0L
    /**
     * Per-axis on-screen scale from onGloballyPositioned, 1 until known.
     */
    private var scaleX: Float = 1f
    private var scaleY: Float = 1f
    /** The last screen rect passed to the tint floor callback. */
    private var floorRect: i1.d_2 = i1.d_2.e
    /**
     * Last quantized tint floor, always in 0..1 in steps of 0.04.
     */
    private var floor: Float = 0f

    // The rim gradient is built once (only 3 fixed alphas), the rounded-rect
    // clip path is filled only when the outline changes, and the shadow blur
    // filter is re-created only when its radius changes — never per frame.
    private var rimBrushDark: s_2? = null
    private val clipPath: X_2 = b0_2.k()
    /**
     * Compared by reference, so an equal but new outline object still refills clipPath.
     */
    private var clipFor: V_2? = null

    // Soft drop shadow under the lens (API 28+).
    private var shadowPaint: Paint? = null

    // Light direction in degrees, fed to the shader as a unit vector.
    private var light = -120f

    private fun buildBlur(blurPx: Float): c0_2? {
        // Null makes the layer draw the backdrop without a filter.
        if (Build.VERSION.SDK_INT < 31 || blurPx <= 0.5f) return null
        val blur = RenderEffect.createBlurEffect(blurPx, blurPx, Shader.TileMode.CLAMP)
        return j1.l_2(blur)
    }

    /**
     * Builds the runtime-shader lens effect for [size], chained with a blur
     * when [blurPx] is above half a pixel.
     */
    private fun buildLiquid(
        scope: l1.e_2,
        size: Long,
        style: LiquidGlassStyle,
        floor: Float,
        blurPx: Float,
    ): c0_2 {
        val shader = LiquidShader.shared()
        val d = style.d
        // Half of the smaller size component caps both the corner radii and the bulge.
        val half = minOf(i1.f_2.e(size), i1.f_2.b(size)) / 2f
        val shape = shape
        // Only A0.a_2 shapes give per-corner radii; any other shape sends four zero radii.
        if (shape is A0.a_2) {
            val ltr = scope.layoutDirection == W1.p_2.Ltr
            val rs = FloatArray(4)
            val tl = shape.topStart.a(size, scope)
            val tr = shape.topEnd.a(size, scope)
            val br = shape.bottomEnd.a(size, scope)
            val bl = shape.bottomStart.a(size, scope)
            // Start/end corners become physical corners: in RTL the top-left slot takes topEnd.
            rs[0] = if (ltr) tl else tr
            rs[1] = if (ltr) tr else tl
            rs[2] = if (ltr) br else bl
            rs[3] = if (ltr) bl else br
            // Each radius is clamped to 0..half; a 100x40 size with a 30 radius sends 20.
            for (j in radii.indices) radii[j] = (if (j < rs.size) rs[j] else 0f).coerceIn(0f, half)
        } else {
            Arrays.fill(radii, 0, radii.size, 0f)
        }
        // Inner lens — tangible enough to read as a glass puck.
        val bulge = minOf(scope.A(18f + 22f * d), half * 0.95f).coerceAtLeast(1f)
        // Refraction is clamped to 0..2 and the result capped at 1.1 × bulge, so the shift stays
        // proportional to the lens.
        val deflection = minOf(scope.A(10f + 26f * d) * style.refraction.coerceIn(0f, 2f), bulge * 1.1f)
        val scaledDeflection = style.m * deflection
        val thermal = style.baseTint
        val rimDir = Math.toRadians(light.toDouble())

        // The shader is the shared instance, so every value this lens depends on is set here
        // before i_2.a builds the effect.
        i_2.q(shader, i1.f_2.e(size), i1.f_2.b(size))
        a_2.i(shader, padPx.toFloat(), padPx.toFloat())
        a_2.j(shader, radii[0], radii[1], radii[2], radii[3])
        a_2.h(shader, bulge)
        a_2.l(shader, scaledDeflection)
        // Dispersion is scaled by 0.14 and capped at 0.4, so values above about 2.86 change
        // nothing.
        i_2.p(shader, (style.dispersion * 0.14f).coerceIn(0f, 0.4f))
        // Saturation lift, stronger with depth.
        i_2.z(shader, style.saturation * (1.18f + d * 0.5f))
        // Brightness: dark lenses never add light (negative lift).
        i_2.B(shader, if (style.dark) -0.02f - d * 0.04f else 0.03f + d * 0.03f)
        i_2.r(shader, x_2.i(thermal), x_2.h(thermal), x_2.f(thermal), floor)
        // Rim strength, dimmer on dark lenses.
        i_2.C(shader, (if (style.dark) 0.6f else 0.85f) * (style.rim.coerceIn(0f, 2f)) * style.m)
        // The light angle becomes a unit vector; the default -120° gives about (-0.5, -0.866).
        i_2.A(shader, Math.cos(rimDir).toFloat(), Math.sin(rimDir).toFloat())
        i_2.D(shader, scope.A(1.6f))
        var effect = i_2.a(shader)
        if (blurPx > 0.5f) {
            val blur = RenderEffect.createBlurEffect(blurPx, blurPx, Shader.TileMode.CLAMP)
            // createChainEffect(outer, inner) runs the blur first, so the shader reads the blurred
            // backdrop.
            effect = RenderEffect.createChainEffect(effect, blur)
        }
        return j1.l_2(effect)
    }

    override fun l1.c_2.draw() {
        val cdw = this as H_2
        val size = cdw.s.e()
        // Under one pixel in either component, the lens is skipped and only cdw.a() runs.
        if (i1.f_2.e(size) < 1f || i1.f_2.b(size) < 1f) {
            cdw.a()
            return
        }
        val style = style

        // Rebuilt on first draw, on a size change, or after update nulls it.
        if (outline == null || !i1.f_2.a(outlineSize, size)) {
            outline = shape.createOutline(size, cdw.layoutDirection, this)
            outlineSize = size
            fxKey = 0L // rebuild the effect for the new outline
        }
        val o = outline!!

        val tier = LiquidGlass.tier
        val layer = layer
        // The tint floor raises the tint for the lens's current screen rect.
        val tintFloor = tintFloor
        if (tintFloor != null) {
            // Position plus scaled size gives the lens's on-screen footprint.
            val rect = W1.f_2.f(
                screenPos,
                k_2.e(scaleX * i1.f_2.e(size), scaleY * i1.f_2.b(size)),
            )
            // The callback runs only when the rect differs from the last one passed.
            if (rect != floorRect) {
                floorRect = rect
                // Quantized to 1/25 steps so small changes don't rebuild the effect.
                val quantized = (tintFloor.invoke(rect).coerceIn(0f, 1f) * 25f).roundToInt() / 25f
                if (quantized != floor) {
                    floor = quantized
                    fxKey = 0L // rebuild the effect for the new tint
                }
            }
        }
        // The callback can only raise the tint above style.tintAmount, never lower it.
        val floor = maxOf(style.tintAmount, floor)
        if (layer == null || tier == LiquidGlass.Tier.Flat) {
            // No layer or flat tier: a translucent tinted fill plus the rim.
            b0_2.u(this, o, x_2.c((floor + 0.42f).coerceAtMost(0.94f), style.baseTint))
            drawRim(this, o, style)
            cdw.a()
            return
        }

        // The shader lens needs the Liquid tier and API 33; otherwise only a blur is used.
        val liquid = tier == LiquidGlass.Tier.Liquid && Build.VERSION.SDK_INT >= 33
        val blurPx = cdw.A(style.blurDp)
        val au = LiquidGlass.lightAngle
        // A non-NaN global angle overrides the style and snaps to 3° steps (-119 → -39.67 → -40 →
        // -120), which limits rebuilds because light is part of the key.
        light = if (au.isNaN()) style.lightAngle else (au / 3f).roundToInt() * 3f

        val key = effectKey(size, style, floor, liquid, blurPx) * 31 + light.toRawBits()
        if (key != fxKey || fx == null) {
            fxKey = key
            // Layer padding around the lens for edge reads, capped at 40dp.
            padPx = minOf(blurPx * 1.5f, cdw.A(40)).roundToInt()
            // Below API 31 this leaves fx null.
            fx = if (liquid) buildLiquid(this, size, style, floor, blurPx)
                else if (Build.VERSION.SDK_INT >= 31) buildBlur(blurPx) else null
        }

        // Soft drop shadow UNDER the lens — the lift that reads as depth.
        if (style.shadow > 0f && style.m > 0f) {
            // Drawn before the layer so the shadow sits beneath the lens.
            drawShadow(this, o, style)
        }

        val fx = fx
        val graphicsLayer = layer.a
        if (graphicsLayer.q() != fx) {
            graphicsLayer.i(fx) // only when the filter changed
        }
        // The layer is offset by -padPx on both axes so the padding reaches past the node; the
        // offset packs x in the high 32 bits and y in the low 32 bits, as the unpacking below
        // shows.
        val pos = -padPx
        val off = k_2.c(pos, pos)
        if (!j.a(layer.s, off)) {
            layer.s = off
            graphicsLayer.D((off shr 32).toInt(), (off and 0xFFFFFFFFL).toInt(), layer.t)
        }
        // Example: 100x40 with 30px padding records a 160x100 layer.
        val w = i1.f_2.e(size).roundToInt() + padPx * 2
        val h = i1.f_2.b(size).roundToInt() + padPx * 2
        cdw.w(layer, W1.o_2.d(w, h), recordBackdrop)
        if (liquid) {
            // Rounded and rectangular outlines are shaped by the lens shader;
            // generic paths are clipped.
            when (o) {
                is U_2, is T_2 -> X0.c_2.i(this, layer)
                else -> clipToOutline(this, o) { X0.c_2.i(it, layer) }
            }
        } else {
            // Without the shader, the layer and a tint fill at alpha floor share the outline clip,
            // and the rim is drawn on top.
            clipToOutline(this, o) {
                X0.c_2.i(it, layer)
                l1.e_2.O(it, x_2.c(floor, style.baseTint), 0L, 0L, 0f, 126)
            }
            drawRim(this, o, style)
        }
        cdw.a()
    }

    /**
     * Inline, so no lambda is allocated per frame. Rectangles need no clip; rounded outlines use
     * the cached clipPath; generic outlines use their own path. block must run between the clip
     * and the closing o() call.
     */
    private inline fun clipToOutline(scope: l1.e_2, o: V_2, block: (l1.e_2) -> Unit) {
        when (o) {
            is T_2 -> block(scope)
            is U_2 -> {
                // The clip path is refilled only when the outline changes.
                if (clipFor !== o) {
                    clipPath.l()
                    X_2.c(clipPath, o.a)
                    clipFor = o
                }
                scope.D().n().r()
                scope.D().n().d(1, clipPath)
                block(scope)
                scope.D().n().o()
            }
            is S_2 -> {
                scope.D().n().r()
                scope.D().n().d(1, o.a)
                block(scope)
                scope.D().n().o()
            }
        }
    }

    /**
     * 31-multiply hash of both size components, floor, blur, the liquid flag and the style hash,
     * plus seven times the shape hash.
     */
    private fun effectKey(
        size: Long,
        style: LiquidGlassStyle,
        floor: Float,
        liquid: Boolean,
        blurPx: Float,
    ): Long {
        var h = 17L
        fun mix(v: Float) { h = h * 31 + v.toRawBits() }
        mix(i1.f_2.e(size)); mix(i1.f_2.b(size)); mix(floor); mix(blurPx); mix(if (liquid) 1f else 0f)
        h = h * 31 + style.hashCode()
        // Shape is fixed for a node's life in practice but stays in the key
        // — a filter built for another outline must never be reused.
        h = shape.hashCode() * 7L + h
        // 0 is reserved as the rebuild marker, so it is mapped to 1.
        return if (h == 0L) 1L else h
    }

    private fun drawShadow(scope: l1.e_2, o: V_2, style: LiquidGlassStyle) {
        if (Build.VERSION.SDK_INT < 28) return
        // The path is rebuilt only for a different outline object.
        if (shadowFor !== o) {
            shadowPath.reset()
            when (o) {
                is T_2 -> {
                    val r = o.a
                    shadowPath.addRect(r.a, r.b, r.c, r.d, Path.Direction.CW)
                }
                is U_2 -> {
                    val r = o.a
                    shadowRect.set(r.a, r.b, r.c, r.d)
                    val tl = r.e; val tr = r.f; val br = r.g; val bl = r.h
                    // Each corner contributes two radius values to the eight-float array
                    // addRoundRect expects, in top-left, top-right, bottom-right, bottom-left
                    // order.
                    shadowRadii[0] = i1.a_2.b(tl); shadowRadii[1] = i1.a_2.c(tl)
                    shadowRadii[2] = i1.a_2.b(tr); shadowRadii[3] = i1.a_2.c(tr)
                    shadowRadii[4] = i1.a_2.b(br); shadowRadii[5] = i1.a_2.c(br)
                    shadowRadii[6] = i1.a_2.b(bl); shadowRadii[7] = i1.a_2.c(bl)
                    shadowPath.addRoundRect(shadowRect, shadowRadii, Path.Direction.CW)
                }
                is S_2 -> {
                    // A generic outline must wrap an android.graphics.Path, or the shadow throws.
                    val path = o.a as? j1.i_2
                        ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                    shadowPath.set(path.a)
                }
            }
            shadowFor = o
        }
        // Shadow blur grows with the lens depth.
        val blur = scope.A(10f + 8f * style.d)
        var p = shadowPaint
        if (p == null) {
            p = Paint(Paint.ANTI_ALIAS_FLAG)
            shadowPaint = p
        }
        // Compared exactly; shadowBlur starts at -1, so the first call always creates the filter.
        if (blur != shadowBlur) { // rebuild the mask filter only when it changes
            p.maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
            shadowBlur = blur
        }
        // Shadow 1 with m = 1 gives alpha 56; shadow 2 gives 112; the result is always kept in
        // 0..255.
        val alpha = (style.shadow.coerceIn(0f, 2f) * 56.1f * style.m)
            .roundToInt().coerceIn(0, 255)
        p.color = Color.argb(alpha, 0, 0, 0)
        val canvas = j1.d_2.b(scope.D().n())
        canvas.save()
        A5.b_2.q(canvas, shadowPath)
        // The shadow is shifted down by scope.A(3) only; there is no horizontal offset.
        canvas.translate(0f, scope.A(3).toFloat())
        canvas.drawPath(shadowPath, p)
        canvas.restore()
    }

    /**
     * Records the backdrop into the padded layer, undoing the node's
     * on-screen scale and offset so the backdrop lines up with the lens.
     */
    private val recordBackdrop: (l1.e_2) -> Unit = { scope ->
        val pad = padPx.toFloat()
        scope.D().X.I(pad, pad) // room for the shader's edge reads
        try {
            // Invert the node's scale so the backdrop is sampled 1:1.
            val localSx = 1f / scaleX
            val localSy = 1f / scaleY
            val drawContext = scope.D()
            // The value read here is handed back through R in the finally block, so drawBackdrop
            // cannot leave the context changed.
            val previousSize = drawContext.D()
            drawContext.n().r()
            try {
                drawContext.X.H(localSx, localSy, Y.c_2.b(0f, 0f))
                // The negative screen position moves the backdrop content under the lens to the
                // layer origin; the nested finally blocks undo each translate in reverse order,
                // even if drawBackdrop throws.
                val dx = -i1.c_2.e(screenPos)
                val dy = -i1.c_2.f(screenPos)
                scope.D().X.I(dx, dy)
                try {
                    backdrop.drawBackdrop(scope)
                } finally {
                    scope.D().X.I(-dx, -dy)
                }
            } finally {
                drawContext.n().o()
                drawContext.R(previousSize)
            }
        } finally {
            scope.D().X.I(-pad, -pad)
        }
    }

    // The outline the cached shadow path was built from.
    private var shadowFor: V_2? = null
    private var shadowBlur: Float = -1f
    private val shadowPath = Path()
    /**
     * Two floats per corner, for x and y radii.
     */
    private val shadowRadii = FloatArray(8)
    private val shadowRect = RectF()
    // Reusable corner-radii buffer for the shader: 4 corners, no allocation.
    private val radii = FloatArray(4)

    private fun drawRim(scope: l1.e_2, o: V_2, style: LiquidGlassStyle) {
        // A non-positive rim draws nothing.
        if (style.rim <= 0f) return

        // Gradient alphas 0.55 → 0.06 → 0.22, built once on first use.
        var r = rimBrushDark
        if (r == null) {
            r = r_2.b(
                s_2.Companion,
                listOf(
                    x_2(x_2.c(0.55f, x_2.d)),
                    x_2(x_2.c(0.06f, x_2.d)),
                    x_2(x_2.c(0.22f, x_2.d)),
                ),
                0L,
                0L,
                14,
            )
            rimBrushDark = r
        }
        // Dark lenses get 0.8 gain, and rim above 1 is capped first; a dark lens with rim 1.5
        // draws at 0.8.
        val gain = (if (style.dark) 0.8f else 1f)
        val width = scope.A(1)
        b0_2.t(scope, o, r, style.rim.coerceAtMost(1f) * gain, l1.i_2(width, 0f, 0, 0, null, 30), 48)
    }

    override fun onAttach() {
        if (LiquidGlass.tier != LiquidGlass.Tier.Flat) {
            // The tier is read only here; a lens attached while Flat keeps a null layer and stays
            // on the flat path.
            layer = B1.f_2.u(this).graphicsContext.b()
        }
    }

    override fun onDetach() {
        val layer = layer
        if (layer != null) {
            // The layer goes back to the graphics context; fx and fxKey are cleared so a reattach
            // rebuilds the filter.
            B1.f_2.u(this).graphicsContext.a(layer)
        }
        this.layer = null
        fx = null
        fxKey = 0L
    }

    override fun onGloballyPositioned(coordinates: z1.p_2) {
        // Size is unpacked from the high and low 32 bits.
        val width = (coordinates.Y() shr 32).toInt().toFloat()
        val height = (coordinates.Y() and 0xFFFFFFFFL).toInt().toFloat()
        // Corner positions; the second mapping is used if the first one fails.
        val topLeft = runCatching { coordinates.a(0L) }.getOrElse { coordinates.j(0L) }
        val bottomRight = runCatching { coordinates.a(Y.c_2.b(width, height)) }
            .getOrElse { coordinates.j(Y.c_2.b(width, height)) }
        // On-screen scale of the node per axis, 1 when unknown or degenerate.
        val sx = if (width > 0f) {
            ((i1.c_2.e(bottomRight) - i1.c_2.e(topLeft)) / width).takeIf { it > 0.01f } ?: 1f
        } else {
            1f
        }
        val sy = if (height > 0f) {
            ((i1.c_2.f(bottomRight) - i1.c_2.f(topLeft)) / height).takeIf { it > 0.01f } ?: 1f
        } else {
            1f
        }
        if (topLeft != screenPos || sx != scaleX || sy != scaleY) {
            screenPos = topLeft
            scaleX = sx
            scaleY = sy
            // Only a change in position or scale reaches B1.f_2.n.
            B1.f_2.n(this)
        }
    }

    override fun onMeasureResultChanged() {}

    fun update(
        backdrop: LiquidBackdrop,
        shape: h0_2,
        style: LiquidGlassStyle,
        tintFloor: ((i1.d_2) -> Float)?,
    ) {
        // tintFloor is compared by reference, so passing a new lambda each time counts as a
        // change.
        val changed = !(backdrop == this.backdrop && shape == this.shape && style == this.style &&
            tintFloor === this.tintFloor)
        if (tintFloor !== this.tintFloor) {
            // Clearing floorRect makes the next draw call the new callback even when the rect is
            // unchanged.
            floorRect = i1.d_2.e
        }
        this.backdrop = backdrop
        this.shape = shape
        this.style = style
        this.tintFloor = tintFloor
        if (changed) {
            fxKey = 0L
            outline = null
            B1.f_2.n(this)
        }
    }

    /**
     * With auto-invalidation off, modifier updates don't redraw the node by themselves; update and
     * onGloballyPositioned call B1.f_2.n only when something changed.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false
}
