/*
 * Enumerates canvas backdrop styles, each carrying a display label equal to its constant name.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.Serializable

/** The style of the canvas backdrop. */
@Serializable
enum class CanvasKind(val label: String) {
    Linear("Linear"),
    Radial("Radial"),
    Mesh("Mesh"),
    Waves("Waves"),
    Sweep("Sweep"),
}
