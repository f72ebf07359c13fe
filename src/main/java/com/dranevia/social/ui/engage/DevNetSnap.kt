package com.dranevia.social.ui.engage

/** A snapshot of API traffic: call and error counts plus the latest calls. */
data class DevNetSnap(
    val calls: Long = 0,
    val errors: Long = 0,
    val last: List<DevNetCall> = emptyList(),
)
