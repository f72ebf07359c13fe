/*
 * Holds a poll's options, per-option counts, total and closing state, built through of() from a
 * loosely typed map.
 */
package com.dranevia.social.data

data class Poll(
    val options: List<String>, val tally: Map<String, Long>, val total: Long,
    val endsAt: Long, val closed: Boolean,
) {
    /**
     * Both conditions must hold: a poll past endsAt reads as not open even when closed is false.
     */
    val open get() = !closed && endsAt > System.currentTimeMillis()
    companion object {
        fun of(o: Any?): Poll? {
            // An empty map returns no Poll, so callers get null rather than a poll with empty
            // fields.
            val m = o.map(); if (m.isEmpty()) return null
            return Poll(
                options = m["options"].list().map { it.str().orEmpty() },
                tally = m["tally"].map().mapValues { (_, v) -> v.long() },
                total = m["total"].long(), endsAt = m["endsAt"].ms(), closed = m["closed"].bool(),
            )
        }
    }
}
