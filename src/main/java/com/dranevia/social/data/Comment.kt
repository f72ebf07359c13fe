/*
 * Holds one comment as an immutable value; the companion's of turns a loosely typed map into it,
 * reading top-level fields, the nested counts map and the viewer's vote, and keeps the whole
 * source map in extra.
 */
package com.dranevia.social.data

/**
 * myVote, postId and extra have defaults only for direct construction; of always sets all three.
 */
data class Comment(
    val id: String,
    val authorId: String,
    val author: Snap,
    val text: String,
    val parentId: String?,
    val depth: Int,
    val createdAt: Long,
    val editedAt: Long,
    val up: Long,
    val down: Long,
    val score: Long,
    val replies: Long,
    val deleted: Boolean,
    val pinned: Boolean,
    val removed: Boolean,
    val gif: String?,
    val myVote: Int = 0,
    val postId: String = "",
    val extra: Map<String, Any?> = emptyMap()
) {
    companion object {
        // Builds a comment from a raw map; null when the map or its id is missing.
        fun of(m: Map<String, Any?>?): Comment? {
            m ?: return null
            // Only id is required; authorId, text and postId become an empty string whenever s
            // gives null, while parentId and gif keep null.
            val id = s(m, "id") ?: return null
            // The up, down, score and replies tallies all come from this one nested counts map,
            // not the top level.
            val c = map(m["counts"])
            return Comment(
                id = id,
                authorId = s(m, "authorId") ?: "",
                author = Snap.of(m["author"]),
                text = s(m, "text") ?: "",
                parentId = s(m, "parentId"),
                depth = long_(m["depth"]).toInt(),
                createdAt = ms(m["createdAt"]),
                editedAt = ms(m["editedAt"]),
                up = long_(c["up"]),
                down = long_(c["down"]),
                score = long_(c["score"]),
                replies = long_(c["replies"]),
                deleted = b(m, "deleted"),
                pinned = b(m, "pinned"),
                removed = b(m, "removed"),
                gif = s(m, "gif"),
                myVote = long_(map(m["my"])["vote"]).toInt(),
                postId = s(m, "postId") ?: "",
                extra = m,
            )
        }
    }
}
