/*
 * Describes one user: id, names, createdAt, engagement strings and a creator flag.
 */
package com.dranevia.social.ui.engage

data class AltUser(
    val id: String, val username: String, val name: String, val createdAt: Long,
    val engagement: List<String>, val creator: Boolean,
)
