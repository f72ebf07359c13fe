/*
 * Draws a read-only checkbox only in multi mode; the null onCheckedChange leaves taps to the
 * surrounding row.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable

internal class NewChatCheckbox(
    private val multi: Boolean,
    private val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        if (multi) {
            Checkbox(checked = selected, onCheckedChange = null)
        }
    }
}
