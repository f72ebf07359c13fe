/*
 * Shows the dialog's dismiss row and adds a clear action only while a status exists.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun MapStatusDialog2(
    status: MapStatus?,
    onSave: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    Row {
        if (status != null) {
            // Clearing reuses onSave with an empty emoji and empty text rather than a separate
            // callback.
            TextButton(onClick = remember(onSave) { { onSave("", "") } }) {
                Text("Clear live location")
            }
        }
        TextButton(onClick = onDismiss) { Text("Cancel") }
    }
}
