/*
 * Renders the icon badge picker: a short note, then a grid of shapes with the current look's
 * iconShape marked.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.settings.Note

// Icon shape group: picks the badge shape drawn behind card icons.
internal class ShapeBadgeSection(private val look: U3Look) {
    @Composable
    fun ColumnScope.Content() {
        Note("The badge behind icons on cards like the ones in Customize.")
        val currentIconShape = look.iconShape
        // The remembered callback keeps one lambda across recompositions; each pick hands upd a
        // copy with only iconShape changed.
        ShapeGrid(currentIconShape, remember { { v: ShapePack -> upd { it.copy(iconShape = v) } } })
    }
}
