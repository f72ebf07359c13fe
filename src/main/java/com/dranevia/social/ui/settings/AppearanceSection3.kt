/*
 * Lets the user build the theme seed colour from two sliders, hue and colourfulness, and previews
 * it as a gradient ribbon plus a swatch with its hex code. Hue and chroma sit in remembered local
 * state that is seeded once from th.seed. Each slider change updates its own value, then rebuilds
 * the seed through ThemeEngine.seedFrom and stores it with setTheme. The ribbon uses 13 stops at
 * 30° apart, 0 to 360, so both ends show the same hue. The swatch and hex text read th.seed, so
 * they show the stored theme rather than the slider state.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeEngine
import kotlin.math.roundToInt

@Composable
fun ThemeSeedGroup(th: ThemeConfig) {
        // remember has no key, so the starting hue is read only on first composition; a seed
        // changed elsewhere later does not move this slider.
        var hue by remember { mutableFloatStateOf(ThemeEngine.hueOfSeed(th.seed)) }
        // Clamped to the slider's own 8..120 range so that a very grey or very vivid seed still
        // starts inside the slider.
        var chroma by remember { mutableFloatStateOf(ThemeEngine.chromaOf(th.seed).coerceIn(8f, 120f)) }
        // Reads both state values at call time, so each onValueChange must assign its value before
        // calling this, or the old value would be saved.
        fun withSeed() { setTheme { it.copy(seed = ThemeEngine.seedFrom(hue, chroma)) } }
        // Live colour ribbon: the hue spectrum at the chosen colourfulness.
        Row(Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(24.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Brush.horizontalGradient((0..12).map { i ->
                Color(ThemeEngine.seedFrom(i * 30f, chroma))
            }))) {}
        SliderSetting("appearance.theme.seed", "Hue",
            hue, 0f..359f, 0,
            formatValue = { "${it.roundToInt()}\u00b0" },
            onValueChange = { hue = it; withSeed() })
        SliderSetting("appearance.theme.seed", "Colourfulness",
            chroma, 8f..120f, 0,
            formatValue = { it.roundToInt().toString() },
            onValueChange = { chroma = it; withSeed() })
        // Swatch and hex code of the current seed.
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(28.dp).clip(CircleShape).background(Color(th.seed)))
            Spacer(Modifier.width(10.dp))
            // Masking with 0xFFFFFF drops the alpha byte so exactly six digits print, e.g.
            // 0xFF3366CC becomes #3366CC.
            Text(String.format("#%06X", th.seed and 0xFFFFFF), style = MaterialTheme.typography.labelLarge)
        }
}
