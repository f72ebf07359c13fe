/*
 * Icon button that runs load when tapped and is disabled while busy is true.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun EditPaneButton(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    load: () -> Unit,
    icon: @Composable () -> Unit
) {
    // The click handler is rebuilt when the scope or load changes.
    val onClick = remember(scope, load) { load }
    // Because enabled follows busy, taps are ignored while busy is true.
    IconButton(onClick = onClick, enabled = !busy.value, content = icon)
}
