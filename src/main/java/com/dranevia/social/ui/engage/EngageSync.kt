/*
 * Keeps this app's engagement data: latest-release info, pushed pings, feed picks and an HQ mute
 * flag, exposed as state flows for the UI. init must run first: it sets the application context,
 * restores the cached release info, schedules the ping worker and hooks sign-in and process
 * lifecycle events. Those events call refreshAll, which asks EngageApi for release info, picks,
 * mute state and pings. store caches release info, updates the flows and posts an update notice
 * once per release. checkPings posts new pings as notifications, and a mutex serialises it.
 */
package com.dranevia.social.ui.engage

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranevia.social.MainActivity
import com.dranevia.social.R
import com.dranevia.social.data.AuthState
import com.dranevia.social.data.Kicks
import com.dranevia.social.data.Server
import com.dranevia.social.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.util.UUID

/** Engage client: update notices, pings, picks and the HQ mute flag. Every call is
 *  best-effort; failures are swallowed. */
object EngageSync {
    const val APP = "ripple"
    const val CHANNEL = "u2_announcements"

    /**
     * Set only by init. prefs() and store read it, so any call before init throws.
     */
    private lateinit var app: android.content.Context

    private val _latest = MutableStateFlow<EngLatest?>(null)
    val latest: StateFlow<EngLatest?> = _latest
    private val _mustUpdate = MutableStateFlow(false)
    val mustUpdate: StateFlow<Boolean> = _mustUpdate
    private val _discoverPicks = MutableStateFlow<Set<String>>(emptySet())
    val discoverPicks: StateFlow<Set<String>> = _discoverPicks
    private val _feedPicks = MutableStateFlow<Set<String>>(emptySet())
    val feedPicks: StateFlow<Set<String>> = _feedPicks
    private val _hqMuted = MutableStateFlow(false)
    val hqMuted: StateFlow<Boolean> = _hqMuted

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Time of the last full refresh in milliseconds. It starts at 0, so the first non-forced
     * refresh always passes the five-minute gate.
     */
    private var lastCheck = 0L
    private fun appLabel(): String =
        "Ripple"


    /**
     * Called by store and by init. For example, minCode 14 sets mustUpdate to true, while minCode
     * 13 or a null value sets it to false.
     */
    private fun apply(l: EngLatest?) {
        _latest.value = l
        _mustUpdate.value = l != null && l.minCode > 13L
    }

    /** Fetches only the latest-version info. */
    private suspend fun latestOnly() {
        // Only the entry keyed by APP is used; if it is absent, nothing is stored and the cached
        // info stays.
        EngageApi.latest()[APP]?.let { store(it) }
    }

    private fun parseLatest(s: String): EngLatest? {
        val f = s.split('\u0001')
        if (f.size < 7) return null
        return EngLatest(
            code = f[0].toLongOrNull() ?: 0, name = f[1], url = f[2], notes = f[3],
            required = f[4] == "true", minCode = f[5].toLongOrNull() ?: 0, at = f[6].toLongOrNull() ?: 0,
        )
    }

    // ── notifications ───────────────────────────────────────────────────────

    fun channel(ctx: android.content.Context) {
        // Creates the channel only if it doesn't exist yet, so later calls leave the user's
        // channel settings alone.
        val nm = ctx.getSystemService(NotificationManager::class.java)
        if (nm.getNotificationChannel(CHANNEL) == null) {
            nm.createNotificationChannel(
                NotificationChannel(CHANNEL, "Announcements", NotificationManager.IMPORTANCE_HIGH)
                    .apply { description = "News and update reminders from Harbor Works" },
            )
        }
    }

    private fun post(context: android.content.Context, id: Int, title: String, body: String, url: String?) {
        // A link opens in a viewer; without one, the tap opens MainActivity.
        val open = if (url != null) Intent(Intent.ACTION_VIEW, Uri.parse(url))
        else Intent(context, MainActivity::class.java)
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The notification id is also the request code, so each notification keeps its own
        // PendingIntent instead of replacing another's.
        val pending = PendingIntent.getActivity(
            context, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val n = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_ripple)
            .setColor(0xFF1E88A8.toInt())
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setCategory(NotificationCompat.CATEGORY_SOCIAL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        // Any failure to post is dropped, so callers never see it.
        runCatching { context.getSystemService(NotificationManager::class.java).notify(id, n) }
    }

    private fun prefs(context: android.content.Context = app) =
        context.getSharedPreferences("u2_engage", android.content.Context.MODE_PRIVATE)

    // ── pings ───────────────────────────────────────────────────────────────

    suspend fun checkPings(context: android.content.Context = app) {
        // Calls from the foreground loop, refreshAll and other callers run one at a time, so none
        // can read the same cursor and post the same ping twice.
        mutex.withLock {
            if (Server.token == null) return
            val p = prefs(context)
            val now = System.currentTimeMillis()
            val after = p.getLong("pings_after", 0L)
            // On first run, look back 24 h only.
            var cursor = if (after > 0) after else now - 24L * 3600 * 1000
            // A failed fetch returns without saving, so the cursor and the shown set stay as they
            // were for the next try.
            val pings = runCatching { EngageApi.myPings(APP, 13L, cursor) }.getOrNull() ?: return
            val shown = p.getStringSet("pings_shown", emptySet())!!.toMutableSet()
            for (ping in pings.sortedBy { it.at }) {
                cursor = maxOf(cursor, ping.at)
                // Ids already in the shown set are skipped, yet the cursor still moves past them.
                if (!shown.add(ping.id)) continue
                post(context, ("u2p_" + ping.id).hashCode(), ping.title, ping.body, ping.link)
            }
            // The shown set is cut to 200 ids so the stored set can't grow without bound.
            p.edit().putLong("pings_after", cursor)
                .putStringSet("pings_shown", shown.toList().takeLast(200).toSet()).apply()
        }
    }

    /**
     * Initialised when the object loads, so it exists before any checkPings call.
     */
    private val mutex = kotlinx.coroutines.sync.Mutex()

    // ── the minutely foreground pulse ───────────────────────────────────────

    /** True while the app is at least started. */
    val inForeground: Boolean get() = ProcessLifecycleOwner.get().lifecycle.currentState
        .isAtLeast(Lifecycle.State.STARTED)

    /**
     * The running minutely loop, or null while the app is in the background.
     */
    private var foregroundJob: Job? = null

    /** Checks pings once a minute while the app is in the foreground. */
    private fun startForegroundLoop() {
        // Cancels any earlier loop so repeated onStart calls leave one loop only.
        foregroundJob?.cancel()
        foregroundJob = scope.launch {
            while (isActive) {
                // Waits before the first check, because onStart's refreshAll has just checked
                // pings.
                delay(60_000)
                if (Server.token != null) runCatching { checkPings() }
            }
        }
    }

    // ── fetch + cache ───────────────────────────────────────────────────────

    private fun store(l: EngLatest?) {
        // A null value stores null under "latest", which SharedPreferences treats as removing the
        // key.
        prefs().edit().putString("latest", l?.let {
            "${it.code}\u0001${it.name}\u0001${it.url}\u0001${it.notes}\u0001${it.required}\u0001${it.minCode}\u0001${it.at}"
        }).apply()
        apply(l)
        // Only codes above 13 are announced.
        if (l == null || l.code <= 13L) return
        val last = prefs().getLong("notified_code", 0)
        // notified_code stops a second notice for the same or an older code, even across restarts.
        if (last >= l.code) return
        prefs().edit().putLong("notified_code", l.code).apply()
        // Stable notification id per release.
        post(
            app, ("update_${l.code}").hashCode(),
            "${appLabel()} ${l.name} is out",
            l.notes.ifBlank { if (l.required) "This version is required — tap to download it." else "Tap to get the update. It's free." },
            l.url,
        )
    }

    // ── triggers ────────────────────────────────────────────────────────────

    fun init(a: Application) {
        app = a.applicationContext
        channel(app)
        // A corrupt cached string parses to null, and apply(null) clears the flows.
        prefs().getString("latest", null)?.let { runCatching { apply(parseLatest(it)) } }
        EngagePingWorker.schedule(app)
        scope.launch {
            // Each new signed-in uid forces a full refresh. Sign-out (null) and repeated emissions
            // of the same uid do nothing.
            Session.state
                .map { (it as? AuthState.Ready)?.user?.uid }
                .distinctUntilChanged()
                .collect { uid -> if (uid != null) refreshAll(force = true) }
        }
        // On every foreground: refresh (rate-limited) and start the minutely ping pulse;
        // stop the pulse once backgrounded.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                scope.launch { refreshAll(force = false) }
                startForegroundLoop()
            }

            override fun onStop(owner: LifecycleOwner) {
                foregroundJob?.cancel()
                foregroundJob = null
            }
        })
    }

    suspend fun refreshAll(force: Boolean) {
        // Without a token, only release info is fetched; picks, mute state and pings are skipped.
        if (Server.token == null) { runCatching { latestOnly() }; return }
        val now = System.currentTimeMillis()
        // Non-forced calls run at most once per 300,000 ms. For example, one 200,000 ms after the
        // last check skips the block but still checks pings.
        if (force || now - lastCheck > 5 * 60 * 1000) {
            lastCheck = now
            runCatching { EngageApi.hello(APP, 13L, "1.10", installId) }.onSuccess { store(it) }
            runCatching { _feedPicks.value = EngageApi.activePicks("feed").toSet() }
            // HQ mute state, re-read at most once a day unless forced.
            if (force || now - prefs().getLong("hq_at", 0) > 24 * 3600 * 1000) {
                runCatching {
                    val (ok, muted) = EngageApi.hq()
                    _hqMuted.value = muted
                    // The timestamp is saved only when ok is true, so a failed read is retried on
                    // the next refresh.
                    if (ok) prefs().edit().putLong("hq_at", now).apply()
                    Kicks.kick("chats")
                }
            }
        }
        // Runs on every call, outside the rate limit.
        runCatching { checkPings() }
    }

    suspend fun setHqMuted(muted: Boolean) {
        // Unlike the other calls here, this is not wrapped in runCatching, so a failure reaches
        // the caller and the flag stays unchanged.
        _hqMuted.value = EngageApi.setHqMuted(muted)
        Kicks.kick("chats")
    }

    // ── install id + accessors ──────────────────────────────────────────────

    val installId: String get() {
        // Generated once and then reused from prefs, so the id stays the same until app data is
        // cleared.
        prefs().getString("install", null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs().edit().putString("install", id).apply()
        return id
    }

    /**
     * A missing latest counts as 0, so this is false until info above 13 arrives.
     */
    val updateAvailable: Boolean get() = (latest.value?.code ?: 0) > 13L

    /** Moves the HQ entry to the front; the others keep their order. */
    fun <T> pinHqFirst(list: List<T>, id: (T) -> String): List<T> {
        val i = list.indexOfFirst { id(it) == "undertow-hq" }
        // For example, [a, hq, b] becomes [hq, a, b]. When the entry is already first (i = 0) or
        // absent (i = -1), the same list is returned.
        return if (i <= 0) list else listOf(list[i]) + list.filterIndexed { j, _ -> j != i }
    }
}
