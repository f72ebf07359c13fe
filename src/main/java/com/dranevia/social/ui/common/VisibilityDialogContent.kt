/*
 * Renders only an OK button that passes the current pick value to onPick and never changes pick
 * itself.
 */
package com.dranevia.social.ui.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Visibility

@Composable
fun VisibilityDialogContent(
    onPick: (Visibility) -> Unit,
    pick: MutableState<Visibility>,
) {
    TextButton(onClick = {
        onPick(pick.value)
    }) { Text("OK") }
}
