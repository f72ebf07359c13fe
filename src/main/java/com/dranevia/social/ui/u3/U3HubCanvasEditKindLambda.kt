/*
 * Renders the non-colour settings of one canvas inside a column: its kind, a direction slider
 * shown only for linear canvases, motion, softness and grain. Each control reads the current
 * TideCanvas and, on change, passes a copy with one field replaced to U3CanvasEditPagePut under
 * the same key, so the canvas held here is never changed in place.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.SliderSetting
import com.dranevia.social.ui.settings.Toggle
import kotlin.math.roundToInt

/* ── canvas edit — kind, direction, motion, softness, grain ────── */
internal class U3HubCanvasEditKindLambda(
    private val canvas: TideCanvas,
    private val key: String,
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        val kinds = CanvasKind.entries
        val kind = canvas.kind
        // Callbacks are remembered against key and canvas, so each new canvas value yields a fresh
        // lambda that copies from the latest canvas rather than a stale one.
        val onKind = remember(key, canvas) { {
                it: CanvasKind ->
            U3CanvasEditPagePut(key, canvas.copy(kind = it)) } }
        Choice(
            null,
            "Kind",
            kinds,
            kind,
            { v: CanvasKind -> v.label },
            onSelect = onKind,
        )
        // The direction slider only appears for Linear; other kinds keep their stored angle
        // untouched.
        if (canvas.kind == CanvasKind.Linear) {
            val angle = canvas.angle.toFloat()
            val angleRange = 0f..360f
            val onAngle = remember(key, canvas) { {
                    f: Float ->
                val degrees = f.roundToInt()
                U3CanvasEditPagePut(key, canvas.copy(angle = degrees)) } }
            SliderSetting(
                null,
                "Direction",
                angle,
                angleRange,
                display = { f: Float -> "${f.roundToInt()}°" },
                onChange = onAngle,
            )
        }
        val animated = canvas.animated
        val onAnimated = remember(key, canvas) { {
                it: Boolean ->
            U3CanvasEditPagePut(key, canvas.copy(animated = it)) } }
        Toggle(
            null,
            "Gently moving",
            animated,
            "Still while Reduce motion is on",
            onToggle = onAnimated,
        )
        val fade = canvas.fade
        val fadeRange = 0f..0.9f
        val onFade = remember(key, canvas) { {
                f: Float ->
            // Snap to steps of 0.05
            val scaled = f * 20
            // For example 0.437 scales to 8.74, rounds to 9 and saves 0.45; the top of the range,
            // 0.9, stays 0.9.
            val rounded = scaled.roundToInt().toFloat() / 20f
            U3CanvasEditPagePut(key, canvas.copy(fade = rounded)) } }
        SliderSetting(
            null,
            "Softness",
            fade,
            fadeRange,
            display = { f: Float -> "${(f * 100).roundToInt()}%" },
            sub = "Blends toward your theme background so text stays easy to read",
            onChange = onFade,
        )
        val grain = canvas.grain
        val onGrain = remember(key, canvas) { {
                it: Boolean ->
            U3CanvasEditPagePut(key, canvas.copy(grain = it)) } }
        Toggle(
            null,
            "Film grain",
            grain,
            onToggle = onGrain,
        )
    }
}
