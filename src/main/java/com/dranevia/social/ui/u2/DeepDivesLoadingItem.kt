/*
 * Builds the spinner row at the end of the deep dives list, and this row also drives paging. Each
 * time it composes with a new cursor, it runs loadDeepDivesPage. That call's cursor write then
 * changes the effect key and starts the following fetch while the row stays composed.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post

class DeepDivesLoadingItem(
    private val uid: String?,
    private val list: List<Post>,
    private val cursor: MutableState<String?>,
    private val sort: MutableState<String>,
    private val items: MutableState<List<@JvmSuppressWildcards Post>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // Reading cursor during composition subscribes this item to it. When the value changes,
        // LaunchedEffect cancels any running load and starts a new one.
        val cur = cursor.value
        // Fetch the next page whenever the cursor changes, showing a spinner meanwhile.
        LaunchedEffect(cur) {
            // Passes the list captured when this item was built, not the current items.value.
            loadDeepDivesPage(uid, sort, cursor, list, items)
        }
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
    }
}
