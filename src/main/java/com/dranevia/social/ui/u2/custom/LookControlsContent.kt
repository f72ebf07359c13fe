/*
 * Draws a row of round 36dp tint swatches for a backdrop look. Each pick goes to onChange as a
 * copy of the look with only the tint changed. "No tint" sets the tint to null, and every other
 * swatch sets it to an ARGB int. A swatch counts as selected when look.tint equals its value. A
 * selected swatch gets a 3dp border instead of 1dp, and a check mark.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** The tint swatches: "No tint" first, then the primary colour and [TINTS], each colour once. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.LookControlsContent(
    look: BackdropLook,
    onChange: (BackdropLook) -> Unit,
) {
    // "No tint" swatch
    val noTintC = if (look.tint == null) MaterialTheme.colorScheme.q else MaterialTheme.colorScheme.B
    val noTintBorder = if (look.tint == null) 3 else 1
    Box(
        modifier = Modifier.size(36.dp).clip(CircleShape).background(MaterialTheme.colorScheme.G, RectangleShape)
            .border(noTintBorder.dp, noTintC, CircleShape)
            .clickable(onClick = remember(onChange, look) { { onChange(look.copy(tint = null)) } })
            .semantics { contentDescription = "No tint" },
        contentAlignment = c1.b_2.g0,
    ) { Icon(C5.I_2.e(), null, Modifier.size(18.dp), MaterialTheme.colorScheme.s) }

    // The primary colour goes first, as an ARGB int. distinct drops any later duplicate, so if
    // TINTS already holds that colour it appears only once, in first place.
    for (c in (listOf(MaterialTheme.colorScheme.a.toArgb()) + TINTS).distinct()) {
        val selected = look.tint == c
        val swatchC = if (selected) MaterialTheme.colorScheme.q else MaterialTheme.colorScheme.B
        val swatchBorder = if (selected) 3 else 1
        // The click lambda is remembered with onChange, look and c as keys, so it is rebuilt only
        // when one of them changes.
        Box(
            modifier = Modifier.size(36.dp).clip(CircleShape).background(Color(c), RectangleShape)
                .border(swatchBorder.dp, swatchC, CircleShape)
                .clickable(onClick = remember(onChange, look, c) { { onChange(look.copy(tint = c)) } })
                .semantics { contentDescription = "Tint colour" },
            contentAlignment = c1.b_2.g0,
        ) {
            // Only the selected swatch holds an icon. Unselected swatches are plain colour
            // circles.
            if (selected) Icon(
                B6.l_2.l(), null, Modifier.size(18.dp),
                // Check mark colour picked by the swatch's luminance so it stays visible.
                if (luminance(Color(c)) > 0.6f) j1.v_2.b else j1.v_2.d,
            )
        }
    }
}
