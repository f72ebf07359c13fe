/*
 * Schedules one WorkManager reminder for each upcoming landfall the signed-in user cares about. A
 * private preferences file records what has been scheduled and what has fired. sync walks the
 * upcoming plans and filters them through wants and the fired stamps. It then enqueues or replaces
 * a HeadsUpWorker per message, cancels work for messages that are no longer live, and prunes old
 * fired stamps. markFired records a delivered reminder, and syncSoon runs sync off the calling
 * thread.
 */
package com.dranevia.social.ui.landfall

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.dranevia.social.data.Message
import com.dranevia.social.data.Server
import com.dranevia.social.data.Session
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object LandfallReminders {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later syncs.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private const val PREFS = "landfall_reminders"

    private fun work(msgId: String) = "landfall-$msgId"

    /**
     * All-day events anchor at 9:00 on their first day in the zone, and timed events anchor at
     * their start.
     */
    fun anchor(landfall: Landfall, zone: ZoneId = ZoneId.systemDefault()): Long = when {
        landfall.allDay -> landfall.firstDay(zone).atTime(9, 0).atZone(zone).toInstant().toEpochMilli()
        else            -> landfall.start
    }

    fun wants(message: Message, landfall: Landfall): Boolean {
        val uid = Session.uid ?: return false
        val myRsvp = landfall.rsvp[uid]
        // && binds tighter than ||, so the sender counts as attending unless their own RSVP is
        // "cant". A signed-out user never wants reminders.
        return !message.deleted
            && !landfall.cancelled
            && landfall.remind > 0
            && (myRsvp == "going" || myRsvp == "maybe" || message.senderId == uid && myRsvp != "cant")
    }

    /**
     * Fired stamps include the anchor, so moving an event to a new time lets its reminder fire
     * again.
     */
    internal fun fired(context: android.content.Context, msgId: String, anchor: Long): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("fired:$msgId:$anchor", false)

    /**
     * With the sched stamp removed, a later sync finds no scheduled entry to cancel for this
     * message, and the fired stamp keeps it from being enqueued again.
     */
    internal fun markFired(context: android.content.Context, msgId: String, anchor: Long) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("fired:$msgId:$anchor", true)
            .remove("sched:$msgId")
            .apply()
    }

    suspend fun sync(context: android.content.Context) {
        if (Server.token == null || Session.uid == null) return

        val plans  = LandfallApi.upcoming(60)
        val prefs  = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val workManager = WorkManager.getInstance(context)
        val now    = System.currentTimeMillis()

        val live = HashSet<String>()

        for (plan in plans) {
            val landfall = Landfall.of(plan.message) ?: continue
            val anchorMs = anchor(landfall)
            // For example, remind 60 on an event anchored at 10:00 gives a fire time of 9:00.
            val fireAt   = anchorMs - landfall.remind * 60_000L
            val fired    = "fired:${plan.message.id}:$anchorMs"

            // Only wanted, upcoming and not yet fired reminders stay live.
            if (!wants(plan.message, landfall) || anchorMs <= now || prefs.getBoolean(fired, false)) continue
            live += plan.message.id

            val stamp = "$fireAt|${landfall.rev}"
            // The stamp pairs fire time with revision, so unchanged plans are not re-enqueued. Any
            // change to either value replaces the existing unique work.
            if (prefs.getString("sched:${plan.message.id}", null) == stamp) continue

            val req = OneTimeWorkRequestBuilder<HeadsUpWorker>()
                .setInitialDelay((fireAt - now).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(
                    "msg" to plan.message.id,
                    "chat" to plan.chatId,
                    "at" to anchorMs,
                    "title" to landfall.title,
                )).build()

            workManager.enqueueUniqueWork(work(plan.message.id), ExistingWorkPolicy.REPLACE, req)
            prefs.edit().putString("sched:${plan.message.id}", stamp).apply()
        }

        // Cancel scheduled reminders that are no longer live.
        val orphans = prefs.all.keys.asSequence()
            .filter { it.startsWith("sched:") }
            .map { it.removePrefix("sched:") }
            .filter { it !in live }
            .toList()

        if (orphans.isNotEmpty()) {
            val edit = prefs.edit()
            for (id in orphans) { workManager.cancelUniqueWork(work(id)); edit.remove("sched:$id") }
            edit.apply()
        }

        // Expire fired-stamps whose anchor is more than three days old, so they don't accumulate.
        val cutoff = now - 3 * 86_400_000L
        val stale = prefs.all.keys.filter {
            // The anchor is parsed from the text after the last colon. An unparseable anchor
            // counts as 0, so that key is always removed.
            it.startsWith("fired:") && (it.substringAfterLast(':').toLongOrNull() ?: 0L) < cutoff
        }
        if (stale.isNotEmpty()) {
            val edit = prefs.edit(); stale.forEach { edit.remove(it) }; edit.apply()
        }
    }

    // Runs a sync in the background after a short delay, ignoring failures.
    fun syncSoon(context: android.content.Context) {
        // The application context lets the coroutine outlive the caller without holding on to an
        // activity.
        val app = context.applicationContext
        scope.launch { kotlinx.coroutines.delay(800); runCatching { sync(app) } }
    }
}
