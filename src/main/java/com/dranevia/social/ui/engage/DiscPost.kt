/*
 * Decodes a board post and its nested replies from a loosely typed map into one tree, giving the
 * board and text empty-string defaults.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.bool
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.str

/** One message in a board, with its decoded `replies`.
 *  `of` returns null when the map has no id; replies without one are skipped. */
data class DiscPost(
    val id: String,
    val board: String,
    val parentId: String?,
    val author: DiscAuthor,
    val text: String,
    val createdAt: Long,
    val likes: Long,
    val replyCount: Long,
    val pinned: Boolean,
    val locked: Boolean,
    val removed: Boolean,
    val replies: List<DiscPost>,
) {
    companion object {
        fun of(m: Map<String, Any?>): DiscPost? {
            val id = str(m["id"]) ?: return null
            // Each element of replies passes through map and this same of, so nesting is decoded
            // at every level; for example, a post with one reply that holds two replies becomes a
            // tree of three posts, and a reply lacking an id is dropped along with its own
            // replies.
            return DiscPost(
                id = id,
                board = str(m["board"]) ?: "",
                parentId = str(m["parentId"]),
                author = DiscAuthor.of(map(m["author"])),
                text = str(m["text"]) ?: "",
                createdAt = long_(m["createdAt"]),
                likes = long_(m["likes"]),
                replyCount = long_(m["replyCount"]),
                pinned = bool(m["pinned"]),
                locked = bool(m["locked"]),
                removed = bool(m["removed"]),
                replies = list(m["replies"]).mapNotNull { el ->
                    of(map(el))
                },
            )
        }
    }
}
