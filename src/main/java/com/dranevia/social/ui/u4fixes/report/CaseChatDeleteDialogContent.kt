/*
 * Renders the confirm button for the case-chat delete dialog, whose visibility follows delChat; a
 * click clears that state and hands the deletion to deleteCaseChat in the given coroutine scope.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/** Confirm button of the case-chat delete dialog: closes the dialog, then deletes in the background. */
@Composable
private fun CaseChatDeleteConfirm(
    caseId: String,
    card: Map<String, Any?>,
    ctx: Context,
    scope: kotlinx.coroutines.CoroutineScope,
    reloadTick: MutableIntState,
    delChat: MutableState<Map<String, Any?>?>,
) {
    TextButton(
        onClick = {
            delChat.value = null
            scope.launch { deleteCaseChat(caseId, card, reloadTick, ctx) }
        },
        content = { Text("Delete") },
    )
}
