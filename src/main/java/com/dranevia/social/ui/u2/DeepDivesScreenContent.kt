/*
 * Renders the feed body from caller-owned mutable states. A null item list means nothing has
 * loaded yet, so either an error message or a loading indicator is shown. Once the list is set, a
 * lazy column shows the optional sort row, an empty label, one card per post and a load-more row.
 * The sort, cursor and itemsState holders are passed on to these rows.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PostCard

// Scaffold body of [DeepDivesScreen]: error or loading state until the posts arrive, then the list.
@Composable
internal fun DeepDivesScreenContent(
    pad: PaddingValues,
    uid: String?,
    itemsState: MutableState<List<Post>?>,
    errState: MutableState<String?>,
    sort: MutableState<String>,
    cursor: MutableState<Any?>,
) {
    val items = itemsState.value
    // Null marks "not loaded" as distinct from an empty list, which goes to the list branch and
    // shows the empty label.
    if (items == null) {
        val localErr = errState.value
        // errState only matters while items is null; once a list exists, any error is ignored.
        if (localErr != null) EmptyState(
            "Couldn't load",
            localErr,
            Modifier.padding(pad),
        ) else Loading(pad)
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(bottom = 96.dp),
        ) {
            // The sort row is only shown when no user is given.
            if (uid == null) {
                item { SelectSortRow(sort) }
            }
            if (items.isEmpty()) item { EmptyListLabel() }
            // LazyColumn keys must be unique, so each post id may appear only once in items.
            items(items, key = { it.id }) { post ->
                PostCard(post, Modifier.padding(horizontal = 12.dp, vertical = 6.dp))
            }
            // Another page is available while a cursor is set.
            if (cursor.value != null) item { LoadMoreRow(uid, items, cursor, sort, itemsState) }
        }
    }
}
