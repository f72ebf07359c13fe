/*
 * Holds the dark-mode flag, an accent string and a reduced-motion flag together.
 */
package com.dranevia.social.ui.games

data class WaveTheme(val dark: Boolean, val accent: String, val reduceMotion: Boolean) {
}
