/*
 * Text field bound to the shared title state; every edit goes through onTitleChanged, which writes
 * back into that same state, so the field shows only what was stored.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Single-line title field of the rename dialog on the sound page. */
private class RenameField(
    private val text: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        TextField(
            value = text.value,
            onValueChange = { onTitleChanged(text, it) },
            placeholder = { Text("Title") },
            singleLine = true,
        )
    }

    private companion object {

        // Caps the new title at 60 characters.
        fun onTitleChanged(text: MutableState<String>, s: String) {
            // Truncates instead of rejecting: pasting 75 characters keeps the first 60, and
            // shorter input is stored unchanged.
            text.value = s.take(60)
        }
    }
}
