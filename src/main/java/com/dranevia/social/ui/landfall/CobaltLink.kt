/*
 * Hands a Landfall event, or a request to view a calendar or map, to other apps through intents.
 * addEvent first tries Cobalt's own add-event action, but only when Cobalt's content provider
 * resolves and the launch does not throw. Otherwise it opens the system calendar's insert screen
 * with the same times, title, place and note. Each launch is wrapped in runCatching, so a missing
 * handler ends in a toast instead of a crash.
 */
package com.dranevia.social.ui.landfall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import com.dranevia.social.ui.common.toast

object CobaltLink {
    const val PKG = "com.cobalt.app"

    /**
     * Any exception from the package manager counts as not installed, just like an unresolved
     * authority.
     */
    fun installed(ctx: Context): Boolean =
        runCatching { ctx.packageManager.resolveContentProvider("com.cobalt.app.ecosystem", 0) != null }.getOrDefault(false)

    /** Launch Cobalt to add the event; falls back to the system calendar's insert screen. */
    fun addEvent(ctx: Context, msgId: String, lf: Landfall) {
        val start = lf.startMs()
        // With no end and not all-day, the event lasts one hour, so a 19:00 start gets a 20:00
        // end.
        val end = if (lf.allDay || lf.end > 0L) lf.endMs() else start + 3_600_000L
        // A reminder of zero or less is sent as -1.
        val deep = Intent("com.cobalt.app.action.ADD_EVENT").setPackage(PKG)
            .putExtra("title", lf.title)
            .putExtra("start", start)
            .putExtra("end", end)
            .putExtra("allDay", lf.allDay)
            .putExtra("location", lf.place)
            .putExtra("note", lf.note)
            .putExtra("source", "Ripple")
            .putExtra("remind", if (lf.remind > 0) lf.remind else -1)
            .putExtra("ref", "ripple:landfall:$msgId")
        // A start from a non-Activity context needs NEW_TASK; the fallback intent does the same.
        if (ctx !is Activity) deep.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Both checks must pass to return, so a Cobalt launch that throws still falls through to
        // the system calendar.
        if (installed(ctx) && runCatching { ctx.startActivity(deep) }.isSuccess) return
        val fallback = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, lf.allDay)
            .putExtra(CalendarContract.Events.TITLE, lf.title)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, lf.place)
            .putExtra(CalendarContract.Events.DESCRIPTION, lf.note)
        if (ctx !is Activity) fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { ctx.startActivity(fallback) }.onFailure { toast(ctx, "No calendar app found") }
    }

    fun openCalendar(ctx: Context, startMs: Long? = null) {
        runCatching {
            // The start extra is added only when a time is given; otherwise Cobalt gets no start
            // at all.
            ctx.startActivity(Intent("com.cobalt.app.action.OPEN").setPackage(PKG)
                .putExtra("what", "calendar")
                .apply { if (startMs != null) putExtra("start", startMs) })
        }.onFailure { toast(ctx, "Couldn't open Cobalt") }
    }

    fun openMap(ctx: Context, place: String) {
        // Encoding the place keeps spaces or '&' inside the q parameter, and the 0,0 point leaves
        // the search to the query.
        runCatching { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place)))) }
            .onFailure { toast(ctx, "No maps app found") }
    }
}
