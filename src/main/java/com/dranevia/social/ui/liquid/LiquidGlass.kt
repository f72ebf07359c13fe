/*
 * Paints frosted-glass surfaces and the effects that support them in Compose. Backdrops are draw
 * routines: a flat color, an image, a stack of other backdrops, or a layer captured from a node
 * marked with liquidBackdropSource. liquidGlass hands a backdrop, shape and style to GlassElement.
 * LiquidTiltLight feeds the rotation sensor into the shared LiquidGlass.lightAngle, which is NaN
 * while nothing is bound. liquidGel adds a spring-driven swell, lean and highlight on press, and
 * liquidContrastTint searches for a tint blend that keeps the foreground legible.
 */
package com.dranevia.social.ui.liquid

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import kotlinx.coroutines.launch

import kotlin.math.max
import kotlin.math.roundToInt

/** Hero surface: a [liquidGlass] box clipped to [shape]. */
@Composable
fun LiquidGlassSurface(
    backdrop: LiquidBackdrop,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(24),
    style: LiquidGlassStyle = LiquidGlassStyle(),
    content: @Composable BoxScope.() -> Unit,
) {
    // The caller's modifier comes first, so its size and padding wrap the glass. The clip sits
    // after liquidGlass in the chain, so it cuts the children to the shape without clipping what
    // the glass itself draws.
    Box(
        modifier = modifier
            .liquidGlass(backdrop, shape, style)
            .clip(shape),
        content = content,
    )
}

/** While composed, binds the shared light angle ([LiquidGlass.lightAngle]) to the
 * device's game rotation vector, so the light drifts as the phone turns. The sensor
 * is only listened to while the lifecycle is resumed; on dispose the angle is reset. */
@Composable
fun LiquidTiltLight(enabled: Boolean = true) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Changing either key disposes the effect, which unregisters the listener and resets the
    // angle, and then runs it again with fresh smoothing state.
    DisposableEffect(enabled, lifecycle) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
        val rotation = FloatArray(9)
        val orientation = FloatArray(3)
        // NaN marks "no reading yet", so the first sensor event seeds the filter instead of easing
        // in from zero.
        var smoothed = Float.NaN
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                SensorManager.getRotationMatrixFromVector(rotation, event.values)
                SensorManager.getOrientation(rotation, orientation)
                // Roll drives the horizontal sweep; pitch adds a little on top —
                // radians -> degrees, each clamped to ±45°.
                val azimuthDeg = Math.toDegrees(orientation[2].toDouble()).toFloat()
                    .coerceIn(-45f, 45f)
                val pitchDeg = Math.toDegrees(orientation[1].toDouble()).toFloat()
                    .coerceIn(-45f, 45f)
                // Example: roll 20° and pitch 10° give -120 + 18 - 4 = -106. With both clamps the
                // result always stays between -178.5 and -61.5.
                val wrapped = -120f + azimuthDeg * 0.9f - pitchDeg * 0.4f

                // Exponential smoothing moves 18% of the way toward each new reading. From -120 to
                // a target of -106, the next value is -117.48.
                smoothed = if (smoothed.isNaN()) wrapped
                else smoothed + (wrapped - smoothed) * 0.18f
                // Quantise to a small fixed grid (3°) so tiny sensor jitter while the
                // phone is held still collapses to the same value.
                val quantized = (smoothed / 3f).roundToInt() * 3f
                // Only write when the quantised angle actually changed.
                if (quantized != LiquidGlass.lightAngle) {
                    LiquidGlass.lightAngle = quantized
                }
            }
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        // addObserver replays events up to the current state, so a lifecycle that is already
        // resumed registers the listener at once. When disabled, or when there is no sensor, the
        // observer never registers anything.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (enabled && sensor != null) {
                    sensorManager?.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
                }
                // Unregistering on pause stops sensor callbacks in the background. The next
                // ON_RESUME registers the same listener object again.
                Lifecycle.Event.ON_PAUSE -> sensorManager?.unregisterListener(listener)
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            sensorManager?.unregisterListener(listener)
            // Reset to "no light bound".
            LiquidGlass.lightAngle = Float.NaN
        }
    }
}

/**
 * Uses the WCAG contrast formula: relative luminances offset by 0.05, with the larger divided by
 * the smaller, giving a value from 1 (same color) to 21.
 */
private fun contrastRatio(a: Color, b: Color): Float {
    val l1 = a.luminance() + 0.05f
    val l2 = b.luminance() + 0.05f
    return if (l1 > l2) l1 / l2 else l2 / l1
}

/**
 * Returns the smallest blend amount between the two tints, stepping up from [alpha]
 * in 0.04 steps (stopping near 0.92), that gives [foreground] at least
 * [minimumContrast] against the blend.
 */
fun liquidContrastTint(
    lightTint: Color,
    darkTint: Color,
    foreground: Color,
    alpha: Float = 0f,
    minimumContrast: Float = 4.5f,
): Float {
    var amount = alpha.coerceIn(0f, 1f)
    var steps = 0
    // Both limits bound the search. Starting from 0, it tests 0, 0.04, 0.08 and so on. An alpha of
    // 0.92 or more skips the loop and is returned unchanged.
    while (amount < 0.92f && steps < 24) {
        val blended = lerp(lightTint, darkTint, amount)
        // A contrast exactly equal to minimumContrast counts as enough.
        if (!(contrastRatio(blended, foreground) < minimumContrast)) return amount
        amount += 0.04f
        steps++
    }
    // Reached only when no tested amount met the target. The amount left after the last step is
    // returned anyway.
    return amount
}

/** Tactile "gel" press response for interactive Liquid Glass controls.
 *  On press the control swells a touch and the touch point spills a soft
 *  interior highlight, softening on release. No-op unless [enabled]. */
fun Modifier.liquidGel(
    shape: Shape = RoundedCornerShape(24),
    enabled: Boolean = true,
    swell: Float = 0.05f,
): Modifier = if (!enabled) this else composed {
    // Press progress runs from 0 (idle) to 1 (fully pressed). The graphics layer and the highlight
    // read it every frame while a spring animates it.
    val press = remember { Animatable(0f) }
    val touch = remember { mutableStateOf(Offset.Unspecified) }
    val scope = rememberCoroutineScope()
    this
        .pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass sees events before the children do. Nothing is consumed, so
                    // child click handling still works.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    // Only the first pointer in the event drives the effect. An event with no
                    // changes is skipped.
                    val down = event.changes.firstOrNull() ?: continue
                    when {
                        down.pressed -> {
                            touch.value = down.position
                            // The press-in spring starts only on the up-to-down transition. Moves
                            // while held only update the touch point.
                            if (!down.previousPressed) {
                                scope.launch {
                                    press.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 900f))
                                }
                            }
                        }
                        // Release fires on the down-to-up transition. animateTo on the same
                        // Animatable cancels a press-in that is still running, so the softer
                        // spring takes over from the current value.
                        down.previousPressed -> scope.launch {
                            press.animateTo(0f, spring(dampingRatio = 0.42f, stiffness = 420f))
                        }
                    }
                }
            }
        }
        .graphicsLayer {
            val p = press.value
            // The scale grows linearly with press: a swell of 0.05 at full press gives 1.05.
            val s = swell * p + 1f
            scaleX = s
            scaleY = s
            val t = touch.value
            if (t.isSpecified && size.width > 0) {
                // Lean slightly toward the touch while pressed.
                val cx = (t.x - size.width / 2f) * 0.035f * p
                val cy = (t.y - size.height / 2f) * 0.035f * p
                translationX = cx
                translationY = cy
            }
        }
        .drawWithContent {
            drawContent()
            val p = press.value
            val t = touch.value
            // The highlight is skipped once the release spring has almost settled, and before any
            // touch is known.
            if (p > 0.01f && t.isSpecified) {
                val outline = shape.createOutline(size, layoutDirection, this)
                // A radius of 70% of the larger side lets the glow reach across most of the
                // control. A 200×100 control gets 140.
                val radius = max(size.width, size.height) * 0.7f
                drawOutline(
                    outline = outline,
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color.White.copy(alpha = 0.22f * p),
                            Color.Transparent,
                        ),
                        center = t,
                        radius = radius,
                    ),
                )
            }
        }
}

/** Marks this node as the content source captured by [backdrop]. */
fun Modifier.liquidBackdropSource(backdrop: LiquidLayerBackdrop): Modifier =
    this.then(SourceElement(backdrop))

/** Backdrop that draws each of [layers] in order. */
fun liquidBackdrops(vararg layers: LiquidBackdrop): LiquidBackdrop {
    // The vararg array is copied, so later changes to the array do not affect the backdrop. Layers
    // draw in order, so later ones paint over earlier ones.
    val list = layers.toList()
    return LiquidBackdrop {
        for (backdrop in list) {
            with(backdrop) { drawBackdrop() }
        }
    }
}

/** Backdrop that is a single flat [color]. */
fun liquidColorBackdrop(color: Color): LiquidBackdrop = LiquidBackdrop {
    // The oversized rect runs from the draw origin toward positive x and y, covering any realistic
    // area without needing the real size.
    drawRect(color = color, size = Size(100000f, 100000f))
}

fun Modifier.liquidGlass(
    backdrop: LiquidBackdrop,
    shape: Shape = RoundedCornerShape(24),
    style: LiquidGlassStyle = LiquidGlassStyle(),
    onDrawSurface: (DrawScope.() -> Unit)? = null,
): Modifier = this.then(GlassElement(backdrop, shape, style, onDrawSurface))

/** Backdrop that draws the whole [image] into [dstSize] at [dstOffset]. */
fun liquidImageBackdrop(
    image: ImageBitmap,
    dstSize: IntSize,
    dstOffset: IntOffset = IntOffset.Zero,
): LiquidBackdrop = LiquidBackdrop {
    // The whole source image is scaled into dstSize, so the aspect ratio changes unless dstSize
    // matches it.
    drawImage(image, IntOffset.Zero, IntSize(image.width, image.height), dstOffset, dstSize)
}

/**
 * Remembered so one instance survives recomposition and can be shared between liquidBackdropSource
 * and the glass that reads it.
 */
@Composable
fun rememberLiquidLayerBackdrop(): LiquidLayerBackdrop = remember { LiquidLayerBackdrop() }
