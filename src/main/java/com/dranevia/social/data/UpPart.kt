/*
 * Serializable pairing of a part number with its etag string.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
data class UpPart(
    val partNumber: Int,
    val etag: String,
)
