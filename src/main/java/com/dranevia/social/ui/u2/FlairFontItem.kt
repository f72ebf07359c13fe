/*
 * Draws one font option's label in that font, using a draft Flair that holds only the font id.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.Flair
import com.dranevia.social.ui.engage.FlairText

internal class FlairFontItem(private val label: String, private val id: String) {
    @Composable
    fun Content() {
        FlairText(label, Flair(nameFont = id), style = MaterialTheme.typography.labelLarge)
    }
}
