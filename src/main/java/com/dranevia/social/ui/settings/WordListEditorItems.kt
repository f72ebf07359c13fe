/*
 * Emits one input chip per word into the caller's flow row. Chips are never selected, and the list
 * is owned by the caller, who receives every change through onChange.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.InputChip
import androidx.compose.runtime.Composable

/** Lays the word chips out inside the flow row. */
internal class WordListEditorItems(
    private val items: List<String>,
    private val onChange: (List<String>) -> Unit,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        items.forEach { w ->
            InputChip(
                selected = false,
                onClick = { onChange(items - w) },
                label = { WordListEditorWordLabel(w).invoke() },
                trailingIcon = { WordListEditorRemoveIcon(w).invoke() },
            )
        }
    }
}
