/*
 * Restarts a load of the engagement target whenever the chosen kind or the input text changes,
 * passing all the shared screen state through to loadTarget.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Loads the target when the input is not blank. */
@Composable internal fun runLoadEffect(
    scope: CoroutineScope, kind: MutableState<String>, input: MutableState<String>,
    busy: MutableState<Boolean>, target: MutableState<EngTarget?>, history: MutableState<List<String>>,
    ctx: Context
) {
    // Keying on both values makes the block run again whenever either one changes, and a new run
    // cancels the previous one.
    LaunchedEffect(kind.value, input.value) {
        if (input.value.isNotBlank()) {
            loadTarget(scope, kind, input, busy, target, history, ctx)
        }
    }
}
