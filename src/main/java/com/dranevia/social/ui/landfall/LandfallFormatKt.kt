/*
 * Computes a countdown label and phase for a landfall relative to the given instant. It reports
 * Ended once now reaches the end and Now once it reaches the start. Before that, all-day events
 * count calendar days, and timed events count minutes, then hours, then days.
 */
@file:JvmName("LandfallFormatKt")

package com.dranevia.social.ui.landfall

import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

fun countdown(landfall: Landfall, now: Long = System.currentTimeMillis(), zone: ZoneId = ZoneId.systemDefault()): Countdown {
    val start = landfall.startMs(zone)
    if (now >= landfall.endMs(zone))
        return Countdown("Ended", Phase.Ended)

    if (now >= start) {
        // While running, single-day all-day events read "Today" and multi-day ones read "Happening
        // now".
        val singleAllDay = landfall.allDay && !landfall.lastDay(zone).isAfter(landfall.firstDay(zone))
        return Countdown(if (singleAllDay) "Today" else "Happening now", Phase.Now)
    }

    val today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
    val days  = ChronoUnit.DAYS.between(today, landfall.firstDay(zone))

    if (landfall.allDay) {
        return when (days) {
            1L   -> Countdown("Tomorrow", Phase.Soon)
            else -> Countdown("in $days days", Phase.Later)
        }
    }

    // For example, a start 5_400_000 ms away gives 5_459_999 / 60_000 = 90 minutes, shown as "in 1
    // h 30 min".
    val minutes = ((start - now + 59_999) / 60_000).coerceAtLeast(1L)   // round up so 30s away reads as 1 min

    return when {
        minutes < 60 -> Countdown("Starts in $minutes min", Phase.Soon)
        minutes < 24 * 60 -> {
            val h = minutes / 60
            val m = minutes % 60
            Countdown("in ${h} h" + if (m != 0L) " $m min" else "", Phase.Soon)
        }
        // Beyond 24 hours the calendar-day count decides, so a start 30 hours away on the next
        // date still reads "Tomorrow".
        days <= 1 -> Countdown("Tomorrow", Phase.Later)
        else -> Countdown("in $days days", Phase.Later)
    }
}
