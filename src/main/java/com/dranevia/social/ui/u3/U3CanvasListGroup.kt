/*
 * Lists one row for "Everywhere" and one for each screen in U3App.screens. Each row gets a summary
 * subtitle and a live thumbnail, and tapping it routes to the canvas editor for that key.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import com.dranevia.social.ui.settings.SRow

/** Canvases — every screen gets a canvas-editor route; a thumbnail previews the live look. */
@Composable
internal fun ColumnScope.U3CanvasListGroup(look: U3Look) {
    for ((key, label) in listOf("all" to "Everywhere") + U3App.screens) {
        val canvas = look.canvases[key]
        // A three-colour animated canvas reads as "<kind label> · 3 colours · moving".
        val sub = if (canvas != null) "${canvas.kind.label} · ${canvas.colors.size} colours${if (canvas.animated) " · moving" else ""}"
            else if (key == "all" || look.canvases["all"] == null) "Off" else "Uses “Everywhere”"
        SRow(icon = null, title = label, subtitle = sub, onClick = { go("canvas-edit", key) },
            trailing = { U3CanvasListRowContent(canvas, key, look) })
    }
}
