/*
 * Serializable ShortsChrome styles, each carrying its display label.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
enum class ShortsChrome(val label: String) {
    Glass("Frosted glass"), Minimal("Minimal"), Bold("Bold")
}
