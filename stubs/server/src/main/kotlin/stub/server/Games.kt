// The backend stand-in (not the real server): Waves games — the public catalogue, uploads of .wave zips (a new game
// or a new build waits for review), my games and quota, plays, scores and leaderboards, reports, live matches in
// chats, and the developer review queue and settings. Developers are the `devs` setting (or owner/admin).
package stub.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

/** Bundle bytes by `gameId:build`, kept in the store (base64) so they outlast a restart with a state file. */
private fun bundle(s: StubServer, key: String): ByteArray? =
    s.store.col("gameBundles")[key]?.str("b64")?.let { java.util.Base64.getDecoder().decode(it) }
private const val MAX_WAVE = 15L shl 20

private fun games(s: StubServer) = s.store.col("games")
private fun isDev(s: StubServer, u: Doc) = u.str("username")!!.lowercase().let { it in s.gates.devs || s.gates.roleOf(it) in setOf("owner", "admin") }
private fun settingsDoc(s: StubServer) = s.store.col("gameSettings").getOrPut("s") { doc("paused" to false, "quotaMB" to 60) }

/** The top-level manifest.json of a zip, or an ApiError saying why the bundle is refused. */
private fun manifestOf(bytes: ByteArray): JsonObject {
    val files = HashMap<String, ByteArray>()
    try {
        ZipInputStream(ByteArrayInputStream(bytes)).use { z ->
            while (true) { val e = z.nextEntry ?: break; if (!e.isDirectory) files[e.name] = z.readBytes() }
        }
    } catch (e: Exception) { throw ApiError(400, "That file isn't a .wave (zip) bundle") }
    if (files.isEmpty()) throw ApiError(400, "That file isn't a .wave (zip) bundle")
    val m = files["manifest.json"]?.let { runCatching { kotlinx.serialization.json.Json.parseToJsonElement(it.decodeToString()) as JsonObject }.getOrNull() }
        ?: throw ApiError(400, "manifest.json is missing or isn't valid JSON")
    if (m.num("format") != 1L) throw ApiError(400, "manifest.format must be 1")
    val id = m.str("id") ?: ""
    if (!id.matches(Regex("^[a-z0-9][a-z0-9-]{1,39}$"))) throw ApiError(400, "manifest.id must be 2–40 lowercase letters, digits or dashes")
    for (f in listOf("name", "version", "entry")) if (m.str(f).isNullOrBlank()) throw ApiError(400, "manifest.$f is missing")
    if (m.str("entry") !in files) throw ApiError(400, "manifest.entry is not in the bundle")
    return m
}

fun gamesRoutes(s: StubServer) {
    val users = s.store.col("users")
    fun game(id: String) = games(s)[id] ?: throw ApiError(404, "That game isn't available any more")
    fun best(gid: String, uid: String) = s.store.col("gameScores")["$gid:$uid"]
    /** A game as WaveGame.fromServer reads it, plus `my` for [viewer]. */
    fun out(g: Doc, viewer: String?): Map<String, Any?> {
        val id = g.str("id")!!
        val author = g.str("authorId")?.let { a -> users[a]?.let { mapOf("uid" to a, "username" to it.str("username"), "name" to (it.str("displayName") ?: it.str("username"))) } }
        val m = LinkedHashMap<String, Any?>(g); m.remove("authorId"); m.remove("notes")
        m["author"] = author; m["authorLabel"] = author?.get("name"); m["m"] = mapOf("id" to id)
        if (viewer != null) m["my"] = mapOf("best" to best(id, viewer)?.num("score"),
            "reported" to s.store.col("gameReports").containsKey("$id:$viewer"))
        return m
    }
    fun mineOr403(c: Call, g: Doc): String {
        val u = c.requireActive(); val uid = u.str("id")!!
        if (g.str("authorId") != uid && !isOwner(s, u)) throw ApiError(403, "Not your game")
        return uid
    }
    fun dev(c: Call): Doc = c.me().also { if (!isDev(s, it)) throw ApiError(403, "Developers only") }
    /** Ranked rows of a game's scores, best first (lower first for "low" games). */
    fun board(gid: String, only: Set<String>?): List<Doc> {
        val low = games(s)[gid]?.str("score") == "low"
        val rows = s.store.col("gameScores").values.filter { it.str("game") == gid && (only == null || it.str("uid") in only) }
        return if (low) rows.sortedBy { it.num("score") } else rows.sortedByDescending { it.num("score") }
    }

    s.router.run {
        get("/v1/games") { c ->
            val q = c.q("q")?.lowercase().orEmpty()
            var list = games(s).values.filter { it.str("status") == "live" && (q.isEmpty() || it.str("name")!!.lowercase().contains(q)) }
            list = if (c.q("sort") == "popular") list.sortedByDescending { it.num("plays") ?: 0 } else list.sortedByDescending { it.num("createdAt") ?: 0 }
            jo("items" to list.map { out(it, c.meOrNull?.str("id")) })
        }
        get("/v1/games/mine") { c ->
            val uid = c.uid()
            val mine = games(s).values.filter { it.str("authorId") == uid }
            jo("items" to mine.map { out(it, uid) }, "quota" to mapOf("usedBytes" to mine.sumOf { it.num("size") ?: 0 },
                "limitBytes" to (settingsDoc(s).num("quotaMB") ?: 60) * 1048576, "pending" to mine.count { it.obj("pendingBuild")?.str("status") == "pending" }))
        }
        get("/v1/games/me/bests") { c ->
            val uid = c.uid()
            jo("items" to s.store.col("gameScores").values.filter { it.str("uid") == uid }.map { mapOf("game" to it.str("game"), "score" to it.num("score")) })
        }
        get("/v1/games/{id}") { c ->
            val g = game(c.p("id")); val viewer = c.meOrNull?.str("id")
            if (g.str("status") != "live" && g.str("authorId") != viewer && c.meOrNull?.let { isDev(s, it) } != true) throw ApiError(404, "That game isn't available any more")
            out(g, viewer)
        }
        get("/v1/games/{id}/bundle") { c ->
            val g = game(c.p("id"))
            val build = c.q("build") ?: c.q("v") ?: g.str("build")!!
            Reply(bytes = bundle(s, "${g.str("id")}:$build") ?: throw ApiError(404, "That game isn't available any more"), type = "application/zip")
        }
        post("/v1/games/{id}/play") { c -> val g = game(c.p("id")); g["plays"] = (g.num("plays") ?: 0) + 1; jo("ok" to true) }
        // A score counts once per player: the best is kept (highest, or lowest for "low" games), ranked among all.
        post("/v1/games/{id}/score") { c ->
            val uid = c.requireActive().str("id")!!; val gid = c.p("id")
            val score = c.body.num("score") ?: throw ApiError(400, "Scores must be numbers")
            val low = games(s)[gid]?.str("score") == "low"
            val prev = best(gid, uid)?.num("score")
            val better = prev == null || (if (low) score < prev else score > prev)
            if (better) s.store.col("gameScores")["$gid:$uid"] = doc("game" to gid, "uid" to uid, "score" to score, "at" to now())
            val rank = board(gid, null).indexOfFirst { it.str("uid") == uid } + 1
            jo("best" to (if (better) score else prev), "isBest" to better, "rank" to rank)
        }
        get("/v1/games/{id}/leaderboard") { c ->
            val gid = c.p("id"); val viewer = c.meOrNull?.str("id")
            val only = if (c.q("scope") == "friends" && viewer != null) followingOf(s, viewer) + viewer else null
            val rows = board(gid, only).mapIndexed { i, d ->
                val u = users[d.str("uid")]
                mapOf("rank" to i + 1, "score" to d.num("score"), "user" to mapOf("uid" to d.str("uid"), "username" to u?.str("username"),
                    "name" to (u?.str("displayName") ?: u?.str("username")), "avatar" to u?.str("avatar")))
            }
            val limit = c.q("limit")?.toIntOrNull() ?: 50
            jo("items" to rows.take(limit), "me" to rows.firstOrNull { (it["user"] as Map<*, *>)["uid"] == viewer })
        }
        // The body is the raw .wave zip; a new id makes a pending game, a known one of the author's a pending build.
        post("/v1/games") { c ->
            val u = c.requireActive(); val uid = u.str("id")!!
            if (settingsDoc(s).bool("paused") && !isDev(s, u)) throw ApiError(403, "Game uploads are paused right now")
            if (c.raw.size > MAX_WAVE) throw ApiError(413, "The .wave file is bigger than 15 MB")
            val m = manifestOf(c.raw)
            val gid = m.str("id")!!; val build = newId(10)
            val g = games(s)[gid]
            if (g != null && g.str("authorId") != uid) throw ApiError(409, "That game id is taken")
            val pending = mapOf("id" to build, "status" to "pending", "version" to m.str("version"), "size" to c.raw.size, "notes" to c.q("notes"), "at" to now())
            s.store.col("gameBundles")["$gid:$build"] = doc("b64" to java.util.Base64.getEncoder().encodeToString(c.raw))
            val d = g ?: doc("id" to gid, "slug" to gid, "authorId" to uid, "status" to "pending", "plays" to 0, "createdAt" to now(), "build" to build)
            for (k in listOf("name", "description", "players", "orientation", "mode", "accent", "score", "entry", "version"))
                m[k]?.let { d[k] = it }
            d["tags"] = m["tags"] ?: js(emptyList<String>()); d["size"] = c.raw.size; d["pendingBuild"] = pending
            games(s)[gid] = d
            jo("ok" to true, "game" to out(d, uid), "build" to pending, "status" to "pending")
        }
        delete("/v1/games/{id}") { c ->
            val g = game(c.p("id")); mineOr403(c, g)
            games(s).remove(c.p("id")); s.store.col("gameScores").values.removeIf { it.str("game") == c.p("id") }; jo("ok" to true)
        }
        post("/v1/games/{id}/report") { c ->
            val uid = c.requireActive().str("id")!!; game(c.p("id"))
            val reason = c.body.str("reason")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Pick a reason")
            s.store.col("gameReports")["${c.p("id")}:$uid"] = doc("game" to c.p("id"), "by" to uid, "reason" to reason, "text" to c.body.str("text"), "at" to now())
            jo("ok" to true)
        }

        // ── Live matches: a challenge card in a chat, then moves in turn ──
        fun matchOut(m: Doc): Map<String, Any?> = LinkedHashMap<String, Any?>(m).also { o ->
            o["players"] = m.strs("seats").map { uid -> users[uid].let { mapOf("uid" to uid, "username" to it?.str("username"), "name" to (it?.str("displayName") ?: it?.str("username"))) } }
        }
        post("/v1/games/matches") { c ->
            val uid = c.requireActive().str("id")!!
            val gid = c.body.str("game") ?: throw ApiError(400, "Missing game"); val chat = c.body.str("chat") ?: throw ApiError(400, "Missing chat")
            val ch = s.store.col("chats")[chat]?.takeIf { uid in it.strs("members") } ?: throw ApiError(404, "This chat doesn't exist")
            val other = ch.strs("members").firstOrNull { it != uid }
            val name = games(s)[gid]?.str("name") ?: (if (gid.startsWith("b.")) gid.removePrefix("b.").replaceFirstChar { it.uppercase() } else throw ApiError(404, "That game isn't available any more"))
            val id = newId()
            val m = doc("id" to id, "game" to gid, "gameName" to name, "chat" to chat, "seq" to 0, "status" to "open", "seats" to listOfNotNull(uid, other), "createdAt" to now())
            s.store.col("matches")[id] = m
            // The card in the chat: a message of type "wave" whose text holds the card state.
            val msg = newId()
            s.store.col("messages")[msg] = doc("id" to msg, "chatId" to chat, "senderId" to uid, "type" to "wave",
                "text" to js(mapOf("game" to gid, "match" to id, "name" to name, "seq" to 0)).toString(), "createdAt" to now(), "updatedAt" to now(),
                "deleted" to false, "reactions" to emptyMap<String, String>())
            ch["lastMessage"] = mapOf("text" to "🎮 $name", "senderId" to uid, "at" to now(), "type" to "wave"); ch["updatedAt"] = now()
            m["msg"] = msg
            jo("match" to matchOut(m))
        }
        fun match(c: Call): Doc {
            val m = s.store.col("matches")[c.p("id")] ?: throw ApiError(404, "No such match")
            if (c.uid() !in (s.store.col("chats")[m.str("chat")]?.strs("members") ?: emptyList())) throw ApiError(403, "Not in this chat")
            return m
        }
        get("/v1/games/matches/{id}") { c ->
            val m = match(c); val after = c.q("after")?.toIntOrNull() ?: 0
            jo("match" to matchOut(m), "moves" to s.store.col("matchMoves").values.filter { it.str("match") == m.str("id") && (it.num("seq") ?: 0) > after }.map { it - "match" })
        }
        post("/v1/games/matches/{id}/moves") { c ->
            val m = match(c); val uid = c.uid()
            if (m.str("status") == "over") throw ApiError(409, "This match is over")
            val seq = (m.num("seq") ?: 0).toInt()
            if ((c.body.num("after") ?: 0).toInt() != seq) throw ApiError(409, "Your friend moved first")
            val seat = m.strs("seats").indexOf(uid).takeIf { it >= 0 } ?: throw ApiError(403, "You're watching this match")
            val next = seq + 1
            s.store.col("matchMoves")["${m.str("id")}:$next"] = doc("match" to m.str("id"), "seq" to next, "seat" to seat, "data" to c.body["data"], "at" to now())
            m["seq"] = next; m["lastBy"] = uid
            s.store.col("messages")[m.str("msg")]?.let { it["text"] = js(mapOf("game" to m.str("game"), "match" to m.str("id"), "name" to m.str("gameName"), "seq" to next)).toString(); it["senderId"] = uid; it["updatedAt"] = now() }
            jo("seq" to next)
        }
        post("/v1/games/matches/{id}/end") { c ->
            val m = match(c); m["status"] = "over"; m["winner"] = c.body["winner"]
            s.store.col("messages")[m.str("msg")]?.let { it["text"] = js(mapOf("game" to m.str("game"), "match" to m.str("id"), "name" to m.str("gameName"),
                "seq" to m.num("seq"), "status" to "over", "text" to c.body.str("text"))).toString(); it["updatedAt"] = now() }
            jo("ok" to true)
        }

        // ── Developer review ──
        get("/v1/dev/games/queue") { c ->
            dev(c)
            val pending = games(s).values.filter { it.obj("pendingBuild")?.str("status") == "pending" }.map { g -> mapOf("game" to out(g, null), "build" to g.obj("pendingBuild")) }
            val reports = s.store.col("gameReports").values.groupBy { it.str("game") }
            jo("items" to pending, "reported" to reports.mapNotNull { (gid, rs) -> games(s)[gid]?.let { g ->
                mapOf("game" to out(g, null), "reasons" to (rs.groupingBy { it.str("reason") ?: "other" }.eachCount() + ("reports" to rs.size))) } },
                "storage" to java.io.File(".").absoluteFile.let { disk -> mapOf("gamesBytes" to games(s).values.sumOf { it.num("size") ?: 0 }, "gamesCount" to games(s).size,
                    // The shared store here is the disk the stand-in keeps its files on.
                    "storeUsedBytes" to disk.totalSpace - disk.usableSpace, "storeCapBytes" to disk.totalSpace, "storeFreeBytes" to disk.usableSpace) })
        }
        post("/v1/dev/games/{id}/review") { c ->
            dev(c); val g = game(c.p("id"))
            val pb = g.obj("pendingBuild")?.takeIf { it.str("id") == c.body.str("build") && it.str("status") == "pending" } ?: throw ApiError(404, "No such build waiting")
            if (c.body.str("action") == "approve") {
                g["build"] = pb.str("id"); g["version"] = pb["version"]; g["status"] = "live"; g.remove("hiddenReason")
                g.remove("pendingBuild")
            } else {
                if (g.str("status") == "pending") g["status"] = "rejected"
                g["rejectNote"] = c.body.str("note")
                // The author's My games tells which version wasn't approved and why.
                g["pendingBuild"] = pb + mapOf("status" to js("rejected"), "note" to js(c.body.str("note")))
            }
            // The outcome reaches the author as a notice from Ripple, in words.
            val outcome = if (c.body.str("action") == "approve") "“${g.str("name")}” ${pb.str("version")} was approved — it's in everyone's Games now."
                else "“${g.str("name")}” ${pb.str("version")} wasn't approved" + (c.body.str("note")?.takeIf { it.isNotBlank() }?.let { ": $it" } ?: ".")
            g.str("authorId")?.takeIf { it != c.uid() }?.let {
                notify(s, it, "game_review", c.uid(), mapOf("game" to g.str("id")), outcome)
                s.store.col("notifications").values.last()["system"] = true
            }
            jo("ok" to true)
        }
        post("/v1/dev/games/{id}/status") { c ->
            dev(c); val g = game(c.p("id"))
            val live = c.body.str("status") == "live"
            g["status"] = if (live) "live" else "hidden"
            if (live) { g.remove("hiddenReason"); s.store.col("gameReports").values.removeIf { it.str("game") == g.str("id") } } else g["hiddenReason"] = c.body.str("note")
            jo("ok" to true)
        }
        post("/v1/dev/games/{id}/scores/clear") { c -> dev(c); s.store.col("gameScores").values.removeIf { it.str("game") == c.p("id") }; jo("ok" to true) }
        get("/v1/dev/games/settings") { c -> dev(c); JsonObject(settingsDoc(s)) }
        put("/v1/dev/games/settings") { c ->
            val u = dev(c); if (!isOwner(s, u)) throw ApiError(403, "Owner only")
            val d = settingsDoc(s)
            c.body["paused"]?.let { d["paused"] = it }; c.body.num("quotaMB")?.let { d["quotaMB"] = it }
            JsonObject(d)
        }
    }
}
