/*
 * Supplies the save button's label by reading the shared busy flag, and shows a saving message
 * while the flag is true.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SaveButtonContent(private val busy: MutableState<Boolean>) {
    @Composable
    fun Content(scope: RowScope) {
        Text(if (busy.value) "Saving…" else "Save flair")
    }
}
