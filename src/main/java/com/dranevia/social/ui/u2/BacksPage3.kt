/*
 * Shows a three-column lazy grid of posts derived from an original post, topped by a full-width
 * header. BacksGrid hosts the grid and hands the current backs list to backsPage. backsPage always
 * adds the header first, then adds a loading placeholder, an empty message, or one tile per post.
 * The header reads orig and kind, and tapping a chip writes a new value into kind. The grid itself
 * never filters backs by kind. Tapping the original card or a tile calls openShorts with "remix".
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.Empty
import com.dranevia.social.ui.engage.ShortTile
import com.dranevia.social.ui.engage.openShorts
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.url

/**
 * Reads backs.value inside the grid's content lambda, so a change to that state rebuilds the grid
 * items.
 */
@Composable
internal fun BacksGrid(
    pad: PaddingValues,
    orig: MutableState<Post?>,
    kind: MutableState<String>,
    backs: MutableState<List<Post>?>,
) {
    // The full-width rows below use GridItemSpan(3), so they must change with this column count.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().padding(pad),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        backsPage(backs.value, orig, kind)
    }
}

private fun LazyGridScope.backsGridHeader(
    orig: MutableState<Post?>,
    kind: MutableState<String>,
) {
    // Full-width header: optional card for the original post, then the kind filter chips.
    item(span = { GridItemSpan(3) }) {
        Column {
            // The card appears only when orig holds a post; tapping it opens a list holding just
            // the original's id, with null as the start id.
            orig.value?.let { o ->
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainerLow)
                        .clickable { openShorts(listOf(o.id), null, "remix") }
                        .padding(10.dp), verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The thumbnail comes from the first media item; a post with no media passes a
                    // null url.
                    RemoteImage(
                        url = o.media.firstOrNull()?.let { url(it, true) },
                        modifier = Modifier.size(44.dp, 64.dp).clip(RoundedCornerShape(8.dp)),
                    )
                    Spacer(Modifier.width(10.dp))
                    Column(Modifier.weight(1f)) {
                        Text("Original by @${o.author.username}", style = MaterialTheme.typography.titleSmall)
                        // Blank or whitespace-only text falls back to the label "Short".
                        Text(o.text.takeIf { it.isNotBlank() } ?: "Short", color = MaterialTheme.colorScheme.onSurfaceVariant,
                          style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
                Spacer(Modifier.height(10.dp))
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each pair is a filter value and its label; a chip is selected only when
                // kind.value equals its value exactly, so "tandem" highlights Tandem and any
                // unlisted value selects none.
                listOf("all" to "All", "back" to "Ripple Backs", "tandem" to "Tandem", "splice" to "Splice")
                    .forEach { (v, l) ->
                        Chip(l, kind.value == v, { kind.value = v })
                    }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

internal fun LazyGridScope.backsPage(
    backs: List<Post>?,
    orig: MutableState<Post?>,
    kind: MutableState<String>,
) {
    // The header is added before any state check, so it stays the first item even while loading.
    backsGridHeader(orig, kind)
    // Null means not loaded yet and an empty list means loaded with no results. Otherwise each
    // tile is keyed by post id, so ids must be unique. Tapping a tile passes every back id in list
    // order plus the tapped post's id as the start.
    if (backs == null) {
        item(span = { GridItemSpan(3) }) { androidx.compose.material3.LinearProgressIndicator(Modifier.fillMaxWidth().padding(16.dp)) }
    } else if (backs.isEmpty()) item(span = { GridItemSpan(3) }) { Empty("No Backs yet") }
    else items(backs, key = { it.id }) { p ->
        ShortTile(p) { openShorts(backs.map { it.id }, p.id, "remix") }
    }
}
