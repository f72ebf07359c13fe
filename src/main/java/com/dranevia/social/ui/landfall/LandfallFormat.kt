/*
 * Turns Landfall dates and times into display strings in the default locale, with clock times
 * following the device's 12/24-hour setting. Lazily built formatters back the day and month
 * labels. whenLines combines those labels with clock times to build a day heading and a time span,
 * and whenLine joins the two parts. relDay and the LocalTime overload of time read the current
 * date each time they are called.
 */
package com.dranevia.social.ui.landfall

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * Formatting helpers for Landfall dates and times.
 */
object LandfallFormat {

    // Short weekday, month and day in the locale's order, without the year.
    private val dayFmt: DateTimeFormatter by lazy {
        // getBestDateTimePattern reorders the skeleton for the locale. The formatter is built
        // once, so the locale at first use is the one kept.
        DateTimeFormatter.ofPattern(pattern("EEEMMMd"), Locale.getDefault())
    }
    private val monthFmt: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMM", Locale.getDefault())
    }

    // Clock time, honouring the user's 12/24h preference.
    fun time(context: Context, epochMs: Long): String =
        DateFormat.getTimeFormat(context).format(Date(epochMs))

    /**
     * Places the time on today's date in the system zone before formatting, so the result uses
     * that day's offset.
     */
    fun time(context: Context, t: LocalTime): String =
        time(context, LocalDate.now().atTime(t).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())

    private fun pattern(skeleton: String): String =
        DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton)

    fun day(d: LocalDate): String = d.format(dayFmt)
    fun month(d: LocalDate): String = d.format(monthFmt).trim('.').uppercase()

    fun relDay(d: LocalDate): String {
        // This is a calendar-day difference from today. Past dates give a negative count and fall
        // through to the plain day label.
        val days = ChronoUnit.DAYS.between(LocalDate.now(), d)
        return when (days) {
            0L -> "Today"
            1L -> "Tomorrow"
            else -> day(d)
        }
    }

    /** "1 h", "2 h", "1 day" — leading count, named unit. */
    fun remindLabel(mins: Int): String = when (mins) {
        // Only these four values get named labels. Any other count shows as minutes, for example
        // 30 gives "30 min".
        0 -> "None"
        60 -> "1 h"
        120 -> "2 h"
        1440 -> "1 day"
        else -> "$mins min"
    }

    /**
     * Both lines of [whenLines] joined into one.
     */
    fun whenLine(context: Context, landfall: Landfall, zone: ZoneId = ZoneId.systemDefault()): String {
        val (head, tail) = whenLines(context, landfall, zone)
        return "$head · $tail"
    }

    /**
     * The day heading and the time span of a landfall.
     */
    fun whenLines(context: Context, landfall: Landfall, zone: ZoneId = ZoneId.systemDefault()): Pair<String, String> {
        // All-day events show a day range only when the last day is after the first, and the
        // second line is always "All day".
        if (landfall.allDay) {
            val first = landfall.firstDay(zone)
            val last = landfall.lastDay(zone)
            val head = if (last.isAfter(first)) "${day(first)} – ${day(last)}" else day(first)
            return head to "All day"
        }

        val s = Instant.ofEpochMilli(landfall.start).atZone(zone)
        val t = time(context, landfall.start)

        if (landfall.end <= landfall.start) return day(s.toLocalDate()) to t
        val e = Instant.ofEpochMilli(landfall.end).atZone(zone)
        val te = time(context, landfall.end)

        // An event spanning several days names the end day as well.
        if (e.toLocalDate() != s.toLocalDate()) {
            return day(s.toLocalDate()) to "$t – ${day(e.toLocalDate())}, $te"
        }

        // When both times end in the same non-numeric suffix (e.g. AM/PM), show it only
        // after the end time.
        fun suffixOf(s: String) = s.dropWhile { it.isDigit() || it == ':' || it == '.' }
        // For example, "9:00 PM" and "10:30 PM" both yield " PM", so the span becomes "9:00 –
        // 10:30 PM". A 24-hour "21:00" yields an empty suffix, so both times stay whole.
        val sfx1 = suffixOf(t)
        val sfx2 = suffixOf(te)
        val head = day(s.toLocalDate())
        val span = when {
            sfx1.isNotBlank() && sfx1.none { it.isDigit() } && sfx1 == sfx2 && t.endsWith(sfx1) ->
                "${t.dropLast(sfx1.length).trimEnd()} – $te"
            else -> "$t – $te"
        }
        return head to span
    }
}
