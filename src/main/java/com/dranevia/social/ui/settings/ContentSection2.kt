/*
 * Draws the Shorts group from two different stores. Playback speed is read from Beta.prefs and
 * written back through Beta.update, while the ambient glow goes through set on RippleSettings. The
 * speed edit hands the store a transform built by withShortsSpeed, which copies the prefs and
 * changes only that one field.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import com.dranevia.social.data.Beta
import com.dranevia.social.data.ContentSettings
import com.dranevia.social.ui.beta.SHORT_SPEEDS
import com.dranevia.social.ui.beta.speedLabel

/** Content section, Shorts group: playback speed is a Beta pref, the ambient
 *  glow a content setting. */
internal class ContentSection2(
    private val settings: ContentSettings,
) {
    @Composable
    operator fun invoke() {
        // This is read during composition, so the picker shows whatever Beta.prefs held at that
        // moment, and SHORT_SPEEDS supplies the values it offers.
        val shortsSpeed = Beta.prefs.shortsSpeed
        Choice(
            "content.shortsSpeed",
            "Playback speed",
            SHORT_SPEEDS,
            shortsSpeed,
            { shortsSpeedLabel(it) },
            "Or long-press any Short to change it"
        ) { updateShortsSpeed(it) }
        Toggle(
            "content.ambientShorts",
            "Ambient glow",
            settings.ambientShorts,
            "A soft glow in the video's colours behind Shorts that don't fill the screen"
        ) { updateAmbientShorts(it) }
    }

    companion object {
        fun withShortsSpeed(value: Float, it: Beta.Prefs): Beta.Prefs = it.copy(shortsSpeed = value)

        fun updateShortsSpeed(value: Float) {
            Beta.update { withShortsSpeed(value, it) }
        }

        fun updateAmbientShorts(enabled: Boolean) {
            set { current ->
                current.copy(content = current.content.copy(ambientShorts = enabled))
            }
        }

        fun shortsSpeedLabel(it: Float): String = speedLabel(it)
    }
}
