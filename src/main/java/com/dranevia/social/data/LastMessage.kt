package com.dranevia.social.data

/** A peek of the newest message in a conversation. */
data class LastMessage(val text: String, val senderId: String, val at: Long, val type: String)
