/*
 * Holds one launch as read from the server: its schedule and server clock, state and visibility,
 * reminder status and count, optional author, poster object and post.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Post
import com.dranevia.social.data.UserProfile

data class LaunchInfo(
    val id: String,
    val uid: String,
    val at: Long,
    val premiere: Boolean,
    val visibility: String,
    val state: String,
    val title: String,
    val serverNow: Long,
    val author: UserProfile?,
    val reminded: Boolean,
    val reminders: Long,
    val posterKey: String?,
    val posterB: String?,
    val dur: Double,
    val post: Post?,
)
