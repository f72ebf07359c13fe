/*
 * Keeps a feed's posts and status in Compose state, so the UI recomposes as loads change them.
 * refresh resets end and reloads from scratch. load either appends a page or replaces the list,
 * ignores calls made while one is running, and records a failure in error instead of throwing.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dranevia.social.data.Post

/** Holds one feed's posts and loading status. [loader] fetches a page, given whether it
 *  paginates and the posts loaded so far. */
internal class FeedState(val loader: suspend (pagination: Boolean, current: List<Post>) -> List<Post>) {
    val posts = mutableStateListOf<Post>()
    val listState = LazyListState(0, 0)
    var loading by (mutableStateOf(false))
    var refreshing by (mutableStateOf(false))
    /**
     * Once set, pagination stops until refresh clears it.
     */
    var end by (mutableStateOf(false))
    var loadedOnce by (mutableStateOf(false))
    var error by (mutableStateOf<String?>(null))

    /**
     * onRefreshStart runs after end is reset and before the load; refreshing becomes false once
     * load returns.
     */
    suspend fun refresh(onRefreshStart: () -> Unit = {}) {
        refreshing = true
        end = false
        onRefreshStart()
        load(pagination = false)
        refreshing = false
    }

    suspend fun load(pagination: Boolean) {
        // A call made while another load is running returns at once and is not queued.
        if (loading || pagination && end) return
        loading = true; error = null
        try {
            val fresh = loader(pagination, posts.toList())
            val ids = posts.map { it.id }.toHashSet()
            val newOnes = fresh.filter { it.id !in ids }
            // Paginating appends only posts not shown yet; a refresh replaces the list, deduplicated by id
            if (pagination) {
                posts.addAll(newOnes)
            } else {
                posts.clear()
                posts.addAll(fresh.distinctBy { it.id })
            }
            // Example: a page of 3 posts that are all already shown leaves newOnes empty, so end
            // is set; an empty result ends the feed in either mode.
            if (fresh.isEmpty() || pagination && newOnes.isEmpty()) end = true
        } catch (e: Exception) {
            // The current posts are kept on failure; only error changes.
            error = e.message
        } finally { loading = false; loadedOnce = true }
    }
}
