/*
 * Holds a poll's options, vote tally, total and end time; open is recomputed against the system
 * clock on every read, so it can change with no field changing.
 */
package com.dranevia.social.ui.engage

data class BPoll(
    val options: List<String>, val tally: Map<String, Long>,
    val total: Long, val endsAt: Long, val closed: Boolean,
) {
    /** Open for more votes — flag unset and the timer hasn't run out. */
    val open: Boolean get() = !closed && endsAt > System.currentTimeMillis()
}
