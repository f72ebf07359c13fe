/*
 * Builds an immutable Post from a loosely typed JSON-style map. The companion factory reads each
 * key, fills absent text fields with defaults, and hands nested objects to the factories of Snap,
 * Counts, Media and Poll. Viewer-specific fields are read from the "my" sub-map into PostMine. A
 * nested "original" map is parsed by the same factory, and the whole input map is kept on extra.
 */
package com.dranevia.social.data

/**
 * Post as read from a plain JSON object. `Post.of` reads the full schema.
 *
 * The original object is retained on [extra], so fields not yet on the
 * struct are still reachable.
 */
data class Post(
    val id: String,
    val type: String,
    val authorId: String,
    val author: Snap,
    val visibility: String,
    val communityId: String?,
    val createdAt: Long,
    val editedAt: Long,
    val counts: Counts,
    val tags: List<String>,
    val mentions: List<String>,
    val nsfw: Boolean,
    val spoiler: Boolean,
    val removed: Boolean,
    val text: String,
    val title: String,
    val body: String,
    val media: List<Media>,
    val poll: Poll?,
    val link: String?,
    val flair: String?,
    val replyTo: String?,
    val threadRoot: String?,
    val quoteOf: String?,
    val repostOf: String?,
    val hideCounts: Boolean,
    val limitReplies: String,
    val pinnedComment: String?,
    val locked: Boolean,
    val feat: Boolean,
    val removedReason: String?,
    val my: PostMine = PostMine(),
    /** Source post embedded under `original`. */
    val original: Post? = null,
    val extra: Map<String, Any?> = emptyMap(),
) {
    /**
     * A post without a "type" key defaults to "text", so it is never short. Any other value also
     * yields false.
     */
    val isShort: Boolean get() = type == "short"

    companion object {
        /**
         * Only a null map or a missing id yields null, and every other field falls back to a
         * default. For example, {"id":"p1"} gives type "text", visibility "public" and
         * limitReplies "everyone".
         */
        fun of(map: Map<String, Any?>?): Post? {
            if (map == null) return null
            // This returns before any nested parsing, so a map without an id builds nothing at
            // all.
            val id = s(map, "id") ?: return null
            // The "my" sub-map is read once here, and all PostMine fields below share it.
            val my = map(map["my"])
            // In PostMine, pollVote stays null unless the stored value is a Number. A fractional
            // value such as 2.7 becomes 2 through toInt.
            return Post(
                id = id,
                type = s(map, "type") ?: "text",
                authorId = s(map, "authorId") ?: "",
                author = Snap.of(map["author"]),
                visibility = s(map, "visibility") ?: "public",
                communityId = s(map, "communityId"),
                createdAt = ms(map["createdAt"]),
                editedAt = ms(map["editedAt"]),
                counts = Counts.of(map["counts"]),
                tags = list(map["tags"]).mapNotNull { str(it) },
                mentions = list(map["mentions"]).mapNotNull { str(it) },
                nsfw = b(map, "nsfw"),
                spoiler = b(map, "spoiler"),
                removed = b(map, "removed"),
                text = s(map, "text") ?: "",
                title = s(map, "title") ?: "",
                body = s(map, "body") ?: "",
                media = list(map["media"]).mapNotNull { Media.of(it) },
                poll = Poll.of(map["poll"]),
                link = s(map, "link"),
                flair = s(map, "flair"),
                replyTo = s(map, "replyTo"),
                threadRoot = s(map, "threadRoot"),
                quoteOf = s(map, "quoteOf"),
                repostOf = s(map, "repostOf"),
                hideCounts = b(map, "hideCounts"),
                limitReplies = s(map, "limitReplies") ?: "everyone",
                pinnedComment = s(map, "pinnedComment"),
                locked = b(map, "locked"),
                feat = b(map, "feat"),
                removedReason = s(map, "removedReason"),
                my = PostMine(
                    long_(my["vote"]).toInt(),
                    bool(my["saved"]),
                    bool(my["reposted"]),
                    (my["pollVote"] as? Number)?.toInt(),
                    list(my["collections"]).mapNotNull { str(it) },
                ),
                original = (map["original"] as? Map<*, *>)?.let {
                    // Each nested "original" map is parsed by this same method, so a source post
                    // without an id leaves original null.
                    @Suppress("UNCHECKED_CAST") of(it as Map<String, Any?>)
                },
                extra = map,
            )
        }
    }
}
