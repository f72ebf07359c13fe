/*
 * Maps stored audience ids to entries with display labels. Null or unknown ids fall back to
 * Public.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

/**
 * Post audience.
 */
@Serializable
enum class Visibility(val id: String, val label: String) {
    Public("public", "Public"),
    Unlisted("unlisted", "Unlisted"),
    Followers("followers", "Followers"),
    CloseFriends("closefriends", "Close Friends"),
    Private("private", "Only me");

    companion object {
        fun of(id: String?): Visibility = entries.firstOrNull { it.id == id } ?: Public
    }
}
