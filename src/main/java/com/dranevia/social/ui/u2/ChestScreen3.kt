/*
 * Renders the posts in one Chest. A null list shows the shared loading view, an empty list shows
 * an italic placeholder, and otherwise each post becomes a PostCard in a lazy list.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.engage.Loading

private fun LazyListScope.buildChestList(list: List<Post>) {
    if (list.isEmpty()) {
        item { Text("Nothing in this Chest.", Modifier.padding(16.dp), fontStyle = FontStyle.Italic) }
    } else {
        // Keying by p.id keeps each card's state with its post when the list changes; ids must be
        // unique, as LazyColumn requires distinct keys.
        items(list, key = { p -> p.id }) { p -> PostCard(p, Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) }
    }
}

// Chest contents; shows the loading state until the list has arrived.
@Composable
fun ChestScreen3(pad: PaddingValues, items: List<Post>?) {
    // Null means the list has not arrived yet, which is kept apart from an empty list that shows
    // the placeholder instead.
    if (items == null) {
        Loading(pad)
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(pad),
        contentPadding = PaddingValues(bottom = 48.dp),
    ) {
        buildChestList(items)
    }
}
