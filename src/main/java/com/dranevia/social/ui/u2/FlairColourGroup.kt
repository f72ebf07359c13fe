/*
 * Builds the name colour section around one shared draft Flair: a primary colour row, a gradient
 * row and the effect chips. The gradient row appears only after a primary colour is set. The chips
 * come from FlairEffectsFlowRow, placed in a spaced flow row.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.Flair
import com.dranevia.social.ui.engage.MyFlair
import com.dranevia.social.ui.engage.ColorRow
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
internal class FlairColourGroup(private val draft: MutableState<Flair>, private val flair: MyFlair) {
    @Composable
    fun Content(scope: ColumnScope) {
        // ColorRow receives the colour as a signed Int from toInt, and the callback masks it back
        // into an unsigned Long. For example, 0xFF336699 reaches the row as a negative Int and is
        // stored as 4281558681.
        ColorRow(
            null,
            "Colour",
            draft.value.nameColor?.toInt(),
            if (draft.value.nameColor == null) "Normal" else null,
            true,
        ) { c: Int? ->
            // Colours are stored as unsigned 32-bit ARGB values; clearing the colour also clears the gradient
            draft.value = draft.value.copy(
                nameColor = c?.let { it.toLong() and 0xffffffffL },
                nameColor2 = if (c == null) null else draft.value.nameColor2,
            )
        }
        // The gradient row is hidden while there is no primary colour. This matches the callback
        // above, which drops nameColor2 when the colour is cleared.
        if (draft.value.nameColor != null) {
            ColorRow(
                null,
                "Fade into (gradient)",
                draft.value.nameColor2?.toInt(),
                if (draft.value.nameColor2 == null) "No gradient" else null,
                true,
            ) { c: Int? ->
                draft.value = draft.value.copy(nameColor2 = c?.let { it.toLong() and 0xffffffffL })
            }
        }
        FlowRow(
            Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            FlairEffectsFlowRow(flair, draft).Content(this)
        }
    }
}
