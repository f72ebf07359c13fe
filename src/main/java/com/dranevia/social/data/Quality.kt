/*
 * Pairs each quality choice with a display label and maximum height.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
enum class Quality(val label: String, val maxHeight: Int) {
    Auto("Auto", 0), Low("480p", 480), Med("720p", 720), High("1080p", 1080)
}
