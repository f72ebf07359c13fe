/*
 * Shows a "Load more" pill button as a lazy list item. A tap launches loadMoreLogs in the given
 * coroutine scope with the count c, the query, type and range states, and the items and cursor
 * states. The click work runs in that coroutine, not on the composition itself.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EngageLogLoadMoreItem(
    private val scope: CoroutineScope,
    private val q: MutableState<Any?>,
    private val type: MutableState<Any?>,
    private val range: MutableIntState,
    private val c: Long,
    private val items: MutableState<List<EngLog>>,
    private val cursor: MutableState<String?>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The click lambda is remembered across recompositions and is rebuilt only when scope, q,
        // type, range or c changes.
        val onClick: () -> Unit = remember(scope, q, type, range, c) {
            {
                // Each tap starts its own coroutine, so the click handler returns at once while
                // the load runs.
                scope.launch {
                    loadMoreLogs(
                        c,
                        q,
                        type,
                        range,
                        items,
                        cursor
                    )
                }
            }
        }
        Column(modifier = Modifier.padding(16.dp)) {
            PillButton(
                text = "Load more",
                onClick = onClick,
                compact = true
            )
        }
    }
}
