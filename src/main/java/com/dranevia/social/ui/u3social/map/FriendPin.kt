package com.dranevia.social.ui.u3social.map

import com.dranevia.social.data.UserProfile

/** A friend currently shown on the map. */
data class FriendPin(
    val user: UserProfile,
    val lat: Double,
    val lng: Double,
    val acc: Double,
    val at: Long,
    val status: MapStatus?,
    val live: Boolean = false,
    val liveUntil: Long = 0,
    val hdg: Double? = null,
    val spd: Double? = null,
    val batt: Int? = null,
    val app: String? = null,
)
