/*
 * Immutable ping details; userId may be null, and reach and liveDelivered are Long counts.
 */
package com.dranevia.social.ui.engage

data class EngPingInfo(
    val id: String,
    val title: String,
    val body: String,
    val app: String,
    val audience: String,
    val userId: String?,
    val sendAt: Long,
    val status: String,
    val reach: Long,
    val liveDelivered: Long,
)
