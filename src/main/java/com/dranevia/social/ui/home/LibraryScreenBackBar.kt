/*
 * Shows a back-bar button only when kind is history; tapping it sets the shared confirmClear flag
 * to true, which ClearHistoryButton and ConfirmClearDismissButton reset to false.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.LibraryScreenBackBar(kind: String, confirmClear: MutableState<Boolean>) {
    if (kind == "history") {
        TextButton(onClick = { openConfirmClear(confirmClear) }) {
            ClearButtonLabel()
        }
    }
}

private fun openConfirmClear(confirmClear: MutableState<Boolean>) {
    confirmClear.value = true
}
