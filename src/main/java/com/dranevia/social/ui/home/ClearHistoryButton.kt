/*
 * Confirm button of the clear-history prompt: a tap turns confirmClear off and launches
 * ClearHistoryCoroutine in the given scope.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ClearHistoryButton(
    scope: CoroutineScope,
    context: Context,
    confirmClear: MutableState<Boolean>,
    reload: MutableState<Int>
) {
    TextButton(onClick = { clearHistory(confirmClear, scope, context, reload) }) {
        ClearButtonLabel()
    }
}

private fun clearHistory(
    confirmClear: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    reload: MutableState<Int>
) {
    // Reset first and synchronously, so the prompt closes without waiting for the launched clear
    // to finish.
    confirmClear.value = false
    scope.launch(
        block = ClearHistoryCoroutine(context, reload)
    )
}
