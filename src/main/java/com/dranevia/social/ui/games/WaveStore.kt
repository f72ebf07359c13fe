/*
 * WaveStore is a single shared store for Waves games: it keeps downloaded bundles, per-user save
 * files and local best scores, remembers recently opened games for offline history, and wraps the
 * game, leaderboard, match and moderation endpoints. init or load must run before anything touches
 * prefs, bundle paths or save paths, because those read the lateinit application context. recent,
 * bests and snaps are read from shared preferences once and rewritten on every change. download
 * and importLocal both stream bytes to disk under the same size cap and hand the file to
 * WaveRules.check before returning it.
 */
package com.dranevia.social.ui.games

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.Server
import com.dranevia.social.data.jsonToAny
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Waves — bundle cache, first-party catalogue and server bridge.
 *
 * Downloaded bundles land under filesDir/waves/<id>/<build>.wave; the
 * first-party catalogue is read from assets/waves/index.json.
 */
object WaveStore {
    /**
     * Set once by init; later calls keep the first application context, so no activity is held
     * here.
     */
    private lateinit var app: Context
    /**
     * Holds the catalogue after the first read, including the empty list a failed read yields, so
     * a failed read is not retried.
     */
    private var builtinCache: List<WaveGame>? = null
    /**
     * Ids of recently opened games, newest first, capped at 12 by remember; being Compose state,
     * changes recompose readers.
     */
    val recent = mutableStateListOf<String>()

    /** id → WaveGame — server games you've opened, kept for offline history. */
    private val snaps = hashMapOf<String, WaveGame>()

    fun init(ctx: Context) {
        if (!::app.isInitialized) app = ctx.applicationContext
    }

    /**
     * Each collection is filled only while empty, so calling load again neither duplicates entries
     * nor overwrites changes made since. Malformed stored JSON is swallowed by runCatching;
     * entries applied before the failure stay.
     */
    fun load(ctx: Context) {
        init(ctx)
        // An unset pref gives "", which splits to [""] and is then filtered down to an empty list.
        if (recent.isEmpty()) recent.addAll(prefs.getString("recent", "")!!.split(',').filter { it.isNotBlank() })
        if (bests.isEmpty()) prefs.getString("bests", null)?.let {
            runCatching {
                (jsonToAny(Api.json.parseToJsonElement(it)) as Map<*, *>).forEach { (id, score) -> bests.put(id.toString(), long(score)) }
            }
        }
        // Snapshots are rebuilt from stored raw server maps; entries WaveGame.fromServer rejects
        // are skipped.
        if (snaps.isEmpty()) prefs.getString("snaps", null)?.let {
            runCatching {
                (jsonToAny(Api.json.parseToJsonElement(it)) as Map<*, *>).forEach { (id, m) ->
                    rawSnaps.getOrPut(id.toString()) { map(m) }
                    val g = WaveGame.fromServer(map(m)); if (g != null) snaps[id.toString()] = g
                }
            }
        }
    }

    /**
     * Moves the id to the front: with recent [a, b, c], remembering b gives [b, a, c]; a 13th
     * distinct id drops the oldest. First-party games are not snapshotted.
     */
    fun remember(g: WaveGame) {
        recent.remove(g.id); recent.add(0, g.id)
        while (recent.size > 12) recent.removeAt(recent.size - 1)
        prefs.edit().putString("recent", recent.joinToString(",")).apply()
        if (!g.builtin) { snaps[g.id] = g; saveSnaps() }
    }

    /** The first-party catalogue from assets, or an empty list if it can't be read. */
    fun builtins(ctx: Context): List<WaveGame> = builtinCache ?: runCatching {
        // runCatching covers a missing asset, invalid JSON or a root that is not an object, all
        // giving the empty list; games fromIndex rejects are dropped.
        init(ctx)
        val text = ctx.assets.open("waves/index.json").bufferedReader().use { it.readText() }
        Api.items(Api.json.parseToJsonElement(text) as JsonObject, "games").mapNotNull { WaveGame.fromIndex(it) }
    }.getOrDefault(emptyList()).also { builtinCache = it }

    /**
     * Linear search over the cached catalogue, reading it first if needed.
     */
    fun builtin(ctx: Context, id: String): WaveGame? = builtins(ctx).firstOrNull { it.id == id }

    /** Local "best score" per game. */
    val bests = mutableStateMapOf<String, Long>()
    /** Stores [score] if it beats the saved best; returns the best and whether it was beaten. */
    fun localBest(id: String, score: Long, lowerIsBetter: Boolean): Pair<Long, Boolean> {
        // A first score for an id always counts as better. With lowerIsBetter and a saved 40, a
        // score of 35 stores 35 and returns (35, true); a score of 50 returns (40, false).
        val prev = bests.get(id)
        val better = prev == null || if (lowerIsBetter) score < prev else score > prev
        if (better) { bests.put(id, score); prefs.edit().putString("bests", Api.toJson(bests.toMap()).toString()).apply() }
        // prev is non-null whenever better is false, so the non-null assertion holds on that
        // branch.
        return (if (better) score else prev!!) to better
    }
    /**
     * Bound on first use; touching it before init throws because app is still uninitialised.
     */
    private val prefs by lazy { app.getSharedPreferences("waves", 0) }

    /** Where one game's downloaded builds are kept. */
    private fun bundleDir(id: String): File =
        File(app.filesDir, "waves/" + id.replace(Regex("[^A-Za-z0-9_-]"), "_"))

    /** The already-downloaded bundle for this build, or null if missing or empty. */
    fun cached(g: WaveGame, build: String = g.build): File? {
        // A zero-length file counts as missing, so an empty file is downloaded again.
        val file = File(bundleDir(g.id), "$build.wave")
        return if (!file.exists() || file.length() <= 0L) null else file
    }

    /**
     * Log a play of a *server* game. ("b.*" is a first-party game — local.)
     * Best-effort; failures are ignored.
     */
    suspend fun played(id: String) {
        // Ids starting with "b." are first-party games and are never logged to the server.
        if (id.startsWith("b.")) return
        runCatching { Api.post("/v1/games/$id/play") }
    }

    /** The user's own library (/v1/games/mine) + the quota block. */
    suspend fun mine(): Pair<List<WaveGame>, Map<String, Any?>> {
        val r = Api.get("/v1/games/mine")
        // An absent quota block becomes an empty map rather than null.
        return Api.items(r).mapNotNull { WaveGame.fromServer(it) } to (Api.map(r, "quota") ?: emptyMap())
    }

    /** Resolve one server game to a WaveGame plus the platform's `my` block. */
    suspend fun game(id: String): Pair<WaveGame?, Map<String, Any?>> {
        val r = Api.get("/v1/games/$id")
        // The raw map is stored before parsing, so it reaches history even when fromServer returns
        // null, provided it carries m.id.
        val m = Api.map(r) ?: emptyMap(); rememberRaw(m); return WaveGame.fromServer(m) to map(m["my"])
    }

    /** The public catalog in the given sort order. `q` searches server-side. */
    suspend fun library(sort: String = "new", q: String = ""): List<WaveGame> {
        // The search text is form-encoded; sort is placed in the URL as given.
        val qs = if (q.isBlank()) "" else "&q=${URLEncoder.encode(q, "UTF-8")}"
        val items = Api.items(Api.get("/v1/games?sort=${sort}$qs"))
        items.forEach { rememberRaw(it) }
        return items.mapNotNull { WaveGame.fromServer(it) }
    }

    /** Raw server maps of games listed or opened, keyed by id. */
    private val rawSnaps = hashMapOf<String, Map<String, Any?>>()
    fun snapshot(id: String): WaveGame? = snaps[id]
    /**
     * The id comes from the nested "m" object; maps without one are ignored. Each call rewrites
     * the whole snaps pref, so a library page of N games writes it N times.
     */
    fun rememberRaw(m: Map<String, Any?>) { val id = str(map(m["m"])["id"]) ?: return; rawSnaps[id] = m; saveSnaps() }
    /** Persists the raw maps of games still in snaps or recent. */
    private fun saveSnaps() {
        // Only ids still snapshotted or in recent are written, so maps seen in a listing but never
        // opened are not persisted.
        prefs.edit().putString("snaps", Api.toJson(rawSnaps.filter { (id, _) -> snaps.containsKey(id) || recent.contains(id) }).toString()).apply()
    }

    /** One leaderboard page + the caller's own row. */
    suspend fun leaderboard(id: String, friends: Boolean): Pair<List<WaveScore>, Map<String, Any?>?> {
        // Fixed page of 50 rows; friends selects the friends scope, otherwise all.
        val r = Api.get("/v1/games/$id/leaderboard?scope=${if (friends) "friends" else "all"}&limit=50")
        val rows = Api.items(r).map { e ->
            val u = map(e["user"])
            // The display name falls back to the username, then to an empty string.
            WaveScore(long(e["rank"]).toInt(), long(e["score"]), str(u["name"]) ?: str(u["username"]) ?: "",
                str(u["username"]) ?: "", str(u["avatar"]), str(u["uid"]) ?: "")
        }
        return rows to Api.map(r, "me")
    }

    /** Submits a score; returns the server's response map. */
    suspend fun submitScore(id: String, score: Long): Map<String, Any?> = Api.map(Api.post("/v1/games/$id/score", mapOf("score" to score))) ?: emptyMap()
    /** The caller's server-side bests, keyed by game id. */
    suspend fun myBests(): Map<String, Long> = Api.items(Api.get("/v1/games/me/bests")).associate { (str(it["game"]) ?: "") to long(it["score"]) }

    /** Writes to a `.tmp` sibling first, then renames it into place. */
    fun writeSave(userId: String?, gameId: String, json: String): Boolean {
        // Saves longer than 65536 chars are refused.
        if (json.length > 65536) return false
        // Writing to a sibling file and then renaming means a reader never sees a half-written
        // save; writeText errors propagate as exceptions instead of returning false.
        val target = saveFile(userId, gameId)
        target.parentFile?.mkdirs()
        val tmp = File("${target.path}.tmp")
        tmp.writeText(json)
        if (!tmp.renameTo(target)) return false
        return true
    }

    /** The local save-state JSON for this game + user, or null if none yet. */
    fun readSave(userId: String?, gameId: String): String? = saveFile(userId, gameId).let { if (it.exists()) it.readText() else null }

    /** Where this game + user's save lives on disk. */
    private fun saveFile(userId: String?, id: String): File {
        // Unlike bundleDir, dots are kept in the id here; a null userId stores under "guest".
        val safeId = id.replace(Regex("[^A-Za-z0-9._-]"), "_")
        return File(app.filesDir, "wave-saves/${userId ?: "guest"}/${safeId}.json")
    }

    /** Create a live match of [gameId] in [chatId]. */
    suspend fun challenge(gameId: String, chatId: String): WaveMatch =
        WaveMatch.of(Api.map(Api.post("/v1/games/matches", mapOf("game" to gameId, "chat" to chatId)), "match") ?: emptyMap())!!

    /** A live match + its move log after [after]. */
    suspend fun match(id: String, after: Int): Pair<WaveMatch, List<WaveMove>> {
        // after is the last move sequence the caller holds; only later moves come back.
        val r = Api.get("/v1/games/matches/$id?after=$after")
        return WaveMatch.of(Api.map(r, "match") ?: emptyMap())!! to Api.items(r, "moves").map { e ->
            WaveMove(long(e["seq"]).toInt(), long(e["seat"]).toInt(), e["data"], long(e["at"]))
        }
    }

    /** Sends a move; returns its sequence number, or null on a 409 conflict. */
    suspend fun move(id: String, data: Any?, after: Int): Int? = try {
        // The server replies 409 when after is stale; that case yields null and every other
        // ApiException is rethrown.
        long(Api.post("/v1/games/matches/$id/moves", mapOf("data" to data, "after" to after)), "seq")?.toInt()
    } catch (e: ApiException) {
        if (e.code != 409) throw e
        null
    }

    /** Ends a live match with [winner] and a closing [text]. */
    suspend fun endMatch(id: String, winner: Int?, text: String) =
        Api.post("/v1/games/matches/$id/end", mapOf("winner" to winner, "text" to text))

    /**
     * Downloads a build into the bundle cache, verifies it and drops older
     * builds. Throws an ApiException with a user-facing reason on failure.
     */
    suspend fun download(g: WaveGame, build: String = g.build, onProgress: (Float) -> Unit = {}): File = withContext(Dispatchers.IO) {
        // A non-empty cached build returns without any network call.
        cached(g, build)?.let { return@withContext it }
        val dir = bundleDir(g.id)
        dir.mkdirs()
        // v always carries the build; build is added as well only when asking for a build other
        // than the game's current one.
        val url = Server.apiUrl + "/v1/games/" + g.id + "/bundle?v=" + build + (if (build != g.build) "&build=$build" else "")
        val req = Request.Builder().url(url)
            .apply { Server.token?.let { header("Authorization", "Bearer $it") } }.build()
        // Bytes land in a .part file, so cached never sees an incomplete bundle as a .wave.
        val part = File(dir, "$build.part")
        try {
            Api.http.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw ApiException(r.code, if (r.code == 404) "That game isn't available any more" else "Download failed (${r.code})")
                val body = r.body ?: throw ApiException(0, "Download failed")
                // Content length is -1 when unknown; then the game's listed size is used for the
                // early size check and progress.
                val total = body.contentLength().takeIf { it > 0L } ?: g.size
                if (total > MAX_WAVE_BYTES) throw ApiException(0, "That game is too big")
                body.byteStream().use { input ->
                    FileOutputStream(part).use { out ->
                        val buf = ByteArray(64 * 1024)
                        var read = 0L
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            read += n
                            // The running count is checked too, since the declared length may be
                            // absent or wrong.
                            if (read > MAX_WAVE_BYTES) throw ApiException(0, "That game is too big")
                            out.write(buf, 0, n)
                            // Progress is reported only with a known total and capped at 1 in case
                            // more bytes arrive than declared.
                            if (total > 0L) onProgress((read.toFloat() / total).coerceAtMost(1f))
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // Any IOException while fetching becomes the offline message, after the partial file
            // is removed.
            part.delete()
            throw ApiException(0, "You're offline. Check your connection and try again.")
        } catch (e: Exception) {
            part.delete()
            throw e
        }
        try {
            // The bundle is validated before it replaces anything, so a rejected download leaves
            // the older build in place.
            WaveRules.check(part)
        } catch (e: Exception) {
            part.delete()
            throw e
        }
        val target = File(dir, "$build.wave")
        // Every existing .wave is deleted before the rename, so each game keeps only one build on
        // disk.
        dir.listFiles()?.filter { it.name.endsWith(".wave") }?.forEach { it.delete() }
        part.renameTo(target)
        target
    }

    /** Publishes a .wave to the server. Throws an ApiException with the server's reason on failure. */
    suspend fun upload(file: File, notes: String): Map<String, Any?> = withContext(Dispatchers.IO) {
        // Notes ride the query string (the body is the raw .wave), so cap their length.
        val path = "/v1/games" + if (notes.isNotBlank()) "?notes=${URLEncoder.encode(notes.take(500), "UTF-8")}" else ""
        // The raw .wave file is the request body, sent as application/zip.
        val req = Request.Builder().url(Server.apiUrl + path).post(file.asRequestBody("application/zip".toMediaType()))
            .apply { Server.token?.let { header("Authorization", "Bearer $it") } }.build()
        try { Api.http.newCall(req).execute().use { r ->
            val body = r.body?.string().orEmpty()
            // The body is parsed even on failure to pull the server's error text; a non-JSON body
            // gives an empty map.
            val o = runCatching { map(jsonToAny(Api.json.parseToJsonElement(body))) }.getOrDefault(emptyMap())
            if (!r.isSuccessful) throw ApiException(r.code, str(o["error"]) ?: "Upload failed (${r.code})")
            o
        } } catch (e: IOException) { throw ApiException(0, "You're offline. Check your connection and try again.") }
    }

    suspend fun delete(id: String) = Api.delete("/v1/games/$id")

    suspend fun report(id: String, reason: String, text: String) =
        Api.post("/v1/games/$id/report", mapOf("reason" to reason, "text" to text))

    /**
     * Returns the raw response of the moderation queue without parsing it.
     */
    suspend fun queue() = Api.get("/v1/dev/games/queue")

    /**
     * approve maps to the action "approve", otherwise "reject", for the given build.
     */
    suspend fun review(id: String, build: String, approve: Boolean, note: String) =
        Api.post("/v1/dev/games/$id/review", mapOf("build" to build, "action" to (if (approve) "approve" else "reject"), "note" to note))

    /**
     * live maps to the status "live", otherwise "hidden".
     */
    suspend fun setStatus(id: String, live: Boolean, note: String = "") =
        Api.post("/v1/dev/games/$id/status", mapOf("status" to (if (live) "live" else "hidden"), "note" to note))

    suspend fun clearScores(id: String) = Api.post("/v1/dev/games/$id/scores/clear")

    /** Only the settings that are given are sent. */
    suspend fun settings(paused: Boolean?, quotaMb: Int?) = Api.putJson("/v1/dev/games/settings", buildMap<String, Any> {
        // A null argument leaves its key out, so passing only quotaMb leaves the paused setting as
        // it is on the server.
        if (paused != null) put("paused", paused)
        if (quotaMb != null) put("quotaMB", quotaMb)
    })

    // ── Local file import ─────────────────────────────────────
    /** Largest .wave accepted for download or import. */
    private const val MAX_WAVE_BYTES = 15L shl 20

    /** URI → a checked .wave in the cache dir, or a [WaveCheckException] carrying the reason. Runs on IO. */
    suspend fun importLocal(ctx: Context, uri: Uri): Pair<File, WaveLocal> = withContext(Dispatchers.IO) {
        // A single import slot in the cache dir.
        val temp = File(ctx.cacheDir, "upload.wave")
        // openInputStream returning null is reported as a WaveCheckException, like the other
        // import failures.
        val input = ctx.contentResolver.openInputStream(uri) ?: throw WaveCheckException("Couldn't open that file")
        input.use { inp ->
            FileOutputStream(temp).use { out ->
                val buf = ByteArray(64 * 1024)
                var read = 0L
                while (true) {
                    val n = inp.read(buf)
                    if (n < 0) break
                    read += n
                    // The limit is 15 << 20 bytes, so shifting right by 20 shows it as 15 MB.
                    if (read > MAX_WAVE_BYTES) throw WaveCheckException("The .wave file is bigger than ${(MAX_WAVE_BYTES shr 20)} MB")
                    out.write(buf, 0, n)
                }
            }
        }
        // Each import overwrites the same cache file; WaveRules.check either returns its details
        // or throws, and the file is returned alongside them.
        val local = WaveRules.check(temp)
        temp to local
    }
}
