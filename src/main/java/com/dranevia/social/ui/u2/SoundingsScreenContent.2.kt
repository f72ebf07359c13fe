/*
 * Renders a developer screen inside a caller's Column: a horizontally scrolling row of feature
 * filter chips, a log area that fills the remaining height, and a reply bar shown only while a
 * feature is selected. All state comes in through the constructor. The MutableState holders for
 * the selected feature, reply text and sending flag belong to the caller, so changes made here
 * recompose anything else that reads them. invoke derives the per-feature counts map and passes
 * it, with the scroll modifier, to DevScaffoldContent.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevLoaded
import com.dranevia.social.ui.engage.devNum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own, and every value is read again on each composition, so the UI follows
 * the caller's loaded data and state holders.
 */
internal class SoundingsScreenContent(
    private val loaded: DevLoaded<p6.y_2>,
    private val catalog: DevLoaded<List<Map<String, Any?>>>,
    private val featureState: MutableState<String?>,
    private val log: DevLoaded<List<Map<String, Any?>>>,
    private val names: Map<String, String>,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val textState: MutableState<String>,
    private val sendingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        // When loaded has no value yet, counts is an empty map, so every chip label and the sort
        // key look up counts[id] and get null.
        val counts = (loaded.value?.let { Api.map(it, "counts") } ?: emptyMap<String, Any?>())
        DevScaffoldContent(
            p1,
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp),
            counts,
        )
    }

    @Composable
    private fun DevScaffoldContent(column: ColumnScope, modifier: Modifier, counts: Map<String, Any?>) {
        // Feature filter chips, most used first
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // This chip is selected exactly when no feature is chosen, and clicking it clears the
            // selection, which also removes the reply bar. The sort below is stable, so features
            // with equal counts keep their catalog order.
            FilterChip(
                selected = featureState.value == null,
                onClick = { featureState.value = null },
                label = { Text("All") },
            )
            (catalog.value ?: emptyList())
                .sortedByDescending { devNum(map(str(it["id"])?.let { id -> counts[id] })["n"]) }
                .forEach { feature ->
                    val id = str(feature["id"]) ?: return@forEach
                    // Catalog entries without an id were already skipped. The label joins the id
                    // and the devNum value of its n entry with a middle dot.
                    val startedRelative = devNum(map(counts[id])["n"])
                    FilterChip(
                        selected = featureState.value == id,
                        onClick = { featureState.value = id },
                        label = { Text("$id · $startedRelative") },
                    )
                }
        }
        // weight comes from the caller's ColumnScope, which is why invoke takes one. The log area
        // takes all the height left over, which pushes the reply bar to the bottom.
        Column(modifier = with(column) { Modifier.weight(1f) }) {
            // The body lambda ignores the value DevLoadBox passes in and shows one Text per log
            // entry, using its toString.
            DevLoadBox(loaded) { _ ->
                (log.value ?: emptyList()).forEach { entry -> Text(entry.toString()) }
            }
        }
        // Reply bar, only while a feature is selected
        if (featureState.value != null) {
            // imePadding lifts the bar above the on-screen keyboard.
            Row(
                modifier = Modifier.fillMaxWidth().imePadding().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedTextField(
                    value = textState.value,
                    onValueChange = { textState.value = it.take(2000) },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Reply") },
                    maxLines = 5,
                )
                // Send stays disabled while the text is empty or only whitespace, or while
                // sendingState is true.
                IconButton(
                    onClick = {
                        scope.launch {
                            sendingState.value = true
                            sendingState.value = false
                        }
                    },
                    enabled = textState.value.isNotBlank() && !sendingState.value,
                ) {
                    Icon(Icons.Filled.Send, contentDescription = "Send")
                }
            }
        }
    }
}
