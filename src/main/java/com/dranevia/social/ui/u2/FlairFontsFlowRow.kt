/*
 * Lists the font filter chips: a Default chip that clears nameFont, then one chip for each
 * FLAIR_FONTS entry, each writing its id into the shared draft.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.Flair
import com.dranevia.social.ui.engage.FLAIR_FONTS
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalLayoutApi::class)
internal class FlairFontsFlowRow(private val draft: MutableState<Flair>) {
    @Composable
    fun Content(scope: FlowRowScope) {
        val noFont = draft.value.nameFont == null
        FilterChip(
            selected = noFont,
            onClick = { draft.value = draft.value.copy(nameFont = null) },
            label = { Text("Default") },
        )
        // Each entry pairs a font id with its display label
        for ((id, label) in FLAIR_FONTS) {
            // Selection is an id comparison against the draft, so a stored font id that is missing
            // from FLAIR_FONTS leaves every chip unselected, including Default.
            val selected = draft.value.nameFont == id
            FilterChip(
                selected = selected,
                onClick = { draft.value = draft.value.copy(nameFont = id) },
                label = { FlairFontItem(label, id).Content() },
            )
        }
    }
}
