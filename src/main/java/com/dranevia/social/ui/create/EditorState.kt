/*
 * Holds every editor setting as Compose snapshot state, so writes to filter, trim, speed, layers
 * or strokes recompose whatever reads them; layers are kept unique by id through set.
 */
package com.dranevia.social.ui.create

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dranevia.social.ui.Attachment

/** Mutable editor state. */
class EditorState(
    val media: Attachment,
) {
    var filter by mutableStateOf("none")
    var aspect by mutableStateOf<Float?>(null)
    var trimStart by mutableLongStateOf(0L)
    var trimEnd by mutableLongStateOf(0L)
    var speed by mutableFloatStateOf(1f)
    var durationMs by mutableLongStateOf(0L)
    val layers = mutableStateListOf<Layer>()
    val strokes = mutableStateListOf<StrokeLine>()
    var w by mutableStateOf(0)
    var h by mutableStateOf(0)
    val hasOverlay get() = layers.isNotEmpty() || strokes.isNotEmpty()

    /**
     * Replaces the layer that has the same id in place, keeping its stacking position, or appends
     * it when no id matches.
     */
    fun set(layer: Layer) {
        val i = layers.indexOfFirst { it.id == layer.id }
        if (i >= 0) layers[i] = layer else layers += layer
    }
}
