/*
 * Immutable state whose derived flags re-read the current clock on every access.
 */
package com.dranevia.social.ui.u3social.live

data class LiveMe(
    val sharing: Boolean = false,
    val submerged: Boolean = false,
    val liveUntil: Long = 0L,
    val lanterns: List<LanternLit> = emptyList(),
    val next: Int = 0,
) {
    val live get() = liveUntil > System.currentTimeMillis()
    val active get() = until > System.currentTimeMillis()

    /**
     * The latest of liveUntil and every lantern's until, or just liveUntil when there are no
     * lanterns.
     */
    val until: Long get() = maxOf(liveUntil, lanterns.maxOfOrNull { it.until } ?: 0L)
}
