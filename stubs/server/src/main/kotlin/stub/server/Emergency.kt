// The backend stand-in (not the real server): the owner's emergency controls. A level (1 notice, 2 read-only for
// everyone but the owner and developers, 3 "back soon" for everyone but the owner) with an optional end time,
// freezing an account, ending every other session, and pulling developer and admin access and giving it back;
// pausing one area (posting, messaging, uploads) and switching features off; the audit export; and the Sentinel's
// rules with a dry run against a simulated spike (its "usual" traffic is this server's own requests a minute).
package stub.server

import kotlinx.serialization.json.JsonObject

/** The word the owner types to switch on level 2 or 3. */
private val LEVEL_WORDS = mapOf(2 to "LOCKDOWN", 3 to "SHUTDOWN")

private fun owner(s: StubServer, c: Call): Doc = c.me().also { if (!isOwner(s, it)) throw ApiError(403, "Only the owner can do that") }
private fun state(s: StubServer): Doc = s.store.col("emergency").getOrPut("state") { doc("id" to "state") }

/** Ends a timed level once its end time has passed. */
private fun expire(s: StubServer) {
    val ends = state(s).num("expiresAt") ?: 0L
    if (ends in 1..now()) { s.gates.emergency(0); state(s)["expiresAt"] = js(0) }
}

/** The areas the owner can pause one by one, and the writes each covers. */
private val AREAS = mapOf(
    "posting" to Regex("/v1/posts(/[^/]+/comments)?"),
    "messaging" to Regex("/v1/chats/[^/]+/messages"),
    "uploads" to Regex("/v1/upload/.*"))
private val AREA_NAMES = mapOf("posting" to "Posting", "messaging" to "Messaging", "uploads" to "Uploads")

/** Requests a minute (the minute since the epoch to its count), the last hour of them, per server. */
private val traffic = java.util.WeakHashMap<StubServer, java.util.TreeMap<Long, Int>>()
/** The usual requests a minute: the mean of the last hour's finished minutes that saw any (at least 1). */
private fun usualTraffic(s: StubServer): Long {
    val past = traffic[s].orEmpty().filterKeys { it < now() / 60_000 }.values
    return if (past.isEmpty()) 1L else maxOf(1L, past.sum().toLong() / past.size)
}

/** The Sentinel's rules; missing keys take these defaults. */
private fun sentinel(s: StubServer): Map<String, Any?> {
    val kept = state(s).obj("sentinel") ?: JsonObject(emptyMap())
    fun n(k: String, d: Long) = kept.num(k) ?: d
    return mapOf("auto" to kept.bool("auto"), "action" to (kept.str("action") ?: "lockdown"), "mode" to (kept.str("mode") ?: "either"),
        "restoreMin" to n("restoreMin", 60), "mult" to n("mult", 5), "floor" to n("floor", 300), "sustainMin" to n("sustainMin", 3),
        "signups5m" to n("signups5m", 50), "signupsIp5m" to n("signupsIp5m", 10), "bot" to (kept.str("bot") ?: ""))
}

/** Level 2 refuses writes, level 3 every call, from anyone but the owner (and, at level 2, developers); sign-in always works. */
fun emergencyCheck(s: StubServer, c: Call) {
    expire(s)
    val minute = now() / 60_000
    traffic.getOrPut(s) { java.util.TreeMap() }.apply { merge(minute, 1, Int::plus); headMap(minute - 60).clear() }
    val paused = state(s).obj("switches")?.let { sw -> AREAS.keys.firstOrNull { sw.bool(it) && c.method == "POST" && AREAS[it]!!.matches(c.path) } }
    if (paused != null && c.meOrNull?.let { isOwner(s, it) } != true) throw ApiError(503, "${AREA_NAMES[paused]} is paused for now.")
    val level = s.gates.level
    if (level < 2 || c.path.startsWith("/v1/auth/") || c.path == "/v1/status" || c.path == "/v1/crash") return
    if (level == 2 && c.method == "GET") return
    val name = c.meOrNull?.str("username")
    if (name != null && (s.gates.roleOf(name) == "owner" || (level == 2 && name in s.gates.devs))) return
    val text = s.gates.levelMessage.ifBlank { if (level == 3) "Ripple will be back soon." else "Ripple is read-only for now." }
    throw ApiError(503, text, mapOf("emergency" to true, "level" to level, "retryAfter" to 300))
}

fun emergencyRoutes(s: StubServer) = s.router.run {
    get("/v1/emergency") { c ->
        owner(s, c); expire(s)
        jo("level" to s.gates.level, "messageShown" to s.gates.levelMessage, "expiresAt" to (state(s).num("expiresAt") ?: 0L),
            "by" to (state(s).str("by") ?: "owner"), "frozen" to state(s).strs("frozen"), "panic" to (state(s)["saved"] != null),
            "switches" to AREAS.keys.associateWith { state(s).obj("switches")?.bool(it) == true },
            "features" to siteConfig(s)["features"].let { it as? Map<*, *> }.orEmpty().filterValues { it.toString() == "false" }.keys.map { it.toString() })
    }
    post("/v1/emergency/level") { c ->
        owner(s, c)
        val level = c.body.num("level")?.toInt()?.takeIf { it in 0..3 } ?: throw ApiError(400, "Pick a level from 0 to 3")
        val minutes = c.body.num("expiresInMin") ?: 0L
        val word = if (level >= 2) LEVEL_WORDS[level] else null
        if (word != null && c.body.str("confirm") != word) throw ApiError(400, "Type $word to confirm")
        s.gates.emergency(level, if (level == 0) "" else c.body.str("message") ?: "")
        state(s)["expiresAt"] = js(if (level > 0 && minutes > 0) now() + minutes * 60_000 else 0L)
        state(s)["by"] = js("owner"); keepGates(s); audit(s, c, "emergency_level", "level $level", mapOf("minutes" to minutes))
        jo("ok" to true, "level" to level)
    }
    // Either {"features": [...]}, the whole list of features switched off, or {area: paused} for single areas.
    post("/v1/emergency/switches") { c ->
        owner(s, c)
        val off = c.body["features"]?.let { c.body.strs("features") }
        if (off != null) {
            val features = (s.gates.config.obj("features") ?: JsonObject(emptyMap())).filterValues { it.toString() != "false" } + off.associateWith { js(false) }
            s.gates.setConfig("features", features); keepGates(s)
            audit(s, c, "feature_switches", "features", mapOf("off" to off))
        } else {
            val areas = c.body.filterKeys { it in AREAS }.mapValues { it.value.toString() == "true" }
            if (areas.isEmpty()) throw ApiError(400, "Name an area: ${AREAS.keys.joinToString()}")
            state(s)["switches"] = (state(s).obj("switches") ?: JsonObject(emptyMap())) + areas.mapValues { js(it.value) }
            areas.forEach { (k, on) -> audit(s, c, if (on) "pause" else "resume", k) }
        }
        jo("ok" to true)
    }
    get("/v1/emergency/audit") { c ->
        owner(s, c)
        jo("items" to s.store.col("audit").values.reversed().take((c.q("limit")?.toIntOrNull() ?: 200).coerceIn(1, 5000)))
    }
    get("/v1/owner/sentinel") { c -> owner(s, c); sentinel(s) }
    put("/v1/owner/sentinel") { c ->
        owner(s, c)
        val b = c.body
        b.str("action")?.let { if (it !in setOf("lockdown", "shutdown")) throw ApiError(400, "The action is lockdown or shutdown") }
        b.str("mode")?.let { if (it !in setOf("either", "both")) throw ApiError(400, "The mode is either or both") }
        val nums = listOf("restoreMin", "mult", "floor", "sustainMin", "signups5m", "signupsIp5m")
        nums.forEach { k -> if (k in b && (b.num(k) ?: -1) < 0) throw ApiError(400, "$k must be a number, 0 or more") }
        val kept = (state(s).obj("sentinel") ?: JsonObject(emptyMap())) + b.filterKeys { it in nums + listOf("auto", "action", "mode", "bot") }
        state(s)["sentinel"] = kept
        audit(s, c, "sentinel", "rules", b)
        sentinel(s)
    }
    // A dry run: which rules a spike of {req a minute, sign-ups in 5 minutes, minutes} would trip; nothing changes.
    post("/v1/owner/sentinel/simulate") { c ->
        owner(s, c)
        val spike = c.body.obj("spike") ?: throw ApiError(400, "Send a spike")
        val req = spike.num("req") ?: 0; val signups = spike.num("signups") ?: 0; val minutes = spike.num("minutes") ?: 0
        val r = sentinel(s)
        fun n(k: String) = r[k] as Long
        val usual = usualTraffic(s)
        val flags = buildList {
            if (req >= n("floor") && req >= n("mult") * usual && minutes >= n("sustainMin"))
                add(mapOf("rule" to "traffic", "detail" to "Traffic: $req req/min is ${req / usual}× the usual $usual for $minutes min (rule: ${n("mult")}×, at least ${n("floor")}, for ${n("sustainMin")} min)"))
            if (signups >= n("signups5m"))
                add(mapOf("rule" to "signups", "detail" to "Sign-ups: $signups in 5 min (rule: ${n("signups5m")})"))
        }
        val trips = if (r["mode"] == "both") flags.size == 2 else flags.isNotEmpty()
        val action = if (r["action"] == "shutdown") "Full shutdown" else "Lockdown"
        val explain = when {
            !trips -> "Nothing would happen: the spike stays under the rules."
            r["auto"] != true -> "The rules would trip, but auto-shutdown is off, so nothing would switch on."
            else -> "Sentinel would switch on $action" + (if (n("restoreMin") > 0) " for ${n("restoreMin")} min." else " until you lift it.")
        }
        jo("explain" to explain, "trips" to trips, "hard" to mapOf("flags" to flags), "usual" to usual)
    }
    post("/v1/emergency/freeze") { c ->
        owner(s, c)
        val name = c.body.str("username")?.trim()?.removePrefix("@")?.lowercase().orEmpty()
        userByName(s, name) ?: throw ApiError(404, "No such user")
        val frozen = state(s).strs("frozen").toMutableList().apply { remove(name) }
        if (c.body.bool("on")) { s.gates.suspendUser(name); frozen += name } else s.gates.liftSuspension(name)
        state(s)["frozen"] = js(frozen); audit(s, c, if (c.body.bool("on")) "freeze" else "unfreeze", name)
        jo("ok" to true, "frozen" to frozen)
    }
    post("/v1/emergency/revoke-sessions") { c ->
        owner(s, c)
        if (c.body.str("confirm") != "REVOKE") throw ApiError(400, "Type REVOKE to confirm")
        val keep = c.session!!.str("id")
        val sessions = s.store.col("sessions")
        val before = sessions.size
        sessions.entries.removeIf { it.key != keep }; audit(s, c, "revoke_sessions", "sessions")
        jo("ok" to true, "ended" to before - sessions.size)
    }
    post("/v1/emergency/panic-dev") { c ->
        val me = owner(s, c).str("username")!!
        val g = s.gates
        if (c.body.bool("on")) {
            if (state(s)["saved"] == null) state(s)["saved"] = js(mapOf("devs" to g.devs.toList(),
                "admins" to g.roles.filter { it.value == "admin" && it.key != me }.keys.toList()))
            g.devs.retainAll(setOf(me)); g.roles.entries.removeIf { it.value == "admin" && it.key != me }
        } else {
            val saved = state(s).obj("saved") ?: throw ApiError(409, "Access was not pulled")
            g.devs += saved.strs("devs"); saved.strs("admins").forEach { g.roles[it] = "admin" }
            state(s).remove("saved")
        }
        audit(s, c, if (c.body.bool("on")) "panic_dev" else "panic_dev_off", "access")
        jo("ok" to true, "panic" to (state(s)["saved"] != null))
    }
}
