/*
 * Renders a single language picker whose option list is fixed to the code "en", with the current
 * settings.language shown as the selection.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import com.dranevia.social.data.ContentSettings

/** Content section, language picker; English is the only option and picking
 *  does nothing yet. */
internal class ContentSection4(
    private val settings: ContentSettings,
) {
    @Composable
    operator fun invoke() {
        Choice(
            "content.language",
            "App language",
            listOf("en"),
            settings.language,
            { languageLabel(it) },
            "More languages later"
        ) { onLanguageSelected(it) }
    }

    companion object {
        /**
         * The argument is ignored, so any code, even one not in the list, is labelled English.
         */
        fun languageLabel(it: String): String = "English"

        fun onLanguageSelected(it: String) = Unit
    }
}
