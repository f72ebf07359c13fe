/*
 * Lays out effect nodes as a vertical list of rows and shows only the first eight until the shared
 * show-all flag becomes true. Tapping a row writes that node into the shared selection state. The
 * flag and the selection are owned by the caller.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class EffectBodyColumnContent(
    private val everyone: List<EffectNode>,
    private val showAllDelegate: MutableState<Boolean>,
    private val data: RippleEffectData,
    private val selectedDelegate: MutableState<EffectNode?>,
) {
    @Composable
    fun invoke() {
        Column(
            modifier = Modifier.padding(vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val showAll = showAllDelegate.value
            // take clamps to the list size, so with 5 nodes all 5 show either way, and with 20
            // nodes only 8 show until showAll is true.
            val visible = everyone.take((if (showAll) everyone.size else 8))
            visible.forEach { node ->
                NodeRow(
                    node,
                    data.post,
                    {
                        // Every reader of this shared state recomposes with the tapped node.
                        selectedDelegate.value = node
                    }
                )
            }
        }
    }
}
