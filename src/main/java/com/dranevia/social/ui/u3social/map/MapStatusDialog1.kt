/*
 * Renders a Save button that passes the chosen emoji and text to onSave.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun MapStatusDialog1(
    onSave: (String, String) -> Unit,
    emoji: MutableState<String>,
    text: MutableState<String>,
) {

        // The handler is remembered per onSave but still reads both states at click time, trimming
        // " hi " to "hi".
        TextButton(
            onClick = remember(onSave) { { onSave(emoji.value, text.value.trim()) } },
        ) {
            Text("Save")
        }
}
