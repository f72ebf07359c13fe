/*
 * Draws one round swatch per preset seed, then white, grey and black, into a caller's FlowRow. A
 * tap splits the swatch's ARGB value into hue, saturation and value and writes them into three
 * states the caller owns, so anything reading those states, such as sliders, moves to that swatch.
 */
package com.dranevia.social.ui.u3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.colorPresets

@OptIn(ExperimentalLayoutApi::class)
internal class ColorPickDialog311(private val h: MutableState<Float>, private val sat: MutableState<Float>, private val v: MutableState<Float>) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // Preset seeds followed by white, grey and black
        val swatches = colorPresets.map { it.seed } + listOf(-1, -0x616162, -0x1000000)
        // colorToHSV fills hue in 0..360 and saturation and value in 0..1. For example, opaque
        // black (-0x1000000) gives 0, 0, 0 and white (-1) gives 0, 0, 1.
        swatches.forEach { c ->
            Box(
                Modifier
                    .size(26.dp)
                    .clip(CircleShape)
                    .background(Color(c))
                    .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                    .clickable { val hsv = FloatArray(3); android.graphics.Color.colorToHSV(c, hsv); h.value = hsv[0]; sat.value = hsv[1]; v.value = hsv[2] },
            )
        }
    }
}
