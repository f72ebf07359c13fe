/*
 * Draws a chip's trailing Close icon (Icons.Rounded.Close), with a content description naming the word, such
 * as "Remove spam".
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/** Remove affordance rendered inside each chip. */
internal class WordListEditorRemoveIcon(private val w: String) {
    @Composable
    operator fun invoke() {
        Icon(Icons.Rounded.Close, "Remove $w", Modifier.padding(0.dp))
    }
}
