package com.dranevia.social.ui.u3social.map

/** A position with accuracy and timestamp. */
data class MapPos(val lat: Double, val lng: Double, val acc: Double, val at: Long)
