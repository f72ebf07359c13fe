/*
 * Pairs a graphics layer with an origin offset. The origin is Compose state, so anything that
 * reads it is updated when it changes.
 */
package com.dranevia.social.ui.u4

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.layer.GraphicsLayer

class GlassBackdrop(internal val layer: GraphicsLayer) {
    internal var origin by mutableStateOf(Offset.Zero)
}
