/*
 * Parses the landfall map on a message into an immutable plan and derives its calendar bounds.
 * All-day plans work from their date strings and fall back to the start timestamp when a date
 * won't parse. Timed plans use their epoch-ms start and end. firstDay and lastDay feed startMs and
 * endMs, and ended compares the current time against endMs. The companion holds the reminder
 * option lists, the parser and a helper that snaps any lead onto a pickable option.
 */
package com.dranevia.social.ui.landfall

import com.dranevia.social.data.Message
import com.dranevia.social.data.Session
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.abs

/**
 * Landfall: a parsed plan card riding on the landfall field of a message. The parse here is
 * shape-defensive, falling back to defaults for missing or malformed fields.
 */
data class Landfall(
    val title: String,
    val start: Long,
    val end: Long,
    val allDay: Boolean,
    val date: String,
    val endDate: String,
    val place: String,
    val note: String,
    /** Reminder lead in MINUTES (0 = at-start, 30 = half an hour before). */
    val remind: Int,
    val tz: String,
    /** Who posted this card (uid). */
    val from: String,
    val rsvp: Map<String, String>,
    val cancelled: Boolean,
    val rev: Int,
    val editedAt: Long,
) {
    /** My current RSVP answer (null = not responded). */
    fun mine(): String? = Session.uid?.let { rsvp[it] }

    /**
     * Counts RSVPs whose answer equals a exactly, case-sensitively.
     */
    fun count(a: String) = rsvp.values.count { it == a }

    /** First/last day an all-day span covers (also fine as the day for a timed one). */
    fun firstDay(zone: ZoneId = ZoneId.systemDefault()): LocalDate =
        if (allDay) parseDay(date) ?: Instant.ofEpochMilli(start).atZone(zone).toLocalDate()
        else Instant.ofEpochMilli(start).atZone(zone).toLocalDate()

    /**
     * A blank or malformed endDate falls back to firstDay, so a one-day all-day plan needs no
     * endDate.
     */
    fun lastDay(zone: ZoneId = ZoneId.systemDefault()): LocalDate =
        if (allDay) parseDay(endDate) ?: firstDay(zone) else firstDay(zone)

    /** Epoch-ms the plan starts at (all-day = local midnight of first day). */
    fun startMs(zone: ZoneId = ZoneId.systemDefault()): Long =
        if (allDay) firstDay(zone).atStartOfDay(zone).toInstant().toEpochMilli() else start

    /**
     * When the plan ends: a timed plan's real (or defaulted 3h) end, or, all-day, the END of its last day
     * so a multi-day trip stays "today" for every day it covers, becoming "past" only once the final day is
     * done.
     */
    fun endMs(zone: ZoneId = ZoneId.systemDefault()): Long = when {
        // An all-day plan whose last day is D ends at local midnight starting D+1.
        allDay -> lastDay(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        // An end of 0 means unset, so the next branch treats the plan as lasting three hours from
        // start.
        end > 0 -> end
        else -> start + 3 * 3600_000L // no end set
    }

    /**
     * Uses the system zone, so an all-day plan counts as ended only once the day after its last
     * day has begun locally.
     */
    fun ended(now: Long = System.currentTimeMillis()): Boolean = now >= endMs()

    companion object {
        /** Reminder lead options in minutes (0 = at the moment it starts). */
        val REMINDS = listOf(0, 15, 30, 60, 1440)

        /** Remind values accepted from a card; anything else is coerced to the default of 30. */
        private val SERVER_REMINDS = listOf(0, 5, 15, 30, 60, 120, 1440)

        /** Snap an arbitrary lead to the closest pickable option. */
        fun nearestRemind(n: Int): Int {
            // Zero or negative leads snap to at-start, which the filtered list below cannot
            // return.
            if (n <= 0) return 0
            val opts = REMINDS.filter { it > 0 }
            // On a tie reduce keeps a, the smaller option. For example, n = 45 is 15 from both 30
            // and 60 and yields 30, n = 120 yields 60, and n = 1000 yields 1440.
            return opts.reduce { a, b -> if (abs(a - n) <= abs(b - n)) a else b }
        }

        fun of(m: Message): Landfall? {
            val r = m.x["landfall"].map()
            // An absent or empty landfall map means the message carries no plan, so the result is
            // null.
            if (r.isEmpty()) return null
            return Landfall(
                title = r["title"].str()?.takeIf { it.isNotBlank() } ?: "Plan",
                start = r["start"].long(),
                end = r["end"].long(),
                allDay = r["allDay"] == true,
                date = r["date"].str() ?: "",
                endDate = r["endDate"].str() ?: "",
                place = r["place"].str() ?: "",
                note = r["note"].str() ?: "",
                remind = r["remind"].long().toInt().takeIf { it in SERVER_REMINDS } ?: 30,
                tz = r["tz"].str() ?: "",
                from = r["from"].str() ?: "",
                rsvp = r["rsvp"].map().mapNotNull { (k, v) -> v.str()?.let { k to it } }.toMap(),
                cancelled = r["cancelled"] == true,
                rev = r["rev"].long().toInt(),
                editedAt = r["editedAt"].long(),
            )
        }

        // Only a 10-character string goes to ISO yyyy-MM-dd parsing. Anything else, or a parse
        // error, gives null so callers fall back to start.
        fun parseDay(s: String?): LocalDate? = if (s == null || s.length != 10) null else try { LocalDate.parse(s) } catch (_: Throwable) { null }
    }
}
