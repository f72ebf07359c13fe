/*
 * Adds the two BackBar buttons only when mine is true. Reorder flips the caller's reorder flag and
 * reads Done while the flag is on. ⋮ only sets the edit flag to true, so the caller has to reset
 * it.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** BackBar actions of a Current's screen: Reorder toggle and edit. Owner only. */
@Composable
internal fun CurrentScreenBackBarContent(
    mine: Boolean,
    reorderState: MutableState<Boolean>,
    editState: MutableState<Boolean>,
) {
    if (!mine) {
        return
    }
    TextButton(onClick = { reorderState.value = !reorderState.value }) {
        Text(
            text = if (reorderState.value) "Done" else "Reorder",
        )
    }
    TextButton(onClick = { editState.value = true }) {
        Text("⋮", style = MaterialTheme.typography.titleMedium)
    }
}
