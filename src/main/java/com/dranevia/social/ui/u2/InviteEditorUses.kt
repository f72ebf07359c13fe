/*
 * Offers a fixed set of use limits as single-choice chips and stores the picked number in the
 * shared maxUses state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.FilterChip
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun FlowRowScope.usesChips(maxUses: MutableState<Int>) {
    for (n in listOf(1, 5, 10, 25, 100)) {
        // Only 1 gets a word label; the others show the bare number, so 25 shows as "25".
        val label = if (n == 1) "Single use" else "$n"
        FilterChip(selected = maxUses.value == n, onClick = { setUses(maxUses, n) }, label = { Text(label) })
    }
}

fun setUses(maxUses: MutableState<Int>, n: Int) { maxUses.value = n }
