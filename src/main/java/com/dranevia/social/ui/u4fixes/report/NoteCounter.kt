/*
 * Shows the note's current length against a fixed 1000, right-aligned across the full width. The
 * 1000 matches the cap the note field enforces, and reading the shared state makes it update on
 * every keystroke.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** Character count for the note, out of 1000. */
@Composable
internal fun NoteCounter(noteState: MutableState<String>) {
    androidx.compose.material3.Text(
        "${noteState.value.length}/1000",
        Modifier.fillMaxWidth(),
        textAlign = TextAlign.End,
    )
}
