/*
 * Draws a wrapping set of font chips, one per UiFont entry, with an optional leading "Same as app"
 * chip. The chip that matches selected is filled in primary. Selection is by enum name: a tap
 * calls onPick with the font's name, or with null for the app-default chip, and feeding that value
 * back as selected moves the highlight.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.UiFont
import com.dranevia.social.ui.theme.Fonts

@OptIn(ExperimentalLayoutApi::class)
internal class FontChips1(private val allowSame: Boolean, private val selected: String?, private val cs: ColorScheme, private val onPick: (String?) -> Unit) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // A null selected highlights the default chip only when that chip is shown. With allowSame
        // off, null leaves every chip unfilled.
        if (allowSame) {
            val sameSelected = selected == null
            Box(Modifier.clip(CircleShape).background(if (sameSelected) cs.primary else cs.surfaceContainerHigh).clickable { onPick(null) }.padding(horizontal = 14.dp, vertical = 8.dp)) {
                Text("Same as app", color = if (sameSelected) cs.onPrimary else cs.onSurface, style = MaterialTheme.typography.labelLarge)
            }
        }
        UiFont.entries.forEach { f ->
            val isSelected = selected == f.name
            // Each chip previews its own typeface through Fonts.ui. Its colours swap between
            // primary/onPrimary and surfaceContainerHigh/onSurface.
            Box(Modifier.clip(CircleShape).background(if (isSelected) cs.primary else cs.surfaceContainerHigh).clickable { onPick(f.name) }.padding(horizontal = 14.dp, vertical = 8.dp)) {
                Text(
                    f.label, color = if (isSelected) cs.onPrimary else cs.onSurface, fontFamily = Fonts.ui(f), style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
