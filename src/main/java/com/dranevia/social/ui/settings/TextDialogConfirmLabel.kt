/*
 * Shows the stored save string as plain text; the RowScope parameter lets a text button's content
 * lambda call it.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Save-button label of the text dialog. */
internal class TextDialogConfirmLabel(private val confirm: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(confirm)
    }
}
