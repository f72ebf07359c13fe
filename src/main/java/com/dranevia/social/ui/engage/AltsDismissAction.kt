/*
 * Closes the removal confirmation dialog by clearing its confirm flag, without removing anything.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun AltsDismissAction(confirm: MutableState<Boolean>) {
    TextButton(onClick = { onDismiss(confirm) }) { }
}

private fun onDismiss(confirm: MutableState<Boolean>) {
    confirm.value = false
}
