// The backend stand-in (not the real server): the owner's engage tools. Displayed-count offsets on a post, comment or
// user (the post counts the feed shows add them), a log of every change with undo, alt accounts (engagers that signed
// in from the same device) and removing their engagement, broadcast pings with their reach (delivered through
// /v1/u2/pings/mine), the latest-release editor and feed picks.
package stub.server

private fun owner(s: StubServer, c: Call): Doc = c.me().also { if (!isOwner(s, it)) throw ApiError(403, "Only the owner can do that") }

/** The real counts of one target, by field. */
private fun real(s: StubServer, kind: String, id: String): Map<String, Long> = when (kind) {
    "user" -> mapOf("followers" to s.store.col("follows").values.count { it.str("to") == id && !it.bool("pending") }.toLong())
    "comment" -> mapOf("likes" to s.store.col("votes").values.count { it.str("target") == id && (it.num("v") ?: 0) > 0 }.toLong())
    else -> mapOf("likes" to s.store.col("votes").values.count { it.str("target") == id && (it.num("v") ?: 0) > 0 }.toLong(),
        "views" to s.store.col("views").values.count { it.str("postId") == id }.toLong(),
        "comments" to s.store.col("comments").values.count { it.str("postId") == id && !it.bool("deleted") }.toLong())
}

/** The offsets the owner set on [id], by field. */
fun engageOffsets(s: StubServer, id: String): Map<String, Long> =
    s.store.col("engage_offsets")[id]?.let { d -> d.keys.filter { it != "id" }.associateWith { d.num(it) ?: 0L } }.orEmpty()

private fun findTarget(s: StubServer, kind: String, raw: String): Pair<String, String> {
    val id = raw.trim().substringAfterLast('/').removePrefix("@")
    return when (kind) {
        "user" -> (s.store.col("users")[id] ?: userByName(s, id) ?: throw ApiError(404, "No such user")).let { it.str("id")!! to "@" + it.str("username") }
        "comment" -> (s.store.col("comments")[id] ?: throw ApiError(404, "No such comment")).let { id to (it.str("text") ?: "").take(60) }
        else -> (s.store.col("posts")[id]?.takeIf { !it.bool("deleted") } ?: throw ApiError(404, "No such post")).let { id to (it.str("text") ?: "").take(60) }
    }
}

private fun target(s: StubServer, kind: String, raw: String): Map<String, Any?> {
    val (id, label) = findTarget(s, kind, raw)
    val r = real(s, kind, id); val o = engageOffsets(s, id)
    return mapOf("kind" to kind, "id" to id, "label" to label, "real" to r, "offsets" to r.keys.associateWith { o[it] ?: 0L },
        "shown" to r.mapValues { (k, v) -> maxOf(0L, v + (o[k] ?: 0L)) })
}

private fun logEntry(s: StubServer, c: Call, vararg p: Pair<String, Any?>): Doc {
    val id = newId(12)
    return doc("id" to id, "at" to now(), "actor" to c.me().str("username"), *p).also { s.store.col("engage_log")[id] = it }
}

/** Engagers of a target (likers, or followers of a user), grouped by the device they signed in from. */
private fun alts(s: StubServer, kind: String, id: String): List<Map<String, Any?>> {
    val users = s.store.col("users")
    val engaged = if (kind == "user") s.store.col("follows").values.filter { it.str("to") == id }.mapNotNull { it.str("from") }
        else s.store.col("votes").values.filter { it.str("target") == id && (it.num("v") ?: 0) > 0 }.mapNotNull { it.str("uid") }
    val creator = if (kind == "user") id else (s.store.col("posts")[id] ?: s.store.col("comments")[id])?.str("authorId")
    return engaged.distinct().mapNotNull { users[it] }
        .groupBy { s.store.col("creds")[it.str("id")]?.strs("devices")?.firstOrNull() ?: "" }
        .filter { it.key.isNotEmpty() && it.value.size > 1 }.values.map { g ->
            val sorted = g.sortedBy { it.num("createdAt") ?: 0L }
            mapOf("reasons" to listOf("Signed in from the same device"), "keep" to sorted.first().str("id"),
                "remove" to sorted.drop(1).map { it.str("id") }, "creatorInGroup" to g.any { it.str("id") == creator },
                "users" to sorted.map { u -> mapOf("id" to u.str("id"), "username" to u.str("username"), "name" to (u.str("displayName") ?: ""),
                    "createdAt" to u.num("createdAt"), "engagement" to listOf(if (kind == "user") "follow" else "like"), "creator" to (u.str("id") == creator)) })
        }
}

/** The accounts a ping's audience covers. */
private fun audience(s: StubServer, b: Map<String, kotlinx.serialization.json.JsonElement>): List<String> {
    val users = s.store.col("users").values
    val installs = s.store.col("installs").values
    val week = now() - 7 * 86_400_000L
    return when (b.str("audience")) {
        "user" -> listOfNotNull(userByName(s, b.str("user").orEmpty().removePrefix("@"))?.str("id"))
        "open" -> s.store.col("sessions").values.filter { (it.num("lastSeen") ?: it.num("createdAt") ?: 0L) >= week }.mapNotNull { it.str("uid") }
        "android" -> installs.mapNotNull { it.str("uid") }
        "old" -> installs.filter { (it.num("vc") ?: 0L) < (b.num("belowCode") ?: 0L) }.mapNotNull { it.str("uid") }
        else -> users.mapNotNull { it.str("id") }
    }.distinct()
}

fun engageRoutes(s: StubServer) = s.router.run {
    val offsets = s.store.col("engage_offsets"); val log = s.store.col("engage_log")
    get("/v1/u2/engage/target") { c -> owner(s, c); target(s, c.q("kind") ?: "post", c.q("id").orEmpty()) }
    post("/v1/u2/engage/adjust") { c ->
        owner(s, c)
        val b = c.body; val kind = b.str("kind") ?: "post"; val field = b.str("field").orEmpty()
        val (id, label) = findTarget(s, kind, b.str("id").orEmpty())
        val realV = real(s, kind, id)[field] ?: throw ApiError(400, "That count can't be changed")
        val old = engageOffsets(s, id)[field] ?: 0L
        val new = b.num("value")?.let { maxOf(0L, it) - realV } ?: (old + (b.num("delta") ?: 0L))
        offsets.getOrPut(id) { doc("id" to id) }[field] = new
        logEntry(s, c, "batch" to (b.str("batch") ?: newId(8)), "type" to "adjust", "kind" to kind, "target" to id, "label" to label,
            "field" to field, "oldValue" to realV + old, "newValue" to realV + new, "oldOffset" to old, "newOffset" to new, "reason" to b.str("reason"))
        target(s, kind, id)
    }
    get("/v1/u2/engage/log") { c ->
        owner(s, c)
        val q = c.q("q")?.lowercase(); val before = c.q("before")?.toLongOrNull() ?: Long.MAX_VALUE
        val limit = c.q("limit")?.toIntOrNull() ?: 50
        val all = log.values.filter { e ->
            (q == null || listOf("label", "target", "reason", "field", "actor", "batch").any { e.str(it)?.lowercase()?.contains(q) == true }) &&
                (c.q("type") == null || e.str("type") == c.q("type")) && (c.q("kind") == null || e.str("kind") == c.q("kind")) &&
                (e.num("at") ?: 0) < before && (e.num("at") ?: 0) >= (c.q("from")?.toLongOrNull() ?: 0) &&
                (e.num("at") ?: 0) <= (c.q("to")?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE)
        }.sortedByDescending { it.num("at") }
        val page = all.take(limit)
        jo("items" to page.map { it + ("undoable" to js(it.str("type") != "reverse" && it.str("undoneBy") == null)) },
            "cursor" to if (all.size > limit) page.last().num("at").toString() else null)
    }
    fun undo(c: Call, e: Doc) {
        if (e.str("type") == "reverse" || e.str("undoneBy") != null) throw ApiError(409, "Already undone")
        val id = e.str("target")!!
        if (e.str("type") == "remove") {
            e.strs("accounts").forEach { uid -> val v = "$uid:$id"; if (e.str("kind") == "user") s.store.col("follows")[v] = doc("from" to uid, "to" to id, "at" to now())
                else s.store.col("votes")[v] = doc("uid" to uid, "target" to id, "v" to 1, "at" to now()) }
        } else offsets.getOrPut(id) { doc("id" to id) }[e.str("field")!!] = e.num("oldOffset") ?: 0L
        val u = logEntry(s, c, "batch" to newId(8), "type" to "reverse", "kind" to e.str("kind"), "target" to id, "label" to e.str("label"),
            "field" to e.str("field"), "oldValue" to e.num("newValue"), "newValue" to e.num("oldValue"), "reason" to "Undo", "undoOf" to e.str("id"))
        e["undoneBy"] = u.str("id")
    }
    post("/v1/u2/engage/log/{id}/undo") { c -> owner(s, c); undo(c, log[c.p("id")] ?: throw ApiError(404, "No such entry")); jo("ok" to true) }
    post("/v1/u2/engage/batch/{batch}/undo") { c ->
        owner(s, c)
        val items = log.values.filter { it.str("batch") == c.p("batch") && it.str("type") != "reverse" && it.str("undoneBy") == null }.toList()
        items.forEach { undo(c, it) }
        jo("undone" to items.size)
    }
    get("/v1/u2/engage/alts") { c ->
        owner(s, c)
        val kind = c.q("kind") ?: "post"; val (id, label) = findTarget(s, kind, c.q("id").orEmpty())
        jo("label" to label, "checked" to real(s, kind, id).values.firstOrNull(), "groups" to alts(s, kind, id),
            "signals" to mapOf("note" to "Accounts that signed in from the same device are grouped; the oldest is kept."))
    }
    post("/v1/u2/engage/alts/remove") { c ->
        owner(s, c)
        val kind = c.body.str("kind") ?: "post"; val (id, label) = findTarget(s, kind, c.body.str("id").orEmpty())
        val uids = c.body.strs("uids")
        val col = if (kind == "user") s.store.col("follows") else s.store.col("votes")
        val gone = col.entries.filter { (_, d) -> if (kind == "user") d.str("to") == id && d.str("from") in uids else d.str("target") == id && d.str("uid") in uids && (d.num("v") ?: 0) > 0 }
        gone.forEach { col.remove(it.key) }
        val batch = newId(8)
        logEntry(s, c, "batch" to batch, "type" to "remove", "kind" to kind, "target" to id, "label" to label, "field" to if (kind == "user") "followers" else "likes",
            "oldValue" to gone.size.toLong(), "newValue" to 0L, "reason" to (c.body.str("reason") ?: ""),
            "accounts" to gone.mapNotNull { (_, d) -> d.str(if (kind == "user") "from" else "uid") })
        jo("removed" to gone.size, "batch" to batch)
    }

    val pings = s.store.col("engage_pings")
    post("/v1/u2/pings/preview") { c ->
        owner(s, c)
        jo("reach" to audience(s, c.body).size, "liveNow" to 0, "unifiedPush" to 0,
            "speed" to mapOf("polling" to "Everyone else gets it the next time the app checks (within 15 minutes).", "old" to ""))
    }
    post("/v1/u2/pings") { c ->
        owner(s, c)
        val b = c.body
        if (b.str("title").isNullOrBlank() || b.str("body").isNullOrBlank()) throw ApiError(400, "A ping needs a title and a message")
        val to = audience(s, b)
        if (b.str("audience") == "user" && to.isEmpty()) throw ApiError(404, "No such user")
        val id = newId(12); val at = b.num("sendAt") ?: now()
        pings[id] = doc("id" to id, "title" to b.str("title"), "body" to b.str("body"), "link" to b.str("link"), "app" to (b.str("app") ?: "both"),
            "audience" to (b.str("audience") ?: "all"), "userId" to to.singleOrNull()?.takeIf { b.str("audience") == "user" },
            "sendAt" to at, "status" to if (at > now()) "scheduled" else "sent", "reach" to to.size, "liveDelivered" to 0, "to" to to)
        pings[id]!!.filterKeys { it != "to" }
    }
    get("/v1/u2/pings") { c ->
        owner(s, c)
        jo("items" to pings.values.onEach { if (it.str("status") == "scheduled" && (it.num("sendAt") ?: 0) <= now()) it["status"] = "sent" }
            .sortedByDescending { it.num("sendAt") }.map { p -> p.filterKeys { it != "to" } })
    }
    post("/v1/u2/pings/{id}/cancel") { c -> owner(s, c); (pings[c.p("id")] ?: throw ApiError(404, "No such ping"))["status"] = "canceled"; jo("ok" to true) }
    get("/v1/u2/pings/mine") { c ->
        val me = c.meOrNull?.str("id"); val after = c.q("after")?.toLongOrNull() ?: 0L; val app = c.q("app") ?: "ripple"
        jo("items" to pings.values.filter { p -> p.str("status") != "canceled" && (p.num("sendAt") ?: 0) in (after + 1)..now() &&
            (p.str("app") == "both" || p.str("app") == app) && (me in p.strs("to") || p.str("audience") == "all") }
            .map { mapOf("id" to it.str("id"), "title" to it.str("title"), "body" to it.str("body"), "link" to it.str("link"), "at" to it.num("sendAt")) })
    }

    val releases = s.store.col("engage_latest")
    get("/v1/u2/latest") { jo("sonar" to (releases["sonar"] ?: jo()), "ripple" to (s.gates.latest ?: jo())) }
    put("/v1/u2/latest") { c ->
        owner(s, c)
        val b = c.body; val app = b.str("app") ?: throw ApiError(400, "Which app?")
        val code = b.num("code") ?: throw ApiError(400, "Give the version code")
        val rel = jo("code" to code, "name" to b.str("name"), "url" to b.str("url"), "notes" to b.str("notes"), "required" to b.bool("required"),
            "minCode" to if (b.bool("required")) code else 0L, "at" to now())
        if (app == "ripple") { s.gates.latest = rel; if (b.bool("required")) s.gates.setConfig("minVersion", code) } else releases[app] = LinkedHashMap(rel)
        rel
    }

    val picks = s.store.col("engage_picks")
    fun live(p: Doc) = (p.num("until") ?: 0) > now()
    get("/v1/u2/picks") { c -> owner(s, c); jo("items" to picks.values.sortedByDescending { it.num("at") }.map { it + ("live" to js(live(it))) }) }
    post("/v1/u2/picks") { c ->
        owner(s, c)
        val (id, label) = findTarget(s, "post", c.body.str("target").orEmpty())
        val pid = newId(12); val hours = (c.body.num("hours") ?: 24).coerceIn(1, 24 * 30)
        picks[pid] = doc("id" to pid, "kind" to "post", "target" to id, "label" to label, "surface" to (c.body.str("surface") ?: "home"),
            "until" to now() + hours * 3_600_000L, "note" to (c.body.str("note") ?: ""), "at" to now())
        picks[pid]
    }
    delete("/v1/u2/picks/{id}") { c -> owner(s, c); (picks[c.p("id")] ?: throw ApiError(404, "No such pick"))["until"] = now(); jo("ok" to true) }
    get("/v1/u2/picks/active") { c -> jo("items" to picks.values.filter { live(it) && it.str("surface") == (c.q("surface") ?: "home") }.map { it.str("target") }) }
}
