/*
 * Renders the Ask inbox as one lazy column: a tab row first, then a progress indicator while the
 * asks state is null, an empty-state item when the list is empty, or one row per ask. All screen
 * state lives in the MutableState holders passed in, and the rows are handed the answering and
 * reload holders.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.engage.Ask
import kotlinx.coroutines.CoroutineScope

/** Scaffold content of the Ask inbox: tabs, then a loading, empty or filled list of asks. */
internal class AskInboxScreen2(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val tabDelegate: MutableState<String>,
    private val asksDelegate: MutableState<List<Ask>?>,
    private val answeringDelegate: MutableState<Ask?>,
    private val reloadDelegate: MutableIntState
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        val q = Modifier.fillMaxSize().padding(pad)
        val f = 16.dp
        val paddingValues = PaddingValues(f, f, f, f)
        val arrangement = Arrangement.spacedBy(10.dp)
        // The builder captures the holders, not their values, so it reads the current tab and asks
        // each time the column runs it, and a replaced asks list shows up on the next
        // recomposition.
        val buildInbox: LazyListScope.() -> Unit = buildInbox(scope, ctx, reloadDelegate)
        LazyColumn(
            modifier = q,
            contentPadding = paddingValues,
            verticalArrangement = arrangement,
            content = buildInbox
        )
    }

    private fun buildInbox(
        scope: CoroutineScope,
        context: Context,
        reload: MutableIntState
    ): LazyListScope.() -> Unit = {
        item { buildTabs(tabDelegate) }
        val list = asksDelegate.value
        if (list == null) {
            // asks are still loading
            item { CircularProgressIndicator() }
        } else if (list.isEmpty()) {
            item { emptyAskContent(tabDelegate) }
        } else {
            // Keying by id keeps each row's remembered state with its ask when items move or are
            // removed; ids must be unique in the list, or LazyColumn throws.
            items(list, key = { it.id }) { ask ->
                askRow(ask, scope, context, answeringDelegate, reload)
            }
        }
    }
}
