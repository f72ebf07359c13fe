/*
 * Draws one row of a Current's post list inside a lazy list. The post at the given index goes to
 * VideoRow, and the row's slot is filled by videoRowSlot, which receives the screen's shared state
 * holders.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope

class CurrentItemContent(
    private val items: List<Post>,
    private val posts: List<Post>,
    private val mine: Boolean,
    private val scope: CoroutineScope,
    private val id: String,
    private val ctx: Context,
    private var reorderDelegate: MutableState<Boolean>,

    private val info: CurrentInfo,
    private var dataDelegate: MutableState<Pair<CurrentInfo, List<Post>>?>,
    private var reloadDelegate: MutableIntState,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        // i must be a valid index into items, because an index outside it throws.
        val p = items[i]
        // The action is remembered with the post and the whole list as keys, so it is rebuilt only
        // when one of them changes.
        VideoRow(p, action = remember(p, posts) { VideoRowAction(p, posts) }) {
            videoRowSlot(mine,scope,id,p,ctx,reorderDelegate,i,posts,info,dataDelegate,reloadDelegate)
        }
    }
}
