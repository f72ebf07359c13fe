package com.dranevia.social.ui.engage

// One invite code and its usage state.
data class InviteCode(
    val code: String,
    val dev: Boolean,
    val stamp: Boolean,
    val ribbons: List<String>,
    val flair: List<String>,
    val maxUses: Int,
    val uses: Int,
    val expiresAt: Long,
    val note: String,
    val revoked: Boolean,
    val usable: Boolean,
)
