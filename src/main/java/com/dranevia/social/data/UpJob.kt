/*
 * Serializable upload job record whose status starts as queued and, like error, can be changed in
 * place after creation.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
data class UpJob(
    val id: String,
    val purpose: String,
    val visibility: String,
    val scope: String,
    val files: List<UpFile>,
    val target: Target,
    val title: String,
    var status: String = "queued",
    var error: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
)
