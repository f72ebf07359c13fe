/*
 * Confirms the exact-value editor. It sends the typed number for the field as an absolute value
 * and then closes the editor.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.TextButton
import kotlinx.coroutines.CoroutineScope

@Composable internal fun EngageAdjustSetButton(
    input: MutableState<String>,
    scope: CoroutineScope,
    reason: MutableState<String>,
    context: Context,
    field: String,
    t: MutableState<Long?>,
    busy: MutableState<Boolean>,
    history: MutableState<List<String>>,
    edit: MutableState<String?>
) {
    TextButton({
        // Text that does not parse as a Long sends nothing, for example "12a" or an empty field.
        input.value.toLongOrNull()?.let { n -> invokeChange(scope, t, busy, reason, history, context, field, n, null) }
        // The editor closes even when nothing was sent.
        edit.value = null
    }) {}
}
