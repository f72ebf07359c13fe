/*
 * MoveDownAction swaps the chosen id with the one below it. It shows the result through data
 * before it launches patchCurrentOrderDown with the new order.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.ui.engage.CurrentInfo

// Moves the post at [i] one place down, updates the shown list and saves the new order.
internal class MoveDownAction(
    private val i: Int,
    private val posts: List<Post>,
    private val info: CurrentInfo,
    private val scope: CoroutineScope,
    private val data: MutableState<Pair<CurrentInfo, List<Post>>?>,
    private val id: String,
) : (() -> Unit) {
    override fun invoke() {
        // The last item cannot move down. For an empty list lastIndex is -1, so every call returns
        // here.
        if (i >= posts.lastIndex) return
        val newIds = posts.map { it.id }.toMutableList()
        val item = newIds.removeAt(i)
        // Example: i = 0 in [a, b, c] removes a and inserts it at 1, giving [b, a, c].
        newIds.add(i + 1, item)
        val newPosts = newIds.mapNotNull { nid -> posts.firstOrNull { p -> p.id == nid } }
        data.value = Pair(info, newPosts)
        scope.launch { patchCurrentOrderDown(id, newIds) }
    }
}
