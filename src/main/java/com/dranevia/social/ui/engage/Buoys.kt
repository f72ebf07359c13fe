/*
 * Turns timestamped lines of free text into an ordered chapter list, one Buoy per accepted line,
 * with a zero-second start chapter added when the first accepted line begins later.
 */
package com.dranevia.social.ui.engage

/**
 * Chapter buoys parsed from text.
 *
 * Lines like "2:15 — My dì story" become a chapter: time in seconds, leading label
 * punctuation stripped, clipped to 80 chars. Lines at or past a known duration or
 * out of chronological order are skipped; at most 50 chapters are kept, and fewer
 * than 2 yield an empty list.
 */
object Buoys {
    private val line = Regex("""^\s*[\[(]?((?:\d{1,2}:)?\d{1,2}:\d{2})[\])]?\s*[-–—:.|)]?\s*(.{1,100}?)\s*$""")

    /** @param duration length in seconds; the duration check applies only when > 0. */
    fun parse(text: String, duration: Double = 0.0): List<Buoy> {
        val out = ArrayList<Buoy>()
        for (raw in text.lines()) {
            val m = line.find(raw) ?: continue
            val label = m.groupValues[2].trimStart('-', '–', '—', ':', '.', '|', ')', ' ')
            if (label.isBlank()) continue
            // Each colon-separated part shifts the running total by 60, so "1:02:15" folds to
            // (1*60+2)*60+15 = 3735 seconds; a part that fails to parse counts as 0.
            val t = m.groupValues[1].split(':').fold(0.0) { acc, n -> acc * 60 + (n.toIntOrNull() ?: 0) }
            if (duration > 0 && t >= duration) continue       // beyond the known duration
            // Equal times fail this check too, so a repeated timestamp keeps only its first line.
            if (out.isNotEmpty() && t <= out.last().t) continue  // chronology must increase
            out += Buoy(t, label.take(80))
            if (out.size >= 50) break
        }
        if (out.size < 2) return emptyList()                 // a lone "0:00" proves nothing
        // This runs after the size check, so the added "Start" never counts toward the two-chapter
        // minimum; a list whose first chapter is at 15 seconds gains Start at 0.
        if (out.first().t > 0) out.add(0, Buoy(0.0, "Start"))
        return out
    }
}
