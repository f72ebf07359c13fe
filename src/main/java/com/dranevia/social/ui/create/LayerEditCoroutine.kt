/*
 * Binds gestures on one placed layer to the editor state, matching it by id.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Long press removes the layer, tap opens it for editing.
internal suspend fun PointerInputScope.detectLayerTaps(
    state: EditorState,
    layer: Layer,
    onEdit: (Layer) -> Unit,
    cur: () -> Layer,
) {
    // cur is read when the tap happens, so onEdit gets the layer's latest copy.
    detectTapGestures(
        onLongPress = {
            state.layers.removeAll { it.id == layer.id }
        },
        onTap = {
            onEdit(cur())
        }
    )
}
