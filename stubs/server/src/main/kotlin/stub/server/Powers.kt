// The backend stand-in (not the real server): u3 Powers. The owner grants developers "powers" (adjust a post's
// shown likes and views, a user's shown followers, edit a comment); each change goes in a log that can be undone.
// Shown counts are the real ones plus the stored offsets (collection "powerAdj", read by postOut and the profile).
package stub.server

private val POWERS = listOf("counts" to "Edit likes & views", "followers" to "Edit followers", "comments" to "Edit comments")
private val FIELDS = mapOf("post" to listOf("likes", "views"), "comment" to emptyList(), "user" to listOf("followers"))

/** A developer's granted powers (the owner has them all). */
private fun powersOf(s: StubServer, u: Doc): List<String> = when {
    isOwner(s, u) -> POWERS.map { it.first }
    u.str("username") in s.gates.devs -> s.store.col("powerGrants")[u.str("id")]?.strs("powers").orEmpty()
    else -> emptyList()
}
private fun need(s: StubServer, c: Call, power: String): Doc = c.me().also {
    if (power !in powersOf(s, it)) throw ApiError(403, "You don't have that power")
}
private fun powerFor(kind: String) = when (kind) { "post" -> "counts"; "user" -> "followers"; "comment" -> "comments"; else -> throw ApiError(400, "Unknown kind") }

/** The stored offset of a shown count. */
fun powerAdj(s: StubServer, kind: String, id: String, field: String): Long = s.store.col("powerAdj")["$kind:$id"]?.num(field) ?: 0L
/** Post counts with the power offsets added (likes = up). */
fun powerCounts(s: StubServer, id: String, c: Map<String, Any?>): Map<String, Any?> {
    val up = (c["up"] as Long) + powerAdj(s, "post", id, "likes")
    return c + mapOf("up" to up, "score" to up - (c["down"] as Long), "views" to (c["views"] as Long) + powerAdj(s, "post", id, "views"))
}

/** Finds the target from an id, a link (last path part) or, for users, @username. */
private fun resolve(s: StubServer, kind: String, raw: String): Doc {
    val id = raw.trim().trimEnd('/').substringAfterLast('/').substringBefore('?')
    val col = when (kind) { "post" -> "posts"; "comment" -> "comments"; else -> "users" }
    return (s.store.col(col)[id] ?: if (kind == "user") userByName(s, id.removePrefix("@")) else null)
        ?.takeIf { !it.bool("deleted") } ?: throw ApiError(404, "Nothing found for that")
}
private fun real(s: StubServer, kind: String, d: Doc): Map<String, Long> {
    val id = d.str("id")!!
    return when (kind) {
        "post" -> mapOf("likes" to s.store.col("votes").values.count { it.str("target") == id && (it.num("v") ?: 0) > 0 }.toLong(),
            "views" to s.store.col("views").values.count { it.str("postId") == id }.toLong())
        "user" -> mapOf("followers" to followersOf(s, id).size.toLong())
        else -> emptyMap()
    }
}
private fun targetOut(s: StubServer, kind: String, d: Doc): Map<String, Any?> {
    val id = d.str("id")!!; val r = real(s, kind, d)
    return mapOf("id" to id, "kind" to kind, "fields" to FIELDS[kind],
        "title" to when (kind) { "user" -> "@" + d.str("username"); else -> (d.str("text") ?: "").take(80) },
        "text" to d.str("text"), "real" to r, "counts" to r.mapValues { (f, v) -> v + powerAdj(s, kind, id, f) })
}
private fun setAdj(s: StubServer, kind: String, id: String, field: String, v: Long) {
    val a = s.store.col("powerAdj").getOrPut("$kind:$id") { doc() }; a[field] = v
}
private fun log(s: StubServer, u: Doc, m: Map<String, Any?>): String {
    val id = newId()
    s.store.col("powerLog")[id] = doc("id" to id, "at" to now(), "by" to u.str("id"), "byName" to u.str("username"), *m.toList().toTypedArray())
    return id
}

fun powerRoutes(s: StubServer) = s.router.run {
    val prevCounts = s.hooks.counts
    s.hooks.counts = { uid -> prevCounts(uid).let { m -> m["followers"]?.let { m + ("followers" to it + powerAdj(s, "user", uid, "followers")) } ?: m } }
    get("/v1/u3/powers/me") { c -> val u = c.me(); jo("powers" to powersOf(s, u), "owner" to isOwner(s, u)) }
    get("/v1/u3/powers") { c ->
        if (!isOwner(s, c.me())) throw ApiError(403, "Only the owner can do that")
        val devs = s.gates.devs.mapNotNull { userByName(s, it) }
        jo("powers" to POWERS.map { mapOf("id" to it.first, "label" to it.second) },
            "grants" to devs.map { mapOf("uid" to it.str("id"), "powers" to powersOf(s, it)) },
            "developers" to devs.map { mapOf("uid" to it.str("id"), "username" to it.str("username"), "name" to (it.str("displayName") ?: it.str("username"))) })
    }
    post("/v1/u3/powers") { c ->
        if (!isOwner(s, c.me())) throw ApiError(403, "Only the owner can do that")
        val b = c.body; val power = b.str("power"); val uid = b.str("user") ?: ""
        val u = s.store.col("users")[uid] ?: throw ApiError(404, "No such user")
        if (u.str("username") !in s.gates.devs) throw ApiError(400, "Give them developer access first")
        if (POWERS.none { it.first == power }) throw ApiError(400, "Unknown power")
        val g = s.store.col("powerGrants").getOrPut(uid) { doc("uid" to uid) }
        g["powers"] = (g.strs("powers") - power!!).let { if (b.bool("on")) it + power else it }
        jo("powers" to g.strs("powers"))
    }
    get("/v1/u3/power/target") { c ->
        val kind = c.q("kind") ?: ""; need(s, c, powerFor(kind))
        jo(*targetOut(s, kind, resolve(s, kind, c.q("id") ?: "")).toList().toTypedArray())
    }
    post("/v1/u3/power/adjust") { c ->
        val b = c.body; val kind = b.str("kind") ?: ""; val u = need(s, c, powerFor(kind))
        val d = resolve(s, kind, b.str("id") ?: ""); val id = d.str("id")!!; val field = b.str("field") ?: ""
        if (field !in FIELDS[kind].orEmpty()) throw ApiError(400, "That count can't be changed")
        val r = real(s, kind, d)[field]!!; val before = powerAdj(s, kind, id, field)
        val shown = b.num("value") ?: (r + before + (b.num("delta") ?: throw ApiError(400, "Give a value or a change")))
        if (shown < 0) throw ApiError(400, "A count can't go below zero")
        setAdj(s, kind, id, field, shown - r)
        val l = log(s, u, mapOf("kind" to kind, "target" to id, "field" to field, "from" to r + before, "to" to shown,
            "before" to before, "reason" to b.str("reason"), "batch" to b.str("batch")))
        jo(*(targetOut(s, kind, d) + ("log" to l)).toList().toTypedArray())
    }
    post("/v1/u3/power/reset") { c ->
        val b = c.body; val kind = b.str("kind") ?: ""; val u = need(s, c, powerFor(kind))
        val d = resolve(s, kind, b.str("id") ?: ""); val id = d.str("id")!!; val field = b.str("field") ?: ""
        val before = powerAdj(s, kind, id, field); val r = real(s, kind, d)[field] ?: 0L
        setAdj(s, kind, id, field, 0)
        log(s, u, mapOf("kind" to kind, "target" to id, "field" to field, "from" to r + before, "to" to r, "before" to before, "reason" to b.str("reason")))
        jo(*targetOut(s, kind, d).toList().toTypedArray())
    }
    patch("/v1/u3/power/comments/{id}") { c ->
        val u = need(s, c, "comments"); val d = resolve(s, "comment", c.p("id")); val b = c.body
        val text = b.str("text")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "The comment can't be empty")
        log(s, u, mapOf("kind" to "comment", "target" to d.str("id"), "field" to "text", "old" to d.str("text"), "new" to text,
            "oldEdited" to d.bool("edited"), "reason" to b.str("reason")))
        d["text"] = text; if (b.bool("showEdited")) d["edited"] = true
        jo("id" to d.str("id"), "text" to text, "edited" to d.bool("edited"))
    }
    get("/v1/u3/power/log") { c ->
        val u = c.me(); if (powersOf(s, u).isEmpty()) throw ApiError(403, "You don't have that power")
        val q = c.q("q")?.trim()?.removePrefix("@")?.lowercase()
        val items = s.store.col("powerLog").values.reversed().filter { e ->
            q.isNullOrBlank() || listOf("byName", "target", "reason", "field", "kind", "new", "old").any { e.str(it)?.lowercase()?.contains(q) == true }
        }.take((c.q("limit")?.toIntOrNull() ?: 80).coerceIn(1, 200))
        jo("items" to items)
    }
    post("/v1/u3/power/log/{id}/undo") { c ->
        val e = s.store.col("powerLog")[c.p("id")] ?: throw ApiError(404, "No such log entry")
        val kind = e.str("kind")!!; val u = need(s, c, powerFor(kind))
        if (e.bool("undone")) throw ApiError(400, "Already undone")
        if (e.str("field") == "text") s.store.col("comments")[e.str("target")]?.let { it["text"] = e.str("old"); it["edited"] = e.bool("oldEdited") }
        else setAdj(s, kind, e.str("target")!!, e.str("field")!!, e.num("before") ?: 0)
        e["undone"] = true
        log(s, u, mapOf("kind" to kind, "target" to e.str("target"), "field" to e.str("field"), "undo" to e.str("id"), "reason" to (c.body.str("reason") ?: "Undo")))
        jo("ok" to true)
    }
}
