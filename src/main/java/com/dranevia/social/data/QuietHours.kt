package com.dranevia.social.data

import kotlinx.serialization.Serializable

/**
 * A user's quiet hours window. [start] and [end] are minutes after midnight; [tzOffsetMin] is the
 * time zone offset in minutes.
 */
@Serializable
data class QuietHours(
    val on: Boolean = false,
    val start: Int = 22 * 60,   // default 22:00
    val end: Int = 7 * 60,      // default 07:00
    val tzOffsetMin: Int = 0,
)
