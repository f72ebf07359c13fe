/*
 * Turns subtitle text into lists of timed Cue values. parse reads SubRip or WebVTT blocks that
 * give explicit start --> end ranges. fromLines reads bare timestamped lines and works out each
 * end time. toMaps flattens cues into s/e/t maps.
 */
package com.dranevia.social.ui.engage

/** SubRip / WebVTT parser. Tolerates cue numbering and `<i>` tags; ignores positioning metadata. */
object Srt {

  private val time = Regex("""(?:(\d{1,2}):)?(\d{2}):(\d{2})[,.](\d{1,3})""")

  private fun sec(s: String): Double? {
    val m = time.find(s) ?: return null
    val (h, mi, se, ms) = m.destructured
    // Millisecond digits are right-padded, so ",5" means 500 ms; 01:02:03,5 gives 3723.5 s.
    return (h.toIntOrNull() ?: 0) * 3600.0 + mi.toInt() * 60.0 + se.toInt() + ms.padEnd(3, '0').toInt() / 1000.0
  }

  /**
   * Parses timestamped lines such as `0:00 text` or `1:02:03.4 text`.
   * No end marker exists, so each cue ends when the next one begins, at most 4 s later,
   * and no later than [duration] when it is positive.
   */
  fun fromLines(text: String, duration: Double): List<Cue> {
    val head = Regex("""^\s*((?:\d{1,2}:)?\d{1,2}:\d{2}(?:\.\d)?)\s+(.+)$""")
    val raw = text.lines().mapNotNull { ln ->
      val m = head.find(ln) ?: return@mapNotNull null
      val parts = m.groupValues[1].split(":")
      // Each part multiplies the running total by 60; "1:02:03.4" gives ((1·60)+2)·60+3.4 = 3723.4
      // s.
      val t = parts.fold(0.0) { acc, p -> acc * 60 + (p.toDoubleOrNull() ?: 0.0) }
      t to m.groupValues[2].trim()
    }.sortedBy { it.first }
    val tail = 4.0
    return raw.mapIndexed { i, (t, words) ->
      val next = raw.getOrNull(i + 1)?.first ?: (t + tail)
      // With cues at 0 and 10 and a duration of 2, the first ends at min(10, 4, 2) = 2; the second
      // gets min(14, 14, 2) = 2 and is dropped.
      Cue(t, minOf(next, t + tail, if (duration > 0) duration else t + tail), words)
    }.filter { it.e > it.s }
  }

  fun parse(src: String): List<Cue> {
    val body = src.replace("\r", "").removePrefix("WEBVTT")
    val out = mutableListOf<Cue>()
    for (block in body.split(Regex("\n\\s*\n"))) {
      val lines = block.lines().map { it.trim() }.filter { it.isNotEmpty() }
      val arrow = lines.indexOfFirst { "-->" in it }
      if (arrow < 0) continue
      val (a, b) = lines[arrow].split("-->")
      val start = sec(a) ?: continue
      val end = sec(b) ?: continue
      // Lines before the arrow, such as cue numbers, are skipped, and every markup tag is removed.
      val words = lines.drop(arrow + 1).joinToString("\n").replace(Regex("<[^>]+>"), "")
      if (words.isBlank() || end <= start) continue
      out += Cue(start, end, words)
    }
    return out
  }

  fun toMaps(c: List<Cue>): List<Map<String, Any>> = c.map { mapOf("s" to it.s, "e" to it.e, "t" to it.t) }
}
