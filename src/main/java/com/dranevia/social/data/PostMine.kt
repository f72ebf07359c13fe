/*
 * Per-post flags and choices, each defaulting to zero, false, null or empty.
 */
package com.dranevia.social.data

data class PostMine(
    val vote: Int = 0,
    val saved: Boolean = false,
    val reposted: Boolean = false,
    val pollVote: Int? = null,
    val collections: List<String> = emptyList(),
)
