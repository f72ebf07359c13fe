/*
 * Shows the canvas's colours as a row of round swatches with add and remove buttons, followed by a
 * row for taking colours from a photo. Tapping a swatch only records its index in the shared
 * editing state, leaving the colour change itself to whatever reads that state. Adding, removing
 * and photo picks instead build a new canvas and hand it to U3CanvasEditPagePut under the key.
 * The two buttons keep the list between two and four colours.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

/* ── canvas edit — Colours ─────────────────────────────────────── */
internal class U3HubCanvasEditColourLambda(
    private val key: String,
    private val canvas: TideCanvas,
    private val editing: MutableState<Int?>,
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The index i, not the colour, is stored, so duplicate colours still map to distinct
            // swatches; labels count from one.
            canvas.colors.forEachIndexed { i, colour ->
                Box(
                    Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(Color(colour))
                        .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                        .clickable { editing.value = i }
                        .semantics { contentDescription = "Colour ${i + 1}, tap to change" },
                )
            }
            if (canvas.colors.size < 4) {
                val onAdd = remember(key, canvas) { {
                        // Adding repeats the last colour, so the new swatch matches its neighbour
                        // until edited; at four colours the button is hidden.
                        U3CanvasEditPagePut(key, canvas.copy(colors = canvas.colors + canvas.colors.last())) } }
                IconButton(onClick = onAdd) {
                    Icon(Icons.Default.Add, contentDescription = "Add colour")
                }
            }
            // Removal drops the last colour and is offered only above two, so these buttons never
            // take the list below two.
            if (canvas.colors.size > 2) {
                val onRemove = remember(key, canvas) { {
                        U3CanvasEditPagePut(key, canvas.copy(colors = canvas.colors.dropLast(1))) } }
                IconButton(onClick = onRemove) {
                    Icon(Icons.Default.Close, contentDescription = "Remove colour")
                }
            }
        }
        val onUse = remember(key, canvas) { {
                seeds: List<Int> ->
            // Keep two to four colours; a single colour is doubled
            val picked = seeds.take(max(2, min(4, seeds.size)))
            U3CanvasEditPagePut(key, canvas.copy(colors = if (picked.size < 2) picked + picked else picked))
        } }
        PhotoColoursRow(
            sub = "Use a photo's main colours for this canvas",
            onUse = onUse,
        )
    }
}
