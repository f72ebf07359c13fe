/*
 * Draws the close icon for a Surge word's remove button, with a content description naming the
 * word's phrase.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icon of the button that removes a Surge word. */
@Composable
internal fun RemoveWordLambda(word: SurgeWord) {
    Icon(Icons.Default.Close, "Remove ${word.phrase}")
}
