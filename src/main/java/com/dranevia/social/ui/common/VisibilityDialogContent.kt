/*
 * Renders only an OK button that passes the current pick value (a visibility id) to onPick and
 * never changes pick itself.
 */
package com.dranevia.social.ui.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun VisibilityDialogContent(
    onPick: (String) -> Unit,
    pick: MutableState<String>,
) {
    TextButton(onClick = {
        onPick(pick.value)
    }) { Text("OK") }
}
