/*
 * A chat member or channel owner as the chat payload carries it: identity, badges and last
 * activity, with showActivity false when the member hides their activity status.
 */
package com.dranevia.social.data

data class MemberUser(
    val id: String,
    val username: String,
    val displayName: String,
    val avatar: String?,
    val badges: Badges,
    val lastActive: Long,
    val showActivity: Boolean,
)
