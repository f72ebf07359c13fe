package com.dranevia.social.ui.u3social.map

/** Share / presence state for the local user. */
data class MapMe(
    val sharing: Boolean = false,
    val audience: String = "mutuals",
    val allow: List<String> = emptyList(),
    val submerged: Boolean = false,
    val ghostUntil: Long = 0,
    val status: MapStatus? = null,
    val keepHours: Int = 8,
)
