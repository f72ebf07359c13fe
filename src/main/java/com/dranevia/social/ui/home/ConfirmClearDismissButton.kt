/*
 * Cancel action for the clear-history prompt: it only turns confirmClear off, leaving history
 * untouched and launching nothing.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ConfirmClearDismissButton(confirmClear: MutableState<Boolean>) {
    TextButton(onClick = { dismissConfirmClear(confirmClear) }) {
    }
}

private fun dismissConfirmClear(confirmClear: MutableState<Boolean>) {
    confirmClear.value = false
}
