/*
 * Holds an editable, length-limited note in shared state, so that a later UpdateNoteSuspend sends
 * what was typed.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlin.text.take

private class UpdateNoteHandler(private val note: MutableState<String>) : (String) -> Unit {
    /**
     * A 305-character paste keeps its first 300 characters, and shorter text is stored unchanged.
     */
    override fun invoke(text: String) {
        // Notes are capped at 300 characters.
        note.value = text.take(300)
    }
}

@Composable
internal fun NoteField(note: MutableState<String>) {
    TextField(
        value = note.value,
        onValueChange = remember { UpdateNoteHandler(note) },
        modifier = Modifier.fillMaxWidth(),
        minLines = 2,
    )
}
