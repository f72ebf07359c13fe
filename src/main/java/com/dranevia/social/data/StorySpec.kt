/*
 * Serializable story to publish; overlays travel as one encoded string, defaulting to an empty
 * array.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
data class StorySpec(
    val id: String,
    val visibility: String,
    val text: String = "",
    val overlays: String = "[]",
    val cf: List<String> = emptyList(),
    val nsfw: Boolean = false,
)
