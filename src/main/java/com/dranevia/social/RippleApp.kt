/*
 * Starts the app's singletons in a fixed order when the process is created, then connects account
 * and visibility changes to background work. A collector on the session state restarts a periodic
 * Beta refresh for each signed-in uid. A process-lifecycle observer reports foreground changes and
 * calls the throttled touchActive ping. This work runs in scope, whose SupervisorJob keeps one
 * failed child from cancelling the others. The class is also Coil's image-loader factory and reads
 * settings at the moment the loader is built.
 */
package com.dranevia.social

import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.gif.GifDecoder
import coil3.video.VideoFrameDecoder
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import com.dranevia.social.data.AuthState
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Blocks
import com.dranevia.social.data.CrashReporter
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Interests
import com.dranevia.social.data.MediaHttp
import com.dranevia.social.data.Net
import com.dranevia.social.data.NotifWorker
import com.dranevia.social.data.Notify
import com.dranevia.social.data.Server
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.Stories
import com.dranevia.social.data.Uploads
import com.dranevia.social.data.Verification
import com.dranevia.social.ui.engage.DevKit
import com.dranevia.social.ui.engage.EngageSync
import com.dranevia.social.ui.u3social.map.RippleLive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okio.Path.Companion.toPath

/** App-wide container; exposes the app CoroutineScope. */
class RippleApp : Application(), SingletonImageLoader.Factory {
    // Process-wide scope for work that must outlive any one screen.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Beta refresh loop for the signed-in account, and the uid it runs for.
    private var betaJob: Job? = null
    /**
     * Holds the uid handled by the previous emission, so Beta.clear runs only on a real sign-out
     * and not on the first null emission at launch.
     */
    private var betaUid: String? = null

    override fun onCreate() {
        super.onCreate()
        // Install the crash trap before anything else.
        CrashReporter.install(this)
        DevKit.init(this)
        SettingsStore.init(this)
        Server.init(this)
        // Upload any pending crash report a few seconds after launch.
        CoroutineScope(Dispatchers.IO).launch {
            delay(4_000)
            // Failures are swallowed so a broken upload cannot crash startup.
            runCatching { CrashReporter.upload(this@RippleApp) }
        }
        Net.init(this)
        Beta.init(this)
        Feeds.init(this)
        Uploads.init(this)
        // Create the notification channels.
        Notify.channels(this)
        Stories.appCtx = this
        Verification.appPrefs = getSharedPreferences("ripple", MODE_PRIVATE)
        Session.init()
        NotifWorker.schedule(this)
        EngageSync.init(this)
        RippleLive.init(this)
        // On each sign-in change: refetch the block list and ping Active status, then
        // restart the 10-minute Beta refresh loop (Beta is cleared on sign-out).
        scope.launch {
            // Any state other than Ready maps to null, and distinctUntilChanged drops repeats, so
            // the loop restarts only when the uid actually changes.
            Session.state.map { (it as? AuthState.Ready)?.user?.uid }.distinctUntilChanged()
                .collect { uid ->
                    if (uid != null) { Blocks.refresh(); touchActive() }
                    // Cancelling before either branch means switching from account A to B never
                    // leaves A's loop running next to B's.
                    betaJob?.cancel()
                    if (uid == null) {
                        // Example: null at launch does nothing, then uid A starts a loop, then
                        // null cancels it and clears Beta because betaUid was A.
                        if (betaUid != null) Beta.clear()
                    } else {
                        betaJob = scope.launch {
                            // Only cancellation ends this loop, and delay is where cancellation
                            // takes effect.
                            while (true) { Beta.refresh(); delay(10 * 60_000) }
                        }
                    }
                    betaUid = uid
                }
        }
        // Foreground/background: report it to the session, ping Active status on start
        // and flush the batched interest signal on stop.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Fires on every return to the foreground, and touchActive's throttle keeps frequent
            // app switches from flooding refreshes.
            override fun onStart(owner: LifecycleOwner) { Session.foreground(true); touchActive() }
            override fun onStop(owner: LifecycleOwner) {
                Session.foreground(false)
                scope.launch { Interests.flush() }
            }
        })
    }

    // Active-status heartbeat — throttled to once per five minutes, and suspended entirely
    // in Ghost Mode, when the user turned Activity Status off, or while signed out.
    private var lastTouch = 0L
    fun touchActive() {
        val p = SettingsStore.value.privacy
        // These early returns leave lastTouch unchanged, so turning Activity Status back on allows
        // an immediate ping.
        if (p.ghostMode || !p.activityStatus || Session.me == null) return
        val now = System.currentTimeMillis()
        // Example: a ping at t=0 blocks calls until t=300000 ms, and a call at exactly 300000
        // passes because the comparison is strict.
        if (now - lastTouch < 5 * 60_000) return
        lastTouch = now
        // lastTouch is already set, so a failed refresh still uses up the five-minute window.
        scope.launch { runCatching { Session.refresh() } }
    }

    // Coil config: network fetches go through the MediaHttp client, two extra decoders,
    // and a disk cache of at least 64 MB sized in Settings.
    override fun newImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context)
        .components {
            // The client is supplied through a lambda, so MediaHttp.client is not read while the
            // builder runs.
            add(OkHttpNetworkFetcherFactory(callFactory = { MediaHttp.client }))
            add(GifDecoder.Factory())
            add(VideoFrameDecoder.Factory())
        }
        .diskCache { DiskCache.Builder().directory(cacheDir.resolve("images").absolutePath.toPath())
            .maxSizeBytes((SettingsStore.device.value.cacheSizeMB.coerceAtLeast(64)) * 1024L * 1024L).build() }
        // Reduce-motion turns crossfades off.
        .crossfade(if (SettingsStore.value.a11y.reduceMotion) 0 else 200)
        .build()
}
