/*
 * Keeps the map camera centre and zoom in Compose state, so readers recompose when they change;
 * lookAt recentres through Mercator.x and Mercator.y.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.setValue

/** The map camera: centre in Mercator coordinates plus zoom, held as Compose state. */
class MapCamera(cx: Double = 0.5, cy: Double = 0.42, zoom: Double = 2.5) {
    var cx by mutableDoubleStateOf(cx)
    var cy by mutableDoubleStateOf(cy)
    var zoom by mutableDoubleStateOf(zoom)

    fun lookAt(lat: Double, lng: Double, zoom: Double = this.zoom) {
        cx = Mercator.x(lng)
        cy = Mercator.y(lat)
        // The zoom is clamped, so a requested 25.0 becomes 18.0 and 1.0 becomes 2.0.
        this.zoom = zoom.coerceIn(2.0, 18.0)
    }
}
