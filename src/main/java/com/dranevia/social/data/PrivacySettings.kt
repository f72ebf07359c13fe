/*
 * Holds a user's privacy and muting preferences as a serializable value, with defaults that keep
 * every indicator visible and nothing muted or paused.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable
data class PrivacySettings(
    val ghostMode: Boolean = false,
    val readReceipts: Boolean = true,
    val typingIndicator: Boolean = true,
    val activityStatus: Boolean = true,
    val mutedWords: List<String> = emptyList(),
    val mutedTags: List<String> = emptyList(),
    val mutedUsers: List<String> = emptyList(),
    val historyPaused: Boolean = false,
    val mutedChats: List<String> = emptyList(),
)
