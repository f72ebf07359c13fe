/*
 * Serializable enum of shape options, each carrying a human-readable label.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("com.dranevia.social.ui.u3.ShapePack") enum class ShapePack(val label: String) {
    /**
     * Labels can differ from constant names: Rounded shows "Rounded square" and Drop shows
     * "Droplet".
     */
    Circle("Circle"), Squircle("Squircle"), Rounded("Rounded square"), Pebble("Pebble"),
    Shell("Shell"), Hexagon("Hexagon"), Drop("Droplet"), Diamond("Diamond"),
}
