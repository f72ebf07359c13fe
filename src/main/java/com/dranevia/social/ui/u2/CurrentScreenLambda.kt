/*
 * Draws the body of a single Current screen from its loaded pair of info and posts. Until the pair
 * arrives, it shows an error state or a loading view. Once the pair is loaded, it shows a lazy
 * column with a header, an empty card when there are no posts, and one row for each post.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.EmptyState
import kotlinx.coroutines.CoroutineScope

internal class CurrentScreenLambda(
    private val d: Pair<CurrentInfo, List<Post>>?,
    private val mine: Boolean,
    private val scope: CoroutineScope,
    private val id: String,
    private val ctx: Context,
    private var errDelegate: MutableState<String?>,
    private var reorderDelegate: MutableState<Boolean>,
    private var dataDelegate: MutableState<Pair<CurrentInfo, List<Post>>?>,
    private var reloadDelegate: MutableIntState,
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // A null pair means the data is not loaded yet. errDelegate then decides between showing
        // the failure and showing loading: a non-null message means the load failed.
        if (d == null) {
            val loadError = errDelegate.value
            if (loadError != null) {
                EmptyState(
                    title = "Can't open this Current",
                    body = loadError,
                    modifier = Modifier
                        .padding(pad),
                )
            } else {
                Loading(pad)
            }
            return
        }
        val info = d.first
        val posts = d.second
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(bottom = 48.dp),
        ) {
            item {
                currentHeaderContent(info, posts)
            }
            // The empty card is an extra item, and the header stays above it. With no posts,
            // itemsIndexed adds nothing after the card.
            if (posts.isEmpty()) {
                item { itemEmptyCard() }
            }
            // One instance serves every row in this list. posts is passed as both the indexed list
            // and the full list.
            val itemContent = CurrentItemContent(posts,posts,mine,scope,id,ctx,reorderDelegate,info,dataDelegate,reloadDelegate)
            itemsIndexed(
                posts,
                key = { i, p -> itemKey(i, p) },
            ) { i, _ -> itemContent(this, i) }
        }
    }

    companion object {
        /**
         * Rows are keyed by post id, so Compose keeps each row's state when posts move. The index
         * is ignored, so ids must be unique within posts, because lazy lists reject duplicate
         * keys.
         */
        fun itemKey(i: Int, p: Post) = p.id
    }
}
