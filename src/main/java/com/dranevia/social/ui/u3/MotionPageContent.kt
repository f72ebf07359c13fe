/*
 * Builds the motion page from a radio list of every AnimStyle, an inverted speed slider and a
 * reduce-motion toggle. Style and speed changes are passed to upd as copies of the look, while
 * reduce motion is written to the accessibility part of RippleSettings through set. The slider
 * shows 2.5 minus animSpeed, so an animSpeed of 0.5 sits at 2.0 and reads Faster · 2.0×, and a
 * drag to 1.73 stores 0.8 after rounding to one decimal.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.ui.settings.SliderSetting
import com.dranevia.social.ui.settings.Toggle
import com.dranevia.social.ui.settings.set
import kotlin.math.roundToInt

@Composable
internal fun MotionPageContent(look: U3Look, settings: RippleSettings) {
    // The row and its radio button apply the same update, so tapping anywhere on the row selects
    // that style.
    AnimStyle.entries.forEach { style ->
        Row(
            Modifier.fillMaxWidth().clickable { upd { it.copy(anim = style) } }
                .padding(horizontal = 8.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = look.anim == style, onClick = { upd { it.copy(anim = style) } })
            Column {
                Text(style.label, style = MaterialTheme.typography.bodyLarge)
                Text(style.sub, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    // The slider runs inverted: further right means a shorter animation time.
    SliderSetting(null, "Animation speed",
        2.5f - look.animSpeed, 0.5f..2f, format = {
            val inv = 2.5f - it
            "${if (inv > 1.3f) "Slower" else if (inv < .8f) "Faster" else "Standard"} · ${"%.1f".format(1 / inv)}×"
        }) { upd { u -> u.copy(animSpeed = (10 * (2.5f - it)).roundToInt() / 10f) } }
    Toggle(null, "Reduce motion", settings.a11y.reduceMotion,
        "Simple fades, still wallpapers and canvases") { set { s -> s.copy(a11y = s.a11y.copy(reduceMotion = it)) } }
}
