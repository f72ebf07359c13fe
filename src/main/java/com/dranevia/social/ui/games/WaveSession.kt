/*
 * Runs one web game inside a WebView and connects it to the app. createWebView loads the game's
 * entry page from an origin made up for this session. serve answers every request on that origin
 * from the WaveSource, and inject rewrites HTML pages so they carry the content policy and the
 * bridge script. The page sends JSON through Bridge.post, which rate-limits the messages and hands
 * them to handle on the main thread; handle dispatches each op and answers with reply or fail. For
 * a match, listen replays the stored moves, then polling and the store's change stream call
 * fetchNew, all serialized by one mutex and the shared lastSeq cursor. destroy ends the session
 * and closes the source.
 */
package com.dranevia.social.ui.games

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.data.jsonToAny
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import java.io.ByteArrayInputStream
import kotlin.math.absoluteValue
import kotlin.math.roundToLong

/**
 * One game session = one WebView + one bridge. Serves the game's bundle on a private
 * origin, injects the content policy and the bridge script into its HTML, relays the
 * bridge's ops to the store and polls the match for new moves.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class WaveSession(
    private val ctx: Context,
    val game: WaveGame,
    private val source: WaveSource,
    val matchId: String?,
    private val theme: WaveTheme,
    private val scope: CoroutineScope,
    private val onReady: () -> Unit,
    private val onExit: () -> Unit,
    private val onMatch: (WaveMatch?) -> Unit,
) {
    /**
     * Set by createWebView and cleared by destroy; while it is null, send drops every message
     * without notice.
     */
    private var web: WebView? = null
    /**
     * Bridge and renderer callbacks are posted here so handle and onExit run on the UI thread.
     */
    private val main = Handler(Looper.getMainLooper())
    val origin = "https://${game.id.lowercase().replace(Regex("[^a-z0-9-]"), "-")}.wave.invalid"

    /**
     * Kotlin's Mutex is not reentrant, so no holder may call another holder while it has the lock;
     * move calls fetchNew only after releasing it.
     */
    private val mutex = Mutex() // one store round trip at a time
    /**
     * Times of the bridge messages accepted in the last second. post runs on the bridge thread, so
     * it is only touched under synchronized.
     */
    private val msgTimes = ArrayDeque<Long>()
    /**
     * Time of the last vibration; haptic enforces a 50 ms gap after it.
     */
    private var lastHaptic = 0L

    var match: WaveMatch? = null
        private set
    /**
     * Also sent as the expected base seq when a move is submitted. listen, move and fetchNew
     * advance it.
     */
    private var lastSeq = 0 // cursor: highest move seq already delivered
    private var poller: Job? = null
    /**
     * False between pause and resume. The poll loop keeps ticking but skips fetches.
     */
    private var resumed = true
    /**
     * Reset by the user's own move and by every delivered opponent move; the poll interval grows
     * with the time since.
     */
    private var quietSince = System.currentTimeMillis()
    /**
     * Times of remote score submissions in the last minute, capped at 30.
     */
    private val scoreTimes = ArrayDeque<Long>()

    companion object {
        // Allows loads only from the session's own origin plus data: and blob:, and blocks form
        // submission. It is sent as a response header and also injected as a meta tag.
        private const val SCRIPT_CSP = "default-src 'self' data: blob:; " +
                "script-src 'self' 'unsafe-inline' 'unsafe-eval' data: blob:; style-src 'self' 'unsafe-inline' data:; " +
                "img-src 'self' data: blob:; media-src 'self' data: blob:; font-src 'self' data:; " +
                "connect-src 'self' data: blob:; worker-src 'self' blob:; frame-src 'self' blob: data:; " +
                "form-action 'none'; base-uri 'self'"
    }

    /** Bridge script from the assets, read on first request; empty if it can't be read. */
    private val bridgeJs: ByteArray by lazy {
        // If the asset is missing, the bridge path is still served with 200 and an empty body.
        val js = runCatching {
            ctx.assets.open("wave-host/bridge.js").bufferedReader().use { it.readText() }
        }.getOrDefault("")
        // The placeholder takes the same host name that info reports.
        js.replace("__HOST__", "ripple").toByteArray(Charsets.UTF_8)
    }

    /** One move → one `move` event; `meta` carries the context around it. */
    private fun deliver(move: WaveMove, replay: Boolean) = event(
        "move",
        mapOf(
            "move" to move.data,
            "meta" to mapOf(
                "seq" to move.seq,
                "seat" to move.seat,
                "mine" to (move.seat == seat && match?.let { spectator(it) } != true),
                "replay" to replay,
                "at" to move.at,
            ),
        )
    )

    /** Empty 404/403 response. */
    private fun deny(status: Int = 404): WebResourceResponse {
        // Every status other than 404 gets the "Forbidden" phrase.
        val phrase = if (status == 404) "Not Found" else "Forbidden"
        return WebResourceResponse(
            "text/plain", "utf-8", status, phrase,
            mapOf("Cache-Control" to "no-store"), ByteArrayInputStream(ByteArray(0)),
        )
    }

    /**
     * Puts the CSP <meta> and the bridge <script> right after <head> — or after <html>
     * wrapped in a new <head>, or after the doctype, or at the very top.
     */
    private fun inject(html: String): String {
        val csp = "<meta http-equiv=\"Content-Security-Policy\" content=\"$SCRIPT_CSP\">"
        val script = "<script src=\"/__wave__/bridge.js\"></script>"
        val injected = "$csp$script"
        // After "<head", the tag must have whitespace or ">", so "<header>" is not matched.
        val head = Regex("<head(\\s[^>]*)?>", RegexOption.IGNORE_CASE).find(html)
        if (head != null) {
            // range.last + 1 is the index just past '>'. "<html><head><title>" becomes
            // "<html><head>" + csp + script + "<title>".
            return html.substring(0, head.range.last + 1) + injected + html.substring(head.range.last + 1)
        }
        // With no head tag, a new head holding the injection is opened right after the html tag.
        val htmlTag = Regex("<html(\\s[^>]*)?>", RegexOption.IGNORE_CASE).find(html)
        if (htmlTag != null) {
            return html.substring(
                0, htmlTag.range.last + 1
            ) + "<head>$injected</head>" + html.substring(htmlTag.range.last + 1)
        }
        val docType = Regex("<!doctype[^>]*>", RegexOption.IGNORE_CASE).find(html)
        if (docType != null) {
            return html.substring(0, docType.range.last + 1) + injected + html.substring(docType.range.last + 1)
        }
        // With no tag to anchor on, the injection goes at the very top, so it still comes before
        // any game script.
        return injected + html
    }

    // —— Ops ————————————————————————————————————————————————————————————————

    /**
     * Replays every move of the match (replay = true) and starts polling. Runs once per
     * session.
     */
    private suspend fun listen() {
        // listening is set before loadMatch suspends, so a second listen op that starts meanwhile
        // returns here.
        if (matchId == null || listening) return
        listening = true
        val moves = loadMatch()
        for (move in moves) deliver(move, true)
        // Advancing the cursor past the replayed moves stops the first poll re-delivering them.
        lastSeq = moves.maxOfOrNull { it.seq } ?: (match?.seq ?: 0)
        startPolling()
    }

    /**
     * Also gates the catch-up fetch in resume.
     */
    private var listening = false

    /** Submits a move; the seq is only answered once the store has accepted it. */
    private suspend fun move(id: Long, data: Any?) {
        // Loads the match first when a move op arrives before info or listen.
        val m = match ?: run { loadMatch(); match }
        val mid = matchId
        if (mid == null || m == null) return fail(
            id, "no_match", "This game wasn't opened from a chat challenge"
        )
        if (m.status == "over") return fail(id, "over", "This match is over")
        if (spectator(m)) return fail(id, "spectator", "You're watching this match")

        // The lock is held across the store call so lastSeq can't move between being sent as the
        // base and being updated. A null result means the store rejected the move.
        val next: Int? = mutex.withLock {
            val result = runCatching { WaveStore.move(mid, data, lastSeq) }
            result.exceptionOrNull()?.let {
                // withLock is inline, so this return leaves move entirely; the lock is released
                // and no conflict handling runs.
                fail(id, "offline", it.friendly())
                return
            }
            // On success the cursor jumps to the new seq, so the user's own move is not delivered
            // back by the next poll.
            result.getOrNull()?.also { lastSeq = it }
        }
        // Reset even on a conflict, so polling runs at its fastest rate afterwards.
        quietSince = System.currentTimeMillis()
        if (next == null) {
            fail(id, "conflict", "Your friend moved first")
            // Runs after the lock is released and delivers the move that won the race.
            fetchNew()
            return
        }
        reply(id, mapOf("seq" to next))
    }

    /**
     * Solo score: validated, recorded as local best, then — at most 30 times a minute —
     * submitted; the remote answer is awaited for 4 s at most.
     */
    private fun score(id: Long, value: Double?) {
        // Rejects non-numeric data (null), NaN, infinities and magnitudes above 1e12.
        if (value == null || value.isNaN() || value.isInfinite() || value.absoluteValue > 1e12) {
            return fail(id, "bad_score", "Scores must be numbers")
        }
        // Half-values round up, so 12.5 becomes 13.
        val rounded = value.roundToLong()
        // Returns the stored best and whether this score beats it, with lowIsBetter deciding the
        // direction.
        val (best, isBest) = WaveStore.localBest(game.id, rounded, game.lowIsBetter)

        val now = System.currentTimeMillis()
        // Sliding one-minute window: timestamps older than 60 s are dropped before the count.
        while (scoreTimes.isNotEmpty() && now - scoreTimes.first() > 60_000) scoreTimes.removeFirst()
        val overLimit = scoreTimes.size >= 30
        // Submits remotely only when signed in, under the cap, and the game either has a score or
        // isn't builtin.
        if (GamesApp.uid != null && !overLimit && (game.hasScore || !game.builtin)) {
            // Recorded before the launch, so timed-out submissions still count toward the 30.
            scoreTimes.addLast(now)
            scope.launch {
                // Null on timeout; then best falls back to the local value and rank to null.
                val remote = withTimeoutOrNull(4_000) {
                    WaveStore.submitScore(game.id, rounded)
                }
                reply(
                    id,
                    mapOf(
                        "best" to ((remote?.get("best") as? Number)?.toLong() ?: best),
                        "isBest" to isBest,
                        "rank" to (remote?.get("rank") as? Number)?.toInt(),
                    ),
                )
            }
        } else {
            // Local-only answer; rank is always null here.
            reply(id, mapOf("best" to best, "isBest" to isBest, "rank" to null))
        }
    }

    private suspend fun end(data: Map<*, *>?) {
        val mid = matchId ?: return
        val raw = data?.get("winner") as? Number
        // Only 0 or 1 is kept as a winner; any other value becomes null.
        val winner = raw?.toInt()?.takeIf { it == 0 || it == 1 }
        // A missing or non-string text becomes empty; longer text is cut to 80 characters.
        val text = ((data?.get("text") as? String) ?: "").take(80)
        // Store failures are swallowed, and the end op never gets a reply.
        runCatching { WaveStore.endMatch(mid, winner, text) }
        runCatching { fetchNew() } // pick up the over-state
    }

    private fun haptic(kind: String) {
        val now = System.currentTimeMillis()
        // lastHaptic is only updated when a vibration actually goes ahead, so skipped calls don't
        // extend the gap.
        if (now - lastHaptic < 50 || !GamesApp.hapticsOn()) return
        lastHaptic = now
        // Returns silently when the device has no vibrator service.
        val vibrator = ctx.getSystemService(Vibrator::class.java) ?: return
        @Suppress("DEPRECATION")
        val effect = when (kind) {
            "light" -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
            "medium" -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
            "heavy" -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)
            "success" -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK)
            "warning", "error" -> VibrationEffect.createWaveform(
                longArrayOf(0, 30, 60, 30), intArrayOf(0, 180, 0, 180), -1
            )

            else -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
        }
        // Errors from vibrate are swallowed.
        runCatching { vibrator.vibrate(effect) }
    }

    private suspend fun info(): Map<String, Any?> {
        // Loads the match when info is the first op to need it.
        if (matchId != null && match == null) loadMatch()
        val m = match
        return mapOf(
            "gameId" to game.id,
            "host" to "ripple",
            "hostVersion" to GamesApp.hostVersion,
            "player" to mapOf("name" to GamesApp.displayName, "username" to GamesApp.username),
            "match" to m?.let {
                // Null when there is no match. The second player entry is null while p1Name is
                // null, and username repeats the name.
                mapOf(
                    "id" to it.id,
                    "you" to seat,
                    "spectator" to spectator(it),
                    "players" to listOf(
                        mapOf("name" to it.p0Name, "username" to it.p0Name),
                        it.p1Name?.let { name -> mapOf("name" to name, "username" to name) },
                    ),
                    "seq" to it.seq,
                    "status" to (if (it.status == "over") "over" else "open"),
                    "winner" to it.winner,
                )
            },
            "theme" to mapOf("dark" to theme.dark, "accent" to theme.accent),
            "reduceMotion" to theme.reduceMotion,
            "locale" to java.util.Locale.getDefault().toLanguageTag(),
            "best" to WaveStore.bests[game.id],
        )
    }

    // —— Mailbox ————————————————————————————————————————————————————————————

    /** Loads the whole match, remembers it and this player's seat; returns all its moves. */
    private suspend fun loadMatch(): List<WaveMove> {
        return mutex.withLock {
            // This return leaves loadMatch with an empty list; the lock is released.
            val mid = matchId ?: return emptyList()
            // Asks for everything from seq 0. A failed fetch leaves match and seat unchanged.
            val fetched = runCatching { WaveStore.match(mid, 0) }.getOrNull() ?: return emptyList()
            fetched.first?.let {
                match = it
                onMatch(it)
                // Spectators also get seat 1; spectator() marks them separately. seat is only set
                // here, never by fetchNew.
                seat = if (GamesApp.uid == it.p0) 0 else 1
            }
            fetched.second
        }
    }

    /**
     * Delivers every move past the cursor, in seq order; the seq filter also prevents
     * double delivery between the listen replay and a concurrent poll.
     */
    suspend fun fetchNew() {
        val mid = matchId ?: return
        mutex.withLock {
            // A failed fetch is skipped silently, and the next poll or change event retries.
            val fetched = runCatching { WaveStore.match(mid, lastSeq) }.getOrNull() ?: return
            fetched.first?.let {
                match = it
                onMatch(it)
            }
            for (move in fetched.second.sortedBy { it.seq }) {
                // For example, with lastSeq 4 and fetched seqs 3, 5 and 6, only 5 and 6 are
                // delivered and lastSeq ends at 6.
                if (move.seq <= lastSeq) continue
                deliver(move, false)
                lastSeq = move.seq
                quietSince = System.currentTimeMillis() // opponent live → stay hot
            }
        }
    }

    /**
     * Polling cadence by quiet time: 2.5 s for the first 30 s, 6 s up to 3 min, then 12 s.
     * Paused sessions and finished matches are not fetched.
     */
    private fun startPolling() {
        // Cancels any earlier poller so only one loop and one change collector run at a time.
        poller?.cancel()
        poller = scope.launch {
            // A child of poller, so cancelling poller also stops collecting. Each change
            // notification triggers a fetch.
            launch { pollMatchPings() }
            while (true) {
                val age = System.currentTimeMillis() - quietSince
                // For example, 45 s after the last move the wait is 6 s; after 4 min it is 12 s.
                delay(if (age < 30_000) 2_500 else if (age < 180_000) 6_000 else 12_000)
                // The loop keeps ticking while paused or over; only the fetch is skipped.
                if (resumed && match?.status != "over") fetchNew()
            }
        }
    }

    // —— Wires ——————————————————————————————————————————————————————————————

    /** Parses one bridge message and dispatches its op. */
    private fun handle(json: String) {
        // Input that isn't JSON, or isn't an object, is dropped without a reply.
        val peremptory = runCatching {
            jsonToAny(Api.json.parseToJsonElement(json)) as? Map<*, *>
        }.getOrNull() ?: return
        // The envelope must carry wave 1; a value of 1.0 also passes because of toInt.
        if (peremptory["wave"] !is Number || (peremptory["wave"] as Number).toInt() != 1) return
        // A missing id becomes 0, and any reply goes to re 0.
        val id = (peremptory["id"] as? Number)?.toLong() ?: 0L
        val data = peremptory["data"]
        // Ops that may suspend are launched in scope; the rest are answered at once. ready, exit,
        // haptic and unknown ops get no reply.
        when (peremptory["op"]) {
            "info" -> scope.launch { reply(id, info()) }
            "listen" -> scope.launch { listen() }
            "move" -> scope.launch { move(id, data) }
            "save" -> {
                val state = data as? String
                // Data that isn't a string is answered with false without writing anything.
                reply(id, state != null && WaveStore.writeSave(GamesApp.uid, game.id, state))
            }
            "load" -> reply(id, WaveStore.readSave(GamesApp.uid, game.id))
            "end" -> scope.launch { end(data as? Map<*, *>) }
            "score" -> score(id, (data as? Number)?.toDouble())
            "ready" -> onReady()
            "exit" -> onExit()
            "haptic" -> haptic(data as? String ?: "tap")
        }
    }

    /**
     * The error envelope echoes the request id in "re" so the page can match it.
     */
    private fun fail(id: Long, code: String, message: String) = send(
        mapOf(
            "wave" to 1,
            "re" to id,
            "ok" to false,
            "error" to mapOf("code" to code, "message" to message),
        )
    )

    private fun reply(id: Long, data: Any?) = send(
        mapOf("wave" to 1, "re" to id, "ok" to true, "data" to data)
    )

    private fun send(message: Map<String, Any?>) {
        val view = web ?: return
        // The existence check means a page without window.__waveRecv ignores the call instead of
        // throwing.
        view.evaluateJavascript("window.__waveRecv&&window.__waveRecv(${Api.toJson(message)})", null)
    }

    /** Unsolicited `ev` envelope, e.g. `pause` / `resume`. */
    fun event(ev: String, data: Any? = null) = send(
        mapOf("wave" to 1, "ev" to ev, "data" to data)
    )

    fun pause() {
        resumed = false
        // Pauses the WebView, then tells the game it is paused.
        web?.onPause()
        event("pause")
    }

    fun resume() {
        resumed = true
        web?.onResume()
        event("resume")
        // Only catches up after listen has run; before that there is nothing to resume.
        if (listening) scope.launch { fetchNew() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(): WebView {
        val view = WebView(ctx).apply {
            // Stored first so sends work as soon as the page starts calling the bridge.
            web = this
            setBackgroundColor(0xFF000000.toInt())
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = false
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.setGeolocationEnabled(false)
            settings.setSupportMultipleWindows(false)
            settings.javaScriptCanOpenWindowsAutomatically = false
            // games may start audio without a user gesture
            settings.mediaPlaybackRequiresUserGesture = false
            // No HTTP cache is used, matching the no-store headers from serve.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = false
            settings.textZoom = 100
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            @Suppress("DEPRECATION")
            settings.saveFormData = false
            // Third-party cookies are refused for this view.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, false)
            // downloads are ignored
            setDownloadListener { _, _, _, _, _ -> }
            webViewClient = object : WebViewClient() {
                // serve never returns null, so every request is answered locally; foreign origins
                // get 403.
                override fun shouldInterceptRequest(view: WebView, req: WebResourceRequest) = serve(req.url)
                // Returns true for navigations off the origin, which cancels them.
                override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest) = !mine(req.url)
                override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                    // the renderer is gone: leave the game instead of showing a dead surface
                    main.post { onExit() }
                    // Returning true tells WebView the loss is handled, so the app keeps running.
                    return true
                }
            }
            webChromeClient = object : WebChromeClient() {}
            // A global WebView setting, so it affects every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(false)
            // The page sees the Bridge as window.__waveHost.
            addJavascriptInterface(Bridge(), "__waveHost")
            // A blank entry falls back to index.html.
            loadUrl("$origin/${game.entry.ifBlank { "index.html" }}")
        }
        return view
    }

    /** Stops polling and tears the view down, bridge first. */
    fun destroy() {
        poller?.cancel()
        web?.let {
            // The bridge is removed first, so no new messages reach handle during teardown.
            it.removeJavascriptInterface("__waveHost")
            it.stopLoading()
            it.loadUrl("about:blank")
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        // Cleared so that later replies and events are dropped by send.
        web = null
        source.close()
    }

    /** Serves the bundle and the bridge on the session's origin; anything else is denied. */
    private fun serve(url: Uri): WebResourceResponse {
        if (!mine(url)) return deny(403)
        // "/" and a missing path both become empty, which maps to the game's entry.
        var path = (url.path ?: "/").removePrefix("/")
        if (path.isEmpty()) path = game.entry

        // Attached to every response served successfully.
        val headers = mapOf(
            "Content-Security-Policy" to SCRIPT_CSP,
            "Cache-Control" to "no-store",
            "X-Content-Type-Options" to "nosniff",
            "Access-Control-Allow-Origin" to origin,
        )
        // Checked before badPath, so the bridge path is served even if badPath would reject it.
        if (path == "__wave__/bridge.js") {
            return WebResourceResponse(
                "text/javascript", "utf-8", 200, "OK", headers, ByteArrayInputStream(bridgeJs)
            )
        }
        // Any non-null result from badPath ends in a plain 404.
        if (WaveRules.badPath(path) != null) return deny()

        val mime = WaveMime.of(path)
        val stream = source.open(path) ?: return deny()
        if (mime == "text/html") {
            // HTML is read whole and decoded as UTF-8 so the tags can be injected.
            val html = stream.use { it.readBytes().decodeToString() }
            val wired = inject(html).toByteArray(Charsets.UTF_8)
            return WebResourceResponse(mime, "utf-8", 200, "OK", headers, ByteArrayInputStream(wired))
        }
        // Text and JSON types are labeled UTF-8; other types get no charset.
        val charset = if (mime.startsWith("text/") || mime.endsWith("json")) "utf-8" else null
        return WebResourceResponse(mime, charset, 200, "OK", headers, stream)
    }

    private fun mine(url: Uri) = url.scheme == "https" && "https://${url.host}" == origin

    /**
     * A user who isn't p0 counts as a player while p1 is still empty.
     */
    private fun spectator(m: WaveMatch) = m.p0 != GamesApp.uid && m.p1 != null && m.p1 != GamesApp.uid

    /**
     * Stays 0 until loadMatch fills it.
     */
    private var seat = 0

    /** The only JS → native channel. */
    inner class Bridge {
        @JavascriptInterface
        fun post(json: String) {
            // Oversized messages are dropped without a reply.
            if (json.length > 70_000) return
            // at most 100 messages per second
            val now = System.currentTimeMillis()
            synchronized(msgTimes) {
                while (msgTimes.isNotEmpty() && now - msgTimes.first() > 1_000) msgTimes.removeFirst()
                // The 101st message within one second is dropped without a reply.
                if (msgTimes.size >= 100) return
                msgTimes.addLast(now)
            }
            main.post { handle(json) } // called on the bridge thread; handled on main
        }
    }
}
