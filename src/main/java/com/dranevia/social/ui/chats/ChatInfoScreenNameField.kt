/*
 * Single-line text field that edits the chat name held in nameState, reading its value and writing
 * each change back.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ChatInfoScreenNameField(nameState: MutableState<String>) {
    TextField(
        value = nameState.value,
        // Chat names are cut to 60 characters.
        onValueChange = { nameState.value = it.take(60) },
        singleLine = true,
    )
}
