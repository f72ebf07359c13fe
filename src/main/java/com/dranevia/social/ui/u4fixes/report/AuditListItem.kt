/*
 * Renders one audit-log entry, chosen by its index in the list, as a clickable LogRow that opens
 * the entry's case target. It also defines an index-based content-type adapter that applies f to
 * items[i].
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

private class ItemContentTypeLookup(
    private val f: (Any?) -> Any?,
    private val items: List<Map<String, Any?>>,
) : (Int) -> Any? { override fun invoke(i: Int): Any? = f(items[i]) }

@Composable
private fun LazyItemScope.AuditListItem(items: List<Map<String, Any?>>, i: Int) {
    val e = items[i]
    // remember(e) keeps the same AuditTargetOpen instance across recompositions until the entry
    // map itself changes.
    Column(
        Modifier.clickable(onClick = remember(e) { AuditTargetOpen(e) }),
        Arrangement.Top,
        Alignment.Start,
    ) { LogRow(e) }
}
