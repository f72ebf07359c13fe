/*
 * Cancels a pending deletion by clearing the shared deleting flag and leaves the game untouched.
 */
package com.dranevia.social.ui.games

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun DismissDeleteContent(deleting: MutableState<Boolean>) {
    TextButton(onClick = { deleting.value = false }) { Text("Cancel") }
}
