package com.dranevia.social.ui.u3social.map

/** A pinned spot on the map. */
data class MapPin(val id: String, val lat: Double, val lng: Double)
