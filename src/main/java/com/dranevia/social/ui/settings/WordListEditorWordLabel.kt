/*
 * Renders one chip's word as plain text inside the chip's label slot.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of one chip in the word list: the word itself. */
internal class WordListEditorWordLabel(private val w: String) {
    @Composable
    operator fun invoke() {
        Text(w)
    }
}
