/*
 * Drives the owner endpoints for deleting and paging a user's posts, either by sweeping everything
 * of one kind in repeated server batches or by sending explicit ids in groups, with running totals
 * passed to a progress callback. Responses are loose maps, and missing or non-numeric counts read
 * as zero.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.Api
import com.dranevia.social.data.Feeds

/** Owner tools to list and delete a user's posts. */
object OwnerDeleteData {
    /** A lightweight post summary shown in the owner's per-user post list. */
    data class Item(val id: String, val type: String, val createdAt: Long, val views: Long, val likes: Long, val text: String, val mediaCount: Int)

    /**
     * Deletes all of a user's posts of the given [kind], looping server-side batches until none are left
     * (at most 500 calls). Returns the total number deleted. [onProgress] reports the running total.
     */
    suspend fun deleteAll(uid: String, kind: String, onProgress: (Int) -> Unit): Int {
        var total = 0
        repeat(500) {
            val body = mapOf("uid" to uid, "all" to true, "kind" to kind)
            val r = Api.map(Api.post("/v1/owner/posts/delete", body)) ?: emptyMap()
            val n = (r["deleted"] as? Number)?.toInt() ?: 0
            total += n; onProgress(total)
            // Stops when a batch deletes nothing or the server reports none left; a missing left
            // count reads as zero, so a response without it ends the loop after one batch.
            if (n == 0 || ((r["left"] as? Number)?.toInt() ?: 0) == 0) return total
        }
        return total
    }

    /** Deletes the given posts by id, 20 per request. Returns how many were deleted. */
    suspend fun deleteIds(ids: List<String>, onProgress: (Int) -> Unit): Int {
        var total = 0
        for (chunk in ids.chunked(20)) {
            val r = Api.map(Api.post("/v1/owner/posts/delete", mapOf("ids" to chunk))) ?: emptyMap()
            // For 45 ids the chunks are 20, 20 and 5; a response lacking deleted adds zero to the
            // total.
            total += (r["deleted"] as? Number)?.toInt() ?: 0
            // Drop the deleted posts from the local feeds.
            chunk.forEach { Feeds.forget(it) }
            onProgress(total)
        }
        return total
    }

    /** Lists a page of a user's posts of the given [kind], starting at [cursor] if given. Returns the items, the next cursor and the total. */
    suspend fun list(uid: String, kind: String, cursor: String?): Triple<List<Item>, String?, Int> {
        // The cursor is added as an extra query parameter only when one is given, so a null cursor
        // requests the first page.
        val cq = cursor?.let { "&cursor=$it" } ?: ""
        val resp = Api.get("/v1/owner/users/$uid/posts?kind=$kind$cq")
        val r = Api.map(resp) ?: emptyMap()
        val items = Api.items(resp).map {
            Item(
                id = it["id"] as String, type = (it["type"] as? String) ?: "text",
                createdAt = (it["createdAt"] as? Number)?.toLong() ?: 0L,
                views = (it["views"] as? Number)?.toLong() ?: 0L, likes = (it["likes"] as? Number)?.toLong() ?: 0L,
                text = (it["text"] as? String) ?: "", mediaCount = (it["mediaCount"] as? Number)?.toInt() ?: 0,
            )
        }
        // The cursor is null when the response lacks a string cursor, and the total defaults to
        // zero.
        return Triple(items, r["cursor"] as? String, (r["total"] as? Number)?.toInt() ?: 0)
    }
}
