/*
 * Holds the editable state of one Landfall and turns it into epoch milliseconds and a request map.
 * Draft.of rebuilds a draft from a saved Landfall for editing, and fromCobalt builds one from
 * Cobalt's intent extras. Both drop seconds and use 19:00 as a placeholder start time for all-day
 * events. body measures times in the system zone and sends that zone's id with them.
 */
package com.dranevia.social.ui.landfall

import android.content.Intent
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.TimeZone

/** Compose state for one Landfall. */
data class Draft(
    val title: String = "",
    val day: LocalDate = defaultDay(),
    val allDay: Boolean = false,
    val startTime: LocalTime = LocalTime.of(19, 0),
    val endTime: LocalTime? = null,     // timed events
    val endDay: LocalDate? = null,      // all-day multi-day events
    val place: String = "",
    val note: String = "",
    val remind: Int = 30,
    val from: String? = null,           // "cobalt" marks origin
    val editMsgId: String? = null,
) {
    /**
     * All-day events start at midnight of day in the given zone.
     */
    fun startMs(zone: ZoneId = ZoneId.systemDefault()): Long = if (allDay)
        day.atStartOfDay(zone).toInstant().toEpochMilli()
    else
        day.atTime(startTime).atZone(zone).toInstant().toEpochMilli()

    fun endMs(zone: ZoneId = ZoneId.systemDefault()): Long = when {
        // All-day ends are the exclusive midnight after endDay, so 10–12 March ends at 13 March
        // 00:00; a single-day event gives 0.
        allDay -> endDay?.takeIf { it.isAfter(day) }?.plusDays(1)
            ?.atStartOfDay(zone)?.toInstant()?.toEpochMilli() ?: 0L
        endTime != null -> {
            // An end not after the start rolls to the next day, so 22:00–01:00 ends at 01:00
            // tomorrow, and equal times span 24 hours.
            val d = if (endTime.isAfter(startTime)) day else day.plusDays(1) // past midnight
            d.atTime(endTime).atZone(zone).toInstant().toEpochMilli()
        }
        else -> 0L
    }

    /** Request parameters for this draft; date fields are only sent for all-day events. */
    fun body(): Map<String, Any> = buildMap {
        // Text fields are trimmed, then capped at 80, 120 and 500 characters.
        put("title", title.trim().take(80))
        put("start", startMs()); put("end", endMs()); put("allDay", allDay)
        if (allDay) {
            put("date", day.toString())
            // A single-day all-day event sends an empty endDate.
            put("endDate", endDay?.takeIf { it.isAfter(day) }?.toString().orEmpty())
        }
        put("place", place.trim().take(120))
        put("note", note.trim().take(500))
        put("remind", remind)
        put("tz", TimeZone.getDefault().id)
        if (from != null) put("from", from)
    }

    companion object {
        /**
         * From 18:00 onward, new drafts default to tomorrow.
         */
        fun defaultDay(): LocalDate =
            if (LocalTime.now().hour < 18) LocalDate.now() else LocalDate.now().plusDays(1)

        /** Keeps a "no reminder" choice; any other reminder snaps to the nearest preset. */
        fun of(msgId: String, lf: Landfall, zone: ZoneId = ZoneId.systemDefault()): Draft {
            val s = java.time.Instant.ofEpochMilli(lf.start).atZone(zone)
            // A stored reminder of 0 stays 0 instead of being snapped to a preset.
            return Draft(
                title = lf.title, day = lf.firstDay(zone), allDay = lf.allDay,
                startTime = if (lf.allDay) LocalTime.of(19, 0) else s.toLocalTime().withSecond(0).withNano(0),
                endTime = if (!lf.allDay && lf.end > 0)
                    java.time.Instant.ofEpochMilli(lf.end).atZone(zone).toLocalTime().withSecond(0).withNano(0)
                else null,
                endDay = if (lf.allDay) Landfall.parseDay(lf.endDate) else null,
                place = lf.place, note = lf.note, remind = Landfall.nearestRemind(lf.remind).let { if (lf.remind == 0) 0 else it },
                editMsgId = msgId,
            )
        }

        /** Builds a draft from the extras of Cobalt's ADD_EVENT intent. */
        fun fromCobalt(i: Intent, zone: ZoneId = ZoneId.systemDefault()): Draft {
            // A missing or non-positive start falls back to the current time.
            val start = i.getLongExtra("start", 0).takeIf { it > 0 } ?: System.currentTimeMillis()
            val end = i.getLongExtra("end", 0)
            val allDay = i.getBooleanExtra("allDay", false)
            val s = java.time.Instant.ofEpochMilli(start).atZone(zone)
            // An end at or before the start is ignored. An all-day end is treated as exclusive:
            // start 10 March with end 12 March 00:00 gives endDay 11 March, and an end at 11 March
            // gives no endDay.
            val e = end.takeIf { it > start }?.let { java.time.Instant.ofEpochMilli(it).atZone(zone) }
            return Draft(
                title = i.getStringExtra("title").orEmpty().take(80),
                day = s.toLocalDate(),
                allDay = allDay,
                startTime = if (allDay) LocalTime.of(19, 0) else s.toLocalTime().withSecond(0).withNano(0),
                endTime = if (!allDay && e != null) e.toLocalTime().withSecond(0).withNano(0) else null,
                endDay = if (allDay && e != null) e.toLocalDate().minusDays(1).takeIf { it.isAfter(s.toLocalDate()) } else null,
                place = i.getStringExtra("location").orEmpty().take(120),
                note = i.getStringExtra("note").orEmpty().take(500),
                remind = Landfall.nearestRemind(i.getIntExtra("remind", -1)),
                from = "cobalt",
            )
        }
    }
}
