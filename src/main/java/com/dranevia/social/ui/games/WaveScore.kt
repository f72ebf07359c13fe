/*
 * One leaderboard row: rank, score, and the player's name, username, optional avatar and uid.
 */
package com.dranevia.social.ui.games

data class WaveScore(
    val rank: Int,
    val score: Long,
    val name: String,
    val username: String,
    val avatar: String?,
    val uid: String,
)
