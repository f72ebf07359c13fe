/*
 * Sets the caller's shared editing flag to false on tap, so every reader of that state recomposes
 * out of edit mode.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Button on the card that leaves edit mode. */
@Composable
fun BulletinCardEditButton(editing: MutableState<Boolean>) {
    TextButton(
        onClick = {
            editing.value = false
        },
    ) {
        Text("Cancel")
    }
}
