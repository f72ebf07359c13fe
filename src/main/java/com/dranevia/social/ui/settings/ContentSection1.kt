/*
 * Renders four content-settings rows from a ContentSettings snapshot and routes each edit through
 * the companion helpers. The toggle and autoplay edits build a new RippleSettings by copying the
 * nested content block, so every other field carries over unchanged. The reset row does not reset
 * anything itself; it only sets the confirm state, which the caller owns and watches.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Autoplay
import com.dranevia.social.data.ContentSettings
import com.dranevia.social.data.RippleSettings

/** Content section, first group: sensitive filter, autoplay, shorts in Home
 *  and the row that asks to reset For You. */
internal class ContentSection1(
    private val settings: ContentSettings,
    private val confirm: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Toggle(
            "content.sensitiveFilter",
            "Blur sensitive content",
            settings.sensitiveFilter,
            "Media marked sensitive stays blurred until you tap it"
        ) { updateSensitiveFilter(it) }
        Choice(
            "content.autoplay",
            "Autoplay videos",
            Autoplay.entries,
            settings.autoplay,
            { autoplayLabel(it) }
        ) { value -> set { withAutoplay(value, it) } }
        Toggle("content.shortsInHome", "Show shorts in Home", settings.shortsInHome) { updateShortsInHome(it) }
        SRow(null, "Reset For You", "Start your recommendations fresh", { showResetConfirm(confirm) })
    }

    companion object {
        fun updateSensitiveFilter(enabled: Boolean) {
            set { current ->
                current.copy(content = current.content.copy(sensitiveFilter = enabled))
            }
        }

        fun withAutoplay(value: Autoplay, it: RippleSettings): RippleSettings =
            it.copy(content = it.content.copy(autoplay = value))

        fun updateShortsInHome(enabled: Boolean) {
            set { current ->
                current.copy(content = current.content.copy(shortsInHome = enabled))
            }
        }

        fun showResetConfirm(confirm: MutableState<Boolean>) {
            // Setting it to true again while it is already true changes nothing, and this class
            // never sets it back to false.
            confirm.value = true
        }

        fun autoplayLabel(it: Autoplay): String = it.label
    }
}
