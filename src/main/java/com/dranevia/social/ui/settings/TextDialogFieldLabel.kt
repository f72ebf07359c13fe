/*
 * Renders the given string as the text field's label; TextDialogField creates it only when that
 * string is non-empty.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Optional field label slot for [TextDialogField]. */
internal class TextDialogFieldLabel(private val label: String) {
    @Composable
    operator fun invoke() {
        Text(label)
    }
}
