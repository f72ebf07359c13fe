/*
 * Lays out the colour editor body: a preview bar and hex label showing col, the swatch row from
 * ColorPickDialog311, and three sliders bound to the shared hue, saturation and value states. The
 * sliders and swatches only write those states. col is a constructor value, so the preview and hex
 * text follow edits only when the caller rebuilds this with a colour recomputed from the states.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
internal class ColorPickDialog3(private val col: Int, private val h: MutableState<Float>, private val sat: MutableState<Float>, private val v: MutableState<Float>) {
    @Composable
    operator fun invoke() {
        Column {
            Box(Modifier.fillMaxWidth().height(48.dp).clip(MaterialTheme.shapes.medium).background(Color(col)))
            Spacer(Modifier.height(8.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                ColorPickDialog311(h, sat, v)(this)
            }
            Spacer(Modifier.height(8.dp))
            // Hue strip: full-saturation stops every 30 degrees around the wheel
            val hues = (0..12).map { Color(android.graphics.Color.HSVToColor(floatArrayOf(it * 30f, 1f, 1f))) }
            // Thirteen stops from 0 to 360 degrees put red at both ends, so the strip lines up
            // under the hue slider's 0..360 range.
            Box(Modifier.fillMaxWidth().height(12.dp).clip(CircleShape).background(Brush.horizontalGradient(hues)))
            Slider(h.value, { h.value = it }, valueRange = 0f..360f)
            Text("Colourfulness", style = MaterialTheme.typography.labelMedium)
            // The default slider range of 0..1 matches the saturation and value ranges that
            // colorToHSV produces.
            Slider(sat.value, { sat.value = it })
            Text("Brightness", style = MaterialTheme.typography.labelMedium)
            Slider(v.value, { v.value = it })
            // Masking drops alpha before formatting, so 0xFF3366CC prints as #3366CC.
            Text(String.format("#%06X", col and 0xFFFFFF), style = MaterialTheme.typography.labelLarge)
        }
    }
}
