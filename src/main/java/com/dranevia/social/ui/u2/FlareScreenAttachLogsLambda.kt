/*
 * Binds a Material 3 Switch both ways to a MutableState owned by the caller, so each flip writes
 * the new value straight back.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Switch that decides whether the Ship's log is attached to a Flare. */
internal class FlareScreenAttachLogsLambda(private val attachLogs: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Switch(checked = attachLogs.value, onCheckedChange = { attachLogs.value = it })
    }
}
