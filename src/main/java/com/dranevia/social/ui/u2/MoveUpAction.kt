/*
 * MoveUpAction swaps the chosen id with the one above it. It shows the reordered posts through
 * data at once, then launches patchCurrentOrder with the new order.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.ui.engage.CurrentInfo

// Moves the post at [i] one place up, updates the shown list and saves the new order.
internal class MoveUpAction(
    private val i: Int,
    private val posts: List<Post>,
    private val info: CurrentInfo,
    private val scope: CoroutineScope,
    private val data: MutableState<Pair<CurrentInfo, List<Post>>?>,
    private val id: String,
) : (() -> Unit) {
    override fun invoke() {
        // Index 0 is already at the top, so nothing changes.
        if (i <= 0) return
        val newIds = posts.map { it.id }.toMutableList()
        val item = newIds.removeAt(i)
        // Example: i = 2 in [a, b, c] removes c and inserts it at 1, giving [a, c, b].
        newIds.add(i - 1, item)
        val newPosts = newIds.mapNotNull { nid -> posts.firstOrNull { p -> p.id == nid } }
        data.value = Pair(info, newPosts)
        scope.launch { patchCurrentOrder(id, newIds) }
    }
}
