/*
 * Renders the shape grid into the caller's column and marks look.avatarShape as active. A chosen
 * ShapePack goes to upd as a function that copies the look with only avatarShape replaced.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

/**
 * Shape page: the avatar shape grid.
 */
internal class U3ShapePageAvatarPicker(
    private val look: U3Look,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        ShapeGrid(
            active = look.avatarShape,
            onSelect = { onShapeSelected(it) },
        )
    }

    private fun onShapeSelected(value: ShapePack) {
        upd {
            it.withAvatarShape(value)
        }
    }

    companion object {
        private fun U3Look.withAvatarShape(it: ShapePack) = copy(avatarShape = it)
    }
}
