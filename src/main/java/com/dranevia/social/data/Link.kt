package com.dranevia.social.data

/** A labeled link. */
data class Link(val label: String, val url: String)
