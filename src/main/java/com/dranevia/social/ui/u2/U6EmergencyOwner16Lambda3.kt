/*
 * Cancel button that clears the shared danger state, the same reset the confirm button does before
 * acting.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class U6EmergencyOwner16Lambda3(private val danger: MutableState<String?>) {
    @Composable
    fun Content() {
        TextButton(onClick = { danger.value = null }) {
            Text("Cancel")
        }
    }
}
