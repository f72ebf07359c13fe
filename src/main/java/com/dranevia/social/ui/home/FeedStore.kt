/*
 * Caches one FeedState per key, so posts and scroll position persist across compositions until
 * drop removes the entry.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Post

/** Keyed store of [FeedState]s that outlive [PostFeed]'s composition; an entry stays
 *  until it is [drop]ped. */
internal object FeedStore {
    private val map = HashMap<String, FeedState>()

    /**
     * The loader is used only on the first lookup of a key; later calls get the existing state
     * with its original loader.
     */
    operator fun get(key: String, loader: suspend (Boolean, List<Post>) -> List<Post>): FeedState = map.getOrPut(key){FeedState(loader)}

    fun drop(key: String) {map.remove(key)}
}
