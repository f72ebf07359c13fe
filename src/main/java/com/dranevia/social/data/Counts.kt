/*
 * Holds engagement counters for one item and builds them from an untyped value: of passes the
 * input through map, then reads each counter from its same-named key with long_.
 */
package com.dranevia.social.data

/**
 * Engagement counters for a piece of content.
 */
data class Counts(
    val up: Long = 0,
    val down: Long = 0,
    val score: Long = 0,
    val views: Long = 0,
    val comments: Long = 0,
    val replies: Long = 0,
    val reposts: Long = 0,
    val quotes: Long = 0,
    val saves: Long = 0,
    val shares: Long = 0,
) {
    companion object {
        fun of(o: Any?): Counts {
            val m = map(o)
            // Each key string matches its property name, so a counter added to the class keeps its
            // zero default until it gets a line here.
            return Counts(
                up = long_(m["up"]), down = long_(m["down"]), score = long_(m["score"]),
                views = long_(m["views"]), comments = long_(m["comments"]),
                replies = long_(m["replies"]), reposts = long_(m["reposts"]),
                quotes = long_(m["quotes"]), saves = long_(m["saves"]), shares = long_(m["shares"]),
            )
        }
    }
}
