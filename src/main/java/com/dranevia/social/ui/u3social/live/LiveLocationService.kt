/*
 * Keeps the device's location flowing to the server as a foreground service while live sharing
 * (Tide Map or a Lantern) is on. Location callbacks store the newest fix in latest, and post sends
 * it through LiveApi.position; the reply's next value sets the gap before the following post and
 * whether updates drop to a slow, low-power cadence. A coroutine loop wakes every ten seconds to
 * re-post a stale fix, widen the provider set when no fix arrives, recheck the server and refresh
 * the notification. The scope runs on Dispatchers.Main and updates arrive on the main looper, so
 * every field is touched from one thread. The companion starts, stops and resumes the service and
 * publishes running and lastFix as flows.
 */
package com.dranevia.social.ui.u3social.live

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranevia.social.MainActivity
import com.dranevia.social.R
import com.dranevia.social.data.Server
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LiveLocationService : Service(), LocationListener {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, so a broken post cannot end
     * the loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var lm: LocationManager? = null
    /**
     * Guards against a second listen and loop when onStartCommand runs again on the live instance.
     */
    private var started = false

    /**
     * Seconds the server last asked to wait before the next post; onLocationChanged never posts
     * faster than every four seconds, whatever this holds.
     */
    private var nextSec = 5
    private var lastPost = 0L
    private var latest: Location? = null
    /**
     * True while a request is in flight, so fixes arriving meanwhile do not start overlapping
     * posts.
     */
    private var posting = false
    private val startedAt = System.currentTimeMillis()
    private var lastFixAt = 0L
    /**
     * Once set it stays set for the service's life and is passed to Locator.providers on every
     * later listen.
     */
    private var wide = false
    private var listening: List<String> = emptyList()
    /**
     * When non-null this text replaces the notification title; shownText is the title last put on
     * screen.
     */
    private var problem: String? = null
    private var shownText: String? = null
    private var providersReceiver: BroadcastReceiver? = null

    /**
     * Flips running first so observers see the stop at once; onDestroy repeats the same cleanup.
     */
    private fun finish() {
        _running.value = false
        try { lm?.removeUpdates(this) } catch (_: Throwable) {}
        try { stopForeground(STOP_FOREGROUND_REMOVE) } catch (_: Throwable) {}
        stopSelf()
    }

    @SuppressLint("MissingPermission")
    private fun listen() {
        val manager = lm ?: return
        // Drops earlier registrations so repeated calls from provider changes never stack
        // duplicate listeners.
        try { manager.removeUpdates(this) } catch (_: Throwable) {}
        if (!Locator.hasPermission(this)) { finish(); return }
        // With location services off nothing is registered, which leaves asked false and surfaces
        // a problem below.
        val providers = if (Locator.servicesOn(this)) Locator.providers(this, manager, wide) else emptyList()
        listening = providers
        var asked = false
        for (p in providers) {
            try {
                manager.requestLocationUpdates(
                    p,
                    if (slow) 60_000L else 4_000L,
                    if (slow) 50f else 5f,
                    this, Looper.getMainLooper()
                )
                asked = true
            } catch (_: Exception) {}
        }
        // Permission is checked before services, so a revoked permission wins over a disabled
        // switch.
        problem = when {
            !Locator.hasPermission(this) -> "Location access was turned off for Ripple"
            !Locator.servicesOn(this) -> "Location is off — turn it on to keep sharing"
            !asked -> "Waiting for a location provider…"
            else -> null
        }
        // With no provider, a cached fix under five minutes old still feeds the loop; a
        // four-minute-old fix is used, a six-minute-old one is ignored.
        if (!asked) {
            val known = Locator.lastKnown(this)
            if (known != null && System.currentTimeMillis() - known.time < 5 * 60_000L) latest = known
        }
        refreshNotification()
    }

    private var slow = false

    private suspend fun loop() {
        // The first pass waits ten seconds, giving the providers a chance to deliver a fix.
        delay(10_000)
        var i = 0
        while (true) {
            i++
            val me: LiveMe? = LiveApi.me.value ?: LiveApi.refresh()
            // A null result, such as a failed refresh, does not stop sharing; only an explicit
            // inactive state does.
            if (me != null && !me.active) { finish(); return }

            val position = latest

            // Re-sends the last fix even when the device is still, every thirty seconds or the
            // server's longer requested gap, so the server keeps seeing activity.
            if (position != null && System.currentTimeMillis() - lastPost > max(30, nextSec) * 1000L) post(position)

            // Started at T with no fix, the checks at T+10s and T+20s pass, and the one at T+30s
            // is over 25 seconds, so wide flips and listen runs again.
            if (!wide && System.currentTimeMillis() - max(lastFixAt, startedAt) > 25_000L) {
                wide = true
                listen()
            }

            // Every twelfth pass, about two minutes, forces a fresh server state instead of
            // trusting the cached one.
            if (i % 12 == 0) {
                val check = LiveApi.refresh()
                if (check != null && !check.active) { finish(); return }
            }
            refreshNotification()
            delay(10_000)
        }
    }

    /**
     * Also records the title it shows, which refreshNotification compares against.
     */
    private fun notification(): Notification {
        channel(this)
        val me = LiveApi.me.value
        val line = text()
        shownText = line
        val open = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request codes 0 and 1 keep the open and stop PendingIntents distinct.
        val openPI = PendingIntent.getActivity(
            this, 0, open,
            PendingIntent.FLAG_IMMUTABLE
        )
        val stop = PendingIntent.getService(
            this, 1,
            Intent(this, LiveLocationService::class.java).setAction(ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE
        )
        val parts = buildList {
            if (me?.live == true) add("Tide Map")
            // Only lanterns whose until is still in the future are counted, so two live ones give
            // "Lanterns in 2 chats".
            val lanterns = me?.lanterns?.count { it.until > System.currentTimeMillis() } ?: 0
            if (lanterns > 0) add(if (lanterns == 1) "Lantern in 1 chat" else "Lanterns in $lanterns chats")
        }.joinToString(" · ")
        // FOREGROUND_SERVICE_IMMEDIATE shows the notification without the delay the system may
        // otherwise add.
        return NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_ripple)
            .setContentTitle(line)
            .setContentText(parts.ifBlank { "Only the people you picked can see you" })
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(openPI)
            .addAction(0, "Stop sharing", stop)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .build()
    }

    /**
     * A next of zero or less ends sharing; 300 or more first confirms with the server, then
     * switches to slow; anything lower while slow returns to fast updates.
     */
    private suspend fun onNext(next: Int) {
        nextSec = next
        if (next <= 0) { finish(); return }

        // Only switch to the slow cadence once the server confirms we are still sharing.
        if (next >= 300) {
            val check = LiveApi.refresh()
            if (check == null || !check.active) { finish(); return }
            if (!slow) { slow = true; listen() }
        } else if (slow) {
            slow = false; listen()
        }
    }

    /**
     * Runs on the main-thread scope; the posting flag is cleared in finally, so a failure never
     * blocks later posts.
     */
    private fun post(location: Location) {
        if (posting) return
        posting = true
        scope.launch {
            try {
                val result = LiveApi.position(location, Locator.battery(this@LiveLocationService))
                lastPost = System.currentTimeMillis()
                onNext(result.next)
            } catch (_: Exception) {
                // After a failure the thirty-second re-post in the loop comes due two seconds
                // sooner.
                lastPost = System.currentTimeMillis() - 2000
            } finally { posting = false }
        }
    }

    /**
     * Only the title text is compared, so the notification is rebuilt when the title differs from
     * what is shown.
     */
    private fun refreshNotification() {
        if (text() == shownText) return
        try {
            getSystemService(NotificationManager::class.java).notify(NOTIF_ID, notification())
        } catch (_: Throwable) {}
    }

    private fun text(): String {
        val until = LiveApi.me.value?.until ?: 0L
        // A problem message takes precedence over the normal sharing text.
        return problem
            ?: if (until > 0L) "Sharing your live location · until ${untilLabel(until)}"
            else "Sharing your live location"
    }

    /**
     * With a previous fix of 10 m accuracy, a fix one second later at 20 m exceeds 15 m and is
     * dropped, while 14 m is kept.
     */
    override fun onLocationChanged(location: Location) {
        val previous = latest
        // Skip a fix that arrives right after the last one but is much less accurate.
        if (previous != null && location.time - previous.time < 3_000L &&
            location.accuracy > previous.accuracy * 1.5f) return
        latest = location
        lastFixAt = System.currentTimeMillis()
        lastFix.value = location

        // A fix arrived, so clear any problem shown in the notification.
        if (problem != null) { problem = null; refreshNotification() }

        // With nextSec 30 a post waits thirty seconds after the last one; with nextSec 2 the floor
        // of four seconds applies.
        if (System.currentTimeMillis() - lastPost >= max(4, nextSec) * 1000L) post(location)
    }
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) { listen() }
    override fun onProviderDisabled(provider: String) { listen() }

    /**
     * The stop action from the notification clears sharing on the server before finishing; any
     * server error is ignored so the service still stops.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            _running.value = false
            scope.launch { try { LiveApi.stopAll() } catch (_: Throwable) {}; finish() }
            return START_NOT_STICKY
        }
        // startForeground must run promptly after startForegroundService; if it throws, the
        // service finishes instead of running without a notification.
        val started = runCatching {
            val notif = notification()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                startForeground(NOTIF_ID, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            else
                @Suppress("DEPRECATION") startForeground(NOTIF_ID, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        }.isSuccess
        // Sharing needs a successful foreground start, location permission and a server token.
        if (!started || !Locator.hasPermission(this) || Server.token == null) { finish(); return START_NOT_STICKY }
        _running.value = true
        if (!this.started) {
            this.started = true; listen()
            scope.launch { loop() }
        }
        // The service is not recreated after the system kills it; resumeIfNeeded restarts it from
        // the app.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        lm = getSystemService(LocationManager::class.java)
        // Re-listen whenever location providers are switched on or off.
        providersReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { listen() }
        }
        // Registration failures are swallowed, so the service still runs, only without
        // re-listening on provider changes.
        try { ContextCompat.registerReceiver(this, providersReceiver!!, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED) }
        catch (_: Throwable) {}
    }
    override fun onDestroy() {
        _running.value = false
        try { lm?.removeUpdates(this) } catch (_: Throwable) {}
        try { providersReceiver?.let { unregisterReceiver(it) } } catch (_: Throwable) {}
        // Cancelling the scope ends the loop and any post still in flight.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val CHANNEL = "live_location"; const val NOTIF_ID = 4377
        private const val ACTION_STOP = "com.dranevia.social.live.STOP"
        /**
         * Stays true only between a successful start and any stop or finish.
         */
        private val _running = MutableStateFlow(false)
        val running: StateFlow<Boolean> = _running

        // Latest location fix received by the service.
        val lastFix = MutableStateFlow<Location?>(null)

        /**
         * True while any app UI is at least started, so the service is only resumed from a visible
         * app.
         */
        private fun inForeground() =
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

        /**
         * Called before every notification build; creating a channel whose id already exists does
         * not add a second one.
         */
        fun channel(context: Context) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL, "Live location", NotificationManager.IMPORTANCE_LOW).apply {
                    description = "Shows while you share your live location (Tide Map or a Lantern), with a button to stop."
                    setShowBadge(false)
                }
            )
        }
        /**
         * Returns false without permission or when the system refuses the start.
         */
        fun start(context: Context): Boolean {
            if (!Locator.hasPermission(context)) return false
            return runCatching {
                context.startForegroundService(Intent(context, LiveLocationService::class.java))
            }.isSuccess
        }
        /**
         * Clears running immediately rather than waiting for onDestroy.
         */
        fun stop(context: Context) {
            _running.value = false
            try { context.stopService(Intent(context, LiveLocationService::class.java)) } catch (_: Throwable) {}
        }
        /**
         * Stops sharing on the server, then stops the service.
         */
        suspend fun stopSharing(context: Context) {
            try { LiveApi.stopAll() } catch (_: Throwable) {}
            stop(context)
        }
        /**
         * Only resumes for a signed-in user with permission when no service runs, and only if the
         * server still reports live sharing with a next of 1 to 60 seconds, so a next of 300 is
         * not resumed.
         */
        suspend fun resumeIfNeeded(context: Context) {
            if (Server.token == null || running.value || !Locator.hasPermission(context)) return
            val me = LiveApi.refresh() ?: return
            if (me.live && me.next in 1..60 && inForeground()) start(context.applicationContext)
        }
    }
}
