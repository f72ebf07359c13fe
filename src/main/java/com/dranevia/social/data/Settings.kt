/*
 * Names shared by the settings screens: Settings, the synced settings type under its short name,
 * and NOTIF_TYPES, the notification kinds the Notifications page offers a push and an in-app
 * switch for, in the order shown. Each entry pairs the type id the server sends with its label.
 */
package com.dranevia.social.data

/** The synced per-user settings. */
typealias Settings = RippleSettings

/**
 * (type id, label) for every notification kind. NotificationSettings keys its push and in-app
 * switches by these ids.
 */
val NOTIF_TYPES: List<Pair<String, String>> = listOf(
    "like" to "Likes",
    "dislike" to "Dislikes",
    "reply" to "Replies",
    "comment" to "Comments",
    "mention" to "Mentions",
    "follow" to "New followers",
    "follow_request" to "Follow requests",
    "repost" to "Reposts",
    "quote" to "Quotes",
    "dm" to "Messages",
    "story_reply" to "Story replies",
    "snap" to "Snaps",
    "streak" to "Wave streaks",
    "system" to "Verification & safety",
    "announcement" to "Announcements",
    "bell" to "New posts from bell creators",
)
