/*
 * Polls the server for notifications newer than a stored timestamp and posts one for each unread
 * item the user's settings allow. doWork reads the "last" cursor from private prefs, fetches and
 * parses items, then moves the cursor to the newest item seen, whether it was shown or suppressed.
 * Call schedule to enqueue the periodic job; KEEP leaves an already queued job in place.
 */
package com.dranevia.social.data

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dranevia.social.ui.landfall.LandfallReminders
import java.util.concurrent.TimeUnit

/**
 * Background in-app notification poller (every ~15 min). Source: the
 * `/v1/notifications?after=<since>` endpoint. Posts a notification per
 * just-arrived unread item (subject to type prefs + quiet hours + pause-all +
 * per-conversation mute). Also re-syncs the Landfall reminder set.
 */
class NotifWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    override suspend fun doWork(): Result {
        // Returning success without a token keeps the periodic job alive.
        if (Server.token == null) return Result.success()
        runCatching { LandfallReminders.sync(applicationContext) }
        val prefs = applicationContext.getSharedPreferences("notif_poll", Context.MODE_PRIVATE)
        var since = prefs.getLong("last", 0L)
        if (since <= 0L) {                                   // first run: don't blast history
            prefs.edit().putLong("last", System.currentTimeMillis()).apply()
            return Result.success()
        }
        // Any fetch or parse failure returns retry before the cursor moves, so the same window is
        // fetched again.
        val fresh = runCatching {
            Api.items(Api.get("/v1/notifications?after=$since")).mapNotNull(Notif::of)
        }.getOrElse { return Result.retry() }

        val settings = SettingsStore.value
        var maxTs = since
        // Items sorted by createdAt still advance maxTs when suppressed, so they never show later.
        // For example, since 90 and items at 100 and 250 leave last at 250.
        fresh.filter { !it.read && it.createdAt > since }.sortedBy { it.createdAt }.forEach { n ->
            maxTs = maxOf(maxTs, n.createdAt)
            // Announcements keep their own preference key, and other system items share "system".
            val type = if (n.type == "announcement") "announcement" else if (n.system) "system" else n.type
            if (!settings.notifications.pushOn(type) || settings.notifications.pauseAll) return@forEach
            if (quietNow(settings.notifications.quiet)) return@forEach
            val cid = (n.target["chat"] as? String)
            if (cid != null && cid in settings.privacy.mutedChats) return@forEach
            // Falls back from display name to username, then to a fixed label.
            val who = n.actor.name.ifBlank { n.actor.username }.ifBlank { "Ripple" }
            val body = NOTIF_TEXT[n.type]?.invoke(who, n.text) ?: n.text.ifBlank { "New activity" }
            Notify.show(applicationContext, if (n.type == "official") "Official · from Northwind" else if (n.system) "Ripple" else who,
                body, type, Api.toJson(n.target).toString(), n.id.hashCode())
        }
        // With nothing new, maxTs stays equal to since, so the cursor is unchanged.
        prefs.edit().putLong("last", maxTs).apply()
        return Result.success()
    }

    companion object {
        fun schedule(ctx: Context) {
            val req = PeriodicWorkRequestBuilder<NotifWorker>(15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork("notif-poll", ExistingPeriodicWorkPolicy.KEEP, req)
        }
    }
}
