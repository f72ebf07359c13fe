/*
 * Holds the fields of one post as a serializable value, with nullable or defaulted entries for the
 * optional parts.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

/**
 * When decoding, properties with defaults may be absent and take those defaults, while id, type
 * and visibility have none and must be present.
 */
@Serializable
data class PostSpec(
    val id: String,
    val type: String,
    val text: String = "",
    val title: String = "",
    val body: String = "",
    val visibility: String,
    val communityId: String? = null,
    val replyTo: String? = null,
    val quoteOf: String? = null,
    val nsfw: Boolean = false,
    val spoiler: Boolean = false,
    val flair: String? = null,
    val extraTags: List<String> = emptyList(),
    val hideCounts: Boolean = false,
    val limitReplies: String = "everyone",
    val link: String? = null,
    val poll: List<String>? = null,
    val pollHours: Int = 24,
    val cf: List<String> = emptyList(),
    val u2: String? = null,
)
