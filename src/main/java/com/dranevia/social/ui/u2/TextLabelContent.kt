/*
 * Wraps a string so it can be passed along and drawn later as Text by invoking the object.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Plain text fragment used as a composable label. */
internal class TextLabelContent(private val l: String) {
    @Composable
    operator fun invoke() = Text(l)
}
