/*
 * Per-type notification switches, where a missing key means enabled, plus pause, quiet hours and
 * digest flags.
 */
package com.dranevia.social.data

import kotlinx.serialization.Serializable

@Serializable data class NotificationSettings(
    val push: Map<String, Boolean> = emptyMap(),
    val inApp: Map<String, Boolean> = emptyMap(),
    val pauseAll: Boolean = false,
    val quiet: QuietHours = QuietHours(),
    val emailDigest: Boolean = false,
) {
    fun inAppOn(t: String) = inApp[t] ?: true
    /**
     * With default settings, pushOn("dislike") is false.
     */
    fun pushOn(t: String) = push[t] ?: (t != "dislike")      // every channel opt-out EXCEPT dislikes
}
