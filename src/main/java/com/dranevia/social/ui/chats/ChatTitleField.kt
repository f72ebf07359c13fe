/*
 * Binds a full-width text field to a caller-owned string state that both supplies the shown value
 * and receives each edit.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Chat title text field. Input is capped at 4000 characters before it is
 * written back into the caller's state holder.
 */
@Composable
fun ChatTitleField(
    text: MutableState<String>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    placeholder: @Composable (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    onEdit: (String) -> Unit = {},
) {
    // A 4500-character paste is truncated to its first 4000.
    TextField(
        value = text.value,
        onValueChange = {
            text.value = it.take(4000)
            onEdit(text.value)
        },
        modifier = modifier,
        placeholder = placeholder,
        maxLines = maxLines,
    )
}
