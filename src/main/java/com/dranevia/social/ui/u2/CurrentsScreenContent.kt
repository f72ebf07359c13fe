/*
 * Shows currents from a shared state. While the state is null, a loading view fills the padded
 * area; otherwise a full-size lazy column lists the currents. The companion's populateList builds
 * the rows from the captured list.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CurrentsScreenContent(
    private val listState: MutableState<List<CurrentInfo>?>,
) {
    @Composable
    operator fun invoke(
        pad: PaddingValues,
    ) {
        // Null means not loaded yet. The early return skips the column, so only an empty non-null
        // list reaches the empty-state item.
        val list = listState.value ?: run {
            Loading(pad)
            return
        }
        // The content lambda is remembered per list instance, so a new list value rebuilds the
        // rows while recomposing with the same list reuses them.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(bottom = 96.dp),
            content = remember(list) { { scope: LazyListScope -> populateList(list, scope) } },
        )
    }

    companion object {
        private fun populateList(
            list: List<CurrentInfo>,
            scope: LazyListScope,
        ) {
            if (list.isEmpty()) {
                scope.item(content = `ComposableSingletons$U2VideoListsKt`.`lambda-11`)
            }
            // One row per current, keyed by its id.
            scope.items(
                count = list.size,
                key = { i: Int -> list.get(i).id },
                contentType = { i -> null },
                itemContent = composableLambdaInstance(-632812321, true, CurrentsItemContent(list)) as @Composable LazyItemScope.(Int) -> Unit,
            )
        }
    }
}
