/*
 * Enumerates corner shapes with display labels; values serialize by constant name, not label.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.Serializable

/** Corner geometry used across the app. */
@Serializable
enum class CornerStyle(val label: String) {
    Rounded("Rounded"),
    Cut("Cut"),
    Squircle("Squircle"),
    Sharp("Sharp"),
}
