/*
 * Pairs playback position with duration to derive a completion fraction.
 */
package com.dranevia.social.ui.engage

// Playback position and duration; `frac` is their ratio clamped to 0..1.
data class Progress(val pos: Double, val dur: Double) {
    /**
     * Zero or negative duration yields 0f; pos 150 with dur 100 gives 1.0f.
     */
    val frac get() = if (dur > 0) (pos / dur).coerceIn(0.0, 1.0).toFloat() else 0f
}
