/*
 * Draws a two-chip sort selector bound to a shared sort state. Each chip's label is its pair's
 * second value, and tapping a chip writes the pair's first value back into the state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.ui.common.ChipRow

class DeepDivesSortChips(
    private val sort: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        it: LazyItemScope,
    ) {
        val options = listOf(Pair("new", "Newest"), Pair("top", "Most watched"))
        // sort.value must be "new" or "top"; any other value makes first throw
        // NoSuchElementException. For example, "top" selects the chip labelled Most watched.
        val sel = options.first { p: Pair<String, String> -> p.component1() == sort.value }
        ChipRow(
            options,
            sel,
            remember { { p: Pair<String, String> -> Companion.chipLabel(p) } },
            remember { { p: Pair<String, String> -> Companion.selectSort(sort, p) } },
        )
    }

    companion object {
        private fun chipLabel(p: Pair<String, String>): String = p.component2()

        private fun selectSort(
            sort: MutableState<String>,
            p: Pair<String, String>,
        ) {
            sort.value = p.component1()
        }
    }
}
