package com.dranevia.social.ui.engage

import com.dranevia.social.data.Media
import com.dranevia.social.data.Snap

/** A post: text, optionally attached media and an optional poll. */
data class Bulletin(
    val id: String,
    val authorId: String,
    val author: Snap,
    val text: String,
    /** Attached media. Empty = text-only. */
    val media: List<Media>,
    val poll: BPoll?,
    val likes: Long,
    /** Number of comments on this post. */
    val comments: Long,
    val createdAt: Long,
    /** Last edit time. */
    val editedAt: Long,
    val removed: Boolean,
    /** Whether the viewer has liked it. */
    val liked: Boolean,
    /** The viewer's poll choice, or null. */
    val pollVote: Int?,
)
