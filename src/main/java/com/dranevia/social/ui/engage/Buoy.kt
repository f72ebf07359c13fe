package com.dranevia.social.ui.engage

/** A chapter: the time in seconds it begins and its title. */
data class Buoy(val t: Double, val title: String)
