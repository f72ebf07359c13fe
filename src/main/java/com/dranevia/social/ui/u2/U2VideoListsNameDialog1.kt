/*
 * Returns the confirm button as a composable lambda over the shared `name` state. The click passes
 * the name trimmed, so onOk never gets outer spaces, and the blank check keeps it from getting an
 * empty string.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Confirm button of the name dialog; only enabled while the name is not blank. */
internal fun nameDialogConfirmButton(
    onOk: (String) -> Unit,
    name: MutableState<String>,
    ok: String,
): @Composable () -> Unit = {
    TextButton(
        onClick = { onOk(name.value.trim()) },
        enabled = !name.value.isBlank(),
    ) {
        Text(ok)
    }
}
