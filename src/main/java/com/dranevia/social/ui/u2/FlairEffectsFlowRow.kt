/*
 * Renders the name-effect filter chips inside a flow row, and each chip writes one effect string
 * into the shared draft Flair state. Selection is read from the draft on every recomposition, so
 * at most one chip (None, shimmer or tide) appears selected at a time.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.Flair
import com.dranevia.social.ui.engage.MyFlair
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalLayoutApi::class)
internal class FlairEffectsFlowRow(private val flair: MyFlair, private val draft: MutableState<Flair>) {
    @Composable
    fun Content(scope: FlowRowScope) {
        // A null effect counts as the None choice. Any stored value not offered here leaves every
        // chip unselected, as does "tide" when the flair has no owner.
        val noEffect = draft.value.nameEffect == null
        FilterChip(
            selected = noEffect,
            onClick = { draft.value = draft.value.copy(nameEffect = null) },
            label = { Text("None") },
        )
        val shimmer = draft.value.nameEffect == "shimmer"
        FilterChip(
            selected = shimmer,
            onClick = { draft.value = draft.value.copy(nameEffect = "shimmer") },
            label = { Text("Shimmer") },
        )
        // The tide effect is only offered to the owner
        if (flair.owner) {
            val tide = draft.value.nameEffect == "tide"
            FilterChip(
                selected = tide,
                onClick = { draft.value = draft.value.copy(nameEffect = "tide") },
                label = { Text("Tide") },
            )
        }
    }
}
