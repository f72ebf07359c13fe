/*
 * Shows a Cancel text button; clicking it sets the caller's shared confirm state to false,
 * recomposing whatever reads it.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun TrailScreenDismissContent(confirm: MutableState<Boolean>) {
    TextButton(onClick = { dismissConfirm(confirm) }) {
        Text("Cancel")
    }
}

private fun dismissConfirm(confirm: MutableState<Boolean>) {
    confirm.value = false
}
