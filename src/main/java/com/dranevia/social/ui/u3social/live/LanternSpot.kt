/*
 * Immutable per-user entry. uid, until, acc and at are required, while avatar, msgId, lat, lng,
 * hdg, spd, batt and app may be null.
 */
package com.dranevia.social.ui.u3social.live

data class LanternSpot(
    val uid: String,
    val name: String,
    val username: String,
    val avatar: String?,
    val until: Long,
    val msgId: String?,
    val mine: Boolean,
    val lat: Double?,
    val lng: Double?,
    val acc: Double,
    val at: Long,
    val hdg: Double?,
    val spd: Double?,
    val batt: Int?,
    val app: String?,
)
