/*
 * Lays out the editor canvas: a rounded box fitted to the media's aspect ratio holds the filtered
 * image or video, then an overlay of strokes and layers recorded into the caller's GraphicsLayer,
 * then a draw pad while the draw tool is active. Tapping a text layer stores it in editing.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranevia.social.data.Filters

@Composable
internal fun BoxWithConstraintsScope.EditorContentBox(
    state: EditorState,
    isVideo: Boolean,
    overlay: GraphicsLayer,
    editing: MutableState<TextLayer?>,
    tool: MutableState<Tool>,
    brushColor: MutableState<Int>,
    brushWidth: MutableFloatState,
) {
    // An aspect set in the state wins. Otherwise the loaded pixel size is used, and 9:16 applies
    // while width or height is still zero, which also keeps the division from hitting zero.
    val aspect = state.aspect ?: run {
        if (state.w > 0 && state.h > 0) {
            state.w.toFloat() / state.h
        } else 9f / 16f
    }

    // Fit the media's aspect ratio inside the available space.
    val targetAspect = maxWidth.value / maxHeight.value
    // When the space is wider than the media, height limits the box. In a 400×600 space (ratio
    // 0.667) with 9:16 media (0.5625), the box is 337.5×600. Otherwise width limits it.
    val (width, height) = if (targetAspect > aspect) {
        maxHeight.value * aspect to maxHeight.value
    } else {
        maxWidth.value to maxWidth.value / aspect
    }

    Box(
        modifier = Modifier
            .size(
                width.dp,
                height.dp
            ).clip(RoundedCornerShape(16))
    ) {

        if (isVideo) {
            VideoPreview(
                state,
                Modifier
                    .fillMaxSize()
                    .filterLight(state.filter)
            )
        } else {

            // The filter named "none" gets no color filter. Any other name is looked up as a color
            // matrix, which applies in addition to the filterLight modifier.
            AsyncImage(
                model = state.media.uri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().filterLight(state.filter),
                contentScale = ContentScale.Crop,
                colorFilter = if (state.filter == "none") null
                else Filters.matrix(state.filter).let {
                    ColorFilter.colorMatrix(ColorMatrix(it.array))
                }
            )
        }

        // Strokes and layers share one box, so the recorded overlay holds both, with layers drawn
        // above the strokes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    // Capture the overlay content into the graphics layer, then draw it.
                    overlay.record { this@drawWithContent.drawContent() }
                    drawLayer(overlay)
                }
        ) {
            Strokes(state.strokes)

            for (layer in state.layers) {
                // key ties each LayerView to its layer id, so removing or reordering layers keeps
                // each view's state with its own layer.
                key(layer.id) {
                    LayerView(state, layer) {
                        if (it is TextLayer) {
                            editing.value = it
                        }
                    }
                }
            }
        }
        // DrawPad is composed last, above the overlay, and only while the draw tool is chosen.
        if (tool.value == Tool.Draw) {
            DrawPad(state, brushColor.value, brushWidth.floatValue)
        }
    }
}
