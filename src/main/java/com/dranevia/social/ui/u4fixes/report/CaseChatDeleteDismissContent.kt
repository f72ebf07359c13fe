/*
 * Renders the delete dialog's cancel button; resetting delChat to null closes the dialog without
 * starting any deletion.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Dismiss button of the case-chat delete dialog. */
@Composable
private fun CaseChatDeleteDismiss(delChat: MutableState<Map<String, Any?>?>) {
    TextButton(
        onClick = { delChat.value = null },
        content = { Text("Cancel") },
    )
}
