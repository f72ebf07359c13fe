/*
 * Renders the stored confirm string as plain text; invoke takes a RowScope so it can be called
 * from a button's content lambda.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Confirm-button label of the reusable confirmation dialog. */
internal class ConfirmDialogConfirmLabel(private val confirm: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(confirm)
    }
}
