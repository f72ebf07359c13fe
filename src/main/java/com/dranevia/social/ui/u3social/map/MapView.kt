/*
 * The map view of the Tide Map: draws the basemap tiles that MapTiles renders around the camera,
 * the user's own spot as a dot, and one composable per pin placed at its spot. Dragging pans and
 * pinching zooms the shared MapCamera. Tiles are 256 dp at whole zooms and scale in between; the
 * visible ones are loaded whenever the camera shows new ones, and each arrival redraws.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

/** Pixels per world unit (the Mercator square) at the camera's zoom. */
private fun worldPx(cam: MapCamera, tilePx: Float) = tilePx * 2.0.pow(cam.zoom)

/** Screen position of a spot, wrapping x the shorter way round the world. */
private fun screenOf(cam: MapCamera, tilePx: Float, size: IntSize, lat: Double, lng: Double): Offset {
    var dx = Mercator.x(lng) - cam.cx
    if (dx > 0.5) dx -= 1.0
    if (dx < -0.5) dx += 1.0
    val w = worldPx(cam, tilePx)
    return Offset((size.width / 2.0 + dx * w).toFloat(), (size.height / 2.0 + (Mercator.y(lat) - cam.cy) * w).toFloat())
}

@Composable
fun TileMap(
    cam: MapCamera,
    dark: Boolean,
    modifier: Modifier,
    me: MapPos?,
    pins: List<MapPin>,
    pin: @Composable (MapPin) -> Unit,
) {
    val ctx = LocalContext.current
    val tilePx = with(LocalDensity.current) { 256.dp.toPx() }
    val dotPx = with(LocalDensity.current) { 7.dp.toPx() }
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Bumped on each tile arrival, so the canvas draws again.
    var arrived by remember { mutableIntStateOf(0) }

    val z = floor(cam.zoom).toInt().coerceIn(0, 18)
    val n = 1 shl z
    val ts = tilePx * 2.0.pow(cam.zoom - z)
    val cxp = cam.cx * n * ts
    val cyp = cam.cy * n * ts
    val x0 = floor((cxp - size.width / 2) / ts).toInt()
    val x1 = floor((cxp + size.width / 2) / ts).toInt()
    val y0 = floor((cyp - size.height / 2) / ts).toInt().coerceAtLeast(0)
    val y1 = floor((cyp + size.height / 2) / ts).toInt().coerceAtMost(n - 1)

    LaunchedEffect(z, x0, x1, y0, y1, dark, size) {
        if (size == IntSize.Zero) return@LaunchedEffect
        for (ty in y0..y1) for (tx in x0..x1) {
            val wx = tx.mod(n)
            if (MapTiles.cached(MapTiles.key(dark, z, wx, ty)) != null) continue
            launch { if (MapTiles.load(ctx, dark, z, wx, ty, 512) != null) arrived++ }
        }
    }

    Box(modifier.onSizeChanged { size = it }) {
        Canvas(
            Modifier.fillMaxSize().pointerInput(cam) {
                detectTransformGestures { _, pan, zoom, _ ->
                    if (zoom != 1f) cam.zoom = (cam.zoom + ln(zoom.toDouble()) / ln(2.0)).coerceIn(2.0, 18.0)
                    val w = worldPx(cam, tilePx)
                    cam.cx = (cam.cx - pan.x / w).mod(1.0)
                    cam.cy = (cam.cy - pan.y / w).coerceIn(0.0, 1.0)
                }
            },
        ) {
            @Suppress("UNUSED_EXPRESSION") arrived
            drawRect(if (dark) Color(MapStyle.DARK.background) else Color(MapStyle.LIGHT.background))
            for (ty in y0..y1) for (tx in x0..x1) {
                val img = MapTiles.cached(MapTiles.key(dark, z, tx.mod(n), ty)) ?: continue
                val left = (tx * ts - cxp + size.width / 2).roundToInt()
                val top = (ty * ts - cyp + size.height / 2).roundToInt()
                val right = ((tx + 1) * ts - cxp + size.width / 2).roundToInt()
                val bottom = ((ty + 1) * ts - cyp + size.height / 2).roundToInt()
                drawImage(img, dstOffset = IntOffset(left, top), dstSize = IntSize(right - left, bottom - top))
            }
            if (me != null) {
                val p = screenOf(cam, tilePx, size, me.lat, me.lng)
                drawCircle(Color(0x332F80ED), radius = dotPx * 2.6f, center = p)
                drawCircle(Color.White, radius = dotPx + 3f, center = p)
                drawCircle(Color(0xFF2F80ED), radius = dotPx, center = p)
            }
        }
        for (p in pins) key(p.id) {
            Box(
                Modifier.layout { m, c ->
                    val placeable = m.measure(c.copy(minWidth = 0, minHeight = 0))
                    layout(0, 0) {
                        val o = screenOf(cam, tilePx, size, p.lat, p.lng)
                        placeable.place(o.x.roundToInt() - placeable.width / 2, o.y.roundToInt() - placeable.height / 2)
                    }
                },
            ) { pin(p) }
        }
    }
}
