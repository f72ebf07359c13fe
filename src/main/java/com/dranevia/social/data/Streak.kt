/*
 * Tracks a streak by local day, where zone is a minute offset from UTC added to epoch milliseconds
 * before dividing by a day.
 */
package com.dranevia.social.data

/**
 * Example: with zone 60 and now at 23:30 UTC, today() is the next epoch day and endsAt() is 23:00
 * UTC of it. A shieldAt of zero or less counts as always ready.
 */
data class Streak(
    val count: Long,
    val lastDay: Long,
    val days: Map<String, Long>,
    val zone: Int = 0,
    val shieldAt: Long = 0L,
) {
    /** epoch-day shifted by the zone offset in minutes */
    fun today(now: Long = System.currentTimeMillis()): Long =
        Math.floorDiv(now + zone * 60_000L, 86_400_000L)

    /** end of the current local day */
    fun endsAt(now: Long = System.currentTimeMillis()): Long =
        (today(now) + 1) * 86_400_000L - zone * 60_000L

    /** shield cooldown of 30 days */
    fun shieldReady(now: Long = System.currentTimeMillis()): Boolean =
        shieldAt <= 0L || now - shieldAt >= 30 * 86_400_000L
}
