package com.dranevia.social.data

/** The signed-in viewer's standing in the community. */
data class CommunityMine(
    val member: Boolean = false,
    val mod: Boolean = false,
    val banned: Boolean = false,
    val requested: Boolean = false,
)
