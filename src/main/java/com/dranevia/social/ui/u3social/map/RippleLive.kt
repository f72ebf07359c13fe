/*
 * Keeps this device's position flowing to the server for the map. One-time setup starts two things
 * on a main-thread supervisor scope: a foreground observer that resumes the live-location service,
 * and a heartbeat loop. The loop gates each pass on app state, token, beta flag, cached sharing
 * and the service being idle, then calls sendNow. sendNow stamps lastSent, which the loop reads
 * for its five-minute throttle, while mapOpen picks the wait length.
 */
package com.dranevia.social.ui.u3social.map

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Server
import com.dranevia.social.ui.u3social.live.LiveApi
import com.dranevia.social.ui.u3social.live.LiveLocationService
import com.dranevia.social.ui.u3social.live.Locator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Ripple's live position on top of the live-location service.
 * Start it once. While the map is open a position goes up every ~45s; otherwise
 * every ~60s. Positions are only sent while sharing is on.
 */
object RippleLive {
    @Volatile var mapOpen = false
    /**
     * Makes repeat init calls return early, so no second observer or loop is added.
     */
    private var started = false
    /**
     * Zero until the first send, so the throttle passes at once.
     */
    private var lastSent = 0L
    /**
     * The SupervisorJob keeps one failing child from cancelling the other.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
    )

    fun init(app: Context) {
        if (started) return
        started = true
        RippleMapApi.init(app)

        // When the app comes to the foreground, bring the live-location service back if needed.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (Server.token != null && Beta.on("ripple.tide_map")) scope.launch {
                    runCatching { LiveLocationService.resumeIfNeeded(app) }
                }
            }
        })

        // Heartbeat loop: while open ~45s, otherwise ~60s; but only move our own
        // marker when sharing is on AND (map is open OR it's been ~5 minutes).
        scope.launch {
            while (true) {
                // The wait is chosen when it starts, so a mapOpen change applies from the next
                // pass.
                delay(if (mapOpen) 45_000L else 60_000L)
                if (ProcessLifecycleOwner.get().lifecycle.currentState < Lifecycle.State.STARTED) continue           // only while app's open
                if (Server.token == null || !Beta.on("ripple.tide_map")) continue
                if (!RippleMapApi.sharingCached()) continue
                // skip while the live-location service is running
                if (LiveLocationService.running.value) continue
                // With the map closed and the last send 3 minutes ago, 180000 < 300000 and the
                // pass is skipped.
                if (!mapOpen && System.currentTimeMillis() - lastSent < 5 * 60_000) continue
                // A failure leaves lastSent unchanged, so a later pass retries.
                runCatching { sendNow(app) }
            }
        }
    }

    /** Sends the current position once and returns it, or null if no location is available. */
    suspend fun sendNow(context: Context): MapPos? {
        val loc = Locator.current(context) ?: return null
        LiveApi.position(loc, Locator.battery(context))
        // This is stamped only after the upload returns without throwing.
        lastSent = System.currentTimeMillis()
        return MapPos(loc.latitude, loc.longitude, loc.accuracy.toDouble(), loc.time)
    }
}
