/*
 * Chooses the page body from the loaded result in d: null means it is still loading, an empty
 * items list means there is nothing to show, and otherwise a lazy list fills the remaining column
 * height. The companion helpers build the rows, keying them by removal id and sharing one
 * ModDeletesItemContent across all indexes. The scope, context and tick pass unchanged down to
 * each row's restore action.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.EmptyState
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the removed-messages page: a spinner while [d] is still
 * loading, an empty state when nothing was removed, else the list of
 * removals.
 */
class ModDeletesPage(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val d: MutableState<Map<String, Any?>?>,
    private val tick: MutableIntState,
) {

    @Composable
    operator fun invoke(
        pageScope: ColumnScope,
    ) {
        // Reading d.value here subscribes this composable, so replacing the result recomposes the
        // page.
        val r = d.value
        // Each entry is converted with map() here, which the row's cast depends on.
        val items = list(r?.get("items"))
            .map { map(it) }
        // The null check comes first, so while loading the spinner shows whatever items holds.
        if (r == null) {
            Box(modifier = Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (items.isEmpty()) {
            EmptyState("Nothing removed", "Messages removed from a reported chat show up here.")
        } else {
            // weight(1f) is only available in ColumnScope, hence with(pageScope), which lets the
            // list take the leftover height.
            LazyColumn(
                modifier = with(pageScope) { Modifier.weight(1f) },
            ) {
                ModDeletesPage.populateLazyColumn(items, r, scope, ctx, tick, this@LazyColumn)
            }
        }
    }

    companion object {
        /**
         * Row key: the removal's id, or an empty string when it has none.
         */
        private fun itemKey(it: Map<String, Any?>): String {
            return str(it["id"]).orEmpty()
        }

        /**
         * Adds one row per removal, keyed by [itemKey].
         */
        private fun populateLazyColumn(
            items: List<Map<String, Any?>>,
            r: Map<String, Any?>,
            scope: CoroutineScope,
            ctx: Context,
            tick: MutableIntState,
            lazyListScope: LazyListScope,
        ) {
            val key: (Map<String, Any?>) -> String = { itemKey(it) }
            // Created once per call and invoked with each index, so all rows read from the same
            // items list and r.
            val itemContent = ModDeletesItemContent(items, r, scope, ctx, tick)
            // Count, key and content type are all index-based, matching the adapters that look
            // items up by position.
            lazyListScope.items(
                items.size,
                ModDeletesKeyAt(key, items),
                ModDeletesContentTypeAt(ModDeletesNullKey, items),
            ) { itemContent(this, it) }
        }
    }
}
