package com.dranevia.social.ui.engage

/** One recent request: when it was made, method, path, status code and duration. */
data class DevNetCall(
    val at: Long,
    val method: String,
    val path: String,
    val code: Int,
    val ms: Long,
)
