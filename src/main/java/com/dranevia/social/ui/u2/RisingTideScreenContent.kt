/*
 * Renders a ranked feed as one lazy list. A kind picker row comes first. Below it the list shows a
 * skeleton while items is null, an empty state when it is empty, and otherwise one row per post.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.PostCard

/**
 * Rising Tide screen content: a kind picker above a ranked list. Each row is a tinted rank
 * label next to a card, with an accent for the top 3.
 */
@Composable
internal fun RisingTideScreen(
    pad: PaddingValues,
    kinds: List<Pair<String, String>>,
    kind: MutableState<String>,
    items: MutableState<List<Pair<*, Post>>?>,
) {
    // The 48dp bottom content padding adds space after the last row, on top of the outer screen
    // padding.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(pad),
        contentPadding = PaddingValues(bottom = 48.dp),
    ) {
        item { RisingTideKindPicker(kinds, kind) }
        // Items are read once here, and the when below chooses what follows the picker from this
        // value.
        val list = items.value
        when {
            // Null means nothing is loaded yet, while an empty list means a load returned no
            // posts, so each case gets its own placeholder.
            list == null -> item { InkSectionSkeleton() }
            list.isEmpty() -> item { InkSectionEmptyState() }
            else -> itemsIndexed(list, key = { _, pair -> pair.second.id }) { index, (_, post) ->
                val rank = index + 1
                // Rank is the index plus 1: index 0 shows 1, and index 2 shows 3 with the top
                // color, while index 3 shows 4 with the other color. Rows are keyed by post id, so
                // every id in the list must be unique.
                Row(Modifier.padding(top = 6.dp)) {
                    Text(
                        text = "$rank",
                        modifier = Modifier
                            .size(40.dp)
                            .padding(start = 14.dp, top = 14.dp),
                        color = if (rank <= 3) MaterialTheme.colorScheme.a else MaterialTheme.colorScheme.s,
                        fontWeight = FontWeight.k0,
                        style = MaterialTheme.typography.g,
                    )
                    // Weight 1f gives the card all the width left beside the fixed 40dp rank
                    // label.
                    PostCard(post, Modifier.weight(1f).padding(end = 12.dp))
                }
            }
        }
    }
}
