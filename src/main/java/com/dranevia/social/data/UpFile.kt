/*
 * Holds one file's media details and its upload progress in a single kotlinx.serialization record,
 * with the progress fields mutable.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

/**
 * Only path, mime and kind lack defaults, so a new entry starts with zeros, nulls, an empty parts
 * list and done set to false.
 */
@Serializable
data class UpFile(
    val path: String,
    val mime: String,
    val kind: String,
    val w: Int = 0,
    val h: Int = 0,
    val dur: Double = 0.0,
    val alt: String? = null,
    val thumbPath: String? = null,
    var key: String? = null,
    var b: String? = null,
    /** Multipart upload state. */
    var uploadId: String? = null,
    var partSize: Long = 0,
    var parts: MutableList<UpPart> = mutableListOf(),
    var done: Boolean = false,
    var thumbKey: String? = null,
    var thumbB: String? = null,
)
