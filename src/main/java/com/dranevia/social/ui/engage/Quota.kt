package com.dranevia.social.ui.engage

/** Video quota snapshot. */
data class Quota(
    val used: Long,
    val cap: Long,
    val maxSeconds: Int,
    val videos: Long,
    val enabled: Boolean,
)
