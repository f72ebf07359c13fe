/*
 * Draws the 40 dp outlined thumbnail that previews the canvas a screen will really show.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
internal fun U3CanvasListRowContent(canvas: TideCanvas?, key: String, look: U3Look) {
    Box(Modifier.size(40.dp).clip(MaterialTheme.shapes.small)
        .border(1.dp, MaterialTheme.colorScheme.outlineVariant, MaterialTheme.shapes.small)) {
        // Screens without their own canvas preview the "all" canvas.
        val effective = canvas ?: if (key != "all") look.canvases["all"] else null
        if (effective != null) TideCanvasLayer(effective, MaterialTheme.colorScheme.background, Modifier.fillMaxSize(), true)
    }
}
