// The backend stand-in (not the real server): developer tools (crash groups from POST /v1/crash, status, Flares, a test notification)
// and the owner's dev pages (live counts, Silent Running, switches).
package stub.server

import kotlinx.serialization.json.JsonObject
import java.util.Base64

private fun requireDev(s: StubServer, c: Call): Doc = c.me().also { u ->
    if (u.str("username")!! !in s.gates.devs && !isOwner(s, u)) throw ApiError(403, "Developers only")
}
private fun requireOwnerDev(s: StubServer, c: Call): Doc = c.me().also { if (!isOwner(s, it)) throw ApiError(403, "Only the owner can do that") }

/** A crash group's key: the first line of the message, hashed. */
private fun fingerprint(r: JsonObject) = sha256((r.str("app") ?: "") + "|" + (r.str("message") ?: "").lineSequence().first()).take(16)

private fun reports(s: StubServer, days: Int) = s.store.col("crashes").values
    .filter { (it.num("at") ?: 0) >= now() - days * 86_400_000L }.mapNotNull { it["report"] as? JsonObject }

fun devRoutes(s: StubServer) = s.router.run {
    get("/v1/dev/crashes") { c ->
        requireDev(s, c)
        val days = c.q("days")?.toIntOrNull() ?: 7
        val groups = reports(s, days).filter { r -> c.q("app") == null || r.str("app") == c.q("app") }.groupBy(::fingerprint)
        jo("groups" to groups.map { (fp, rs) ->
            mapOf("fp" to fp, "app" to rs.last().str("app"), "message" to rs.last().str("message"), "count" to rs.size,
                "last" to rs.maxOf { it.num("at") ?: 0 })
        }.sortedByDescending { it["last"] as Long })
    }
    get("/v1/dev/crashes/{fp}") { c ->
        requireDev(s, c)
        jo("samples" to reports(s, 90).filter { fingerprint(it) == c.p("fp") }.sortedByDescending { it.num("at") })
    }
    get("/v1/dev/status") { c ->
        requireDev(s, c)
        jo("db" to "ok", "uptime" to java.lang.management.ManagementFactory.getRuntimeMXBean().uptime / 1000.0, "services" to listOf(mapOf("name" to "api", "up" to true), mapOf("name" to "store", "up" to true)),
            "buckets" to listOf(mapOf("name" to "media", "bytes" to s.store.col("media").size * 1000L, "limitGB" to 10)))
    }
    post("/v1/dev/test-notification") { c ->
        val uid = requireDev(s, c).str("id")!!; val id = newId()
        s.store.col("notifications")[id] = doc("id" to id, "to" to uid, "type" to "announcement", "actorId" to uid,
            "target" to emptyMap<String, Any?>(), "text" to "Test notification from the Engine Room", "createdAt" to now(), "read" to false)
        jo("ok" to true, "id" to id)
    }
    post("/v1/dev/bugs") { c ->
        val u = requireDev(s, c); val id = newId(12)
        s.store.col("bugs")[id] = doc("id" to id, "uid" to u.str("id"), "username" to u.str("username"), "text" to c.body.str("text"),
            "app" to c.body.str("app"), "version" to c.body.str("version"), "logs" to c.body.str("logs"),
            "shot" to c.body.str("shot"), "status" to "open", "at" to now())
        jo("id" to id)
    }
    get("/v1/dev/bugs") { c ->
        requireOwnerDev(s, c)
        val all = s.store.col("bugs").values
        jo("items" to all.filter { c.q("status") == null || it.str("status") == c.q("status") }.reversed().map { it - "shot" - "logs" },
            "open" to all.count { it.str("status") == "open" })
    }
    get("/v1/dev/bugs/{id}") { c -> requireOwnerDev(s, c); (s.store.col("bugs")[c.p("id")] ?: throw ApiError(404, "No such Flare")) - "shot" }
    patch("/v1/dev/bugs/{id}") { c ->
        requireOwnerDev(s, c)
        val b = s.store.col("bugs")[c.p("id")] ?: throw ApiError(404, "No such Flare")
        c.body.str("status")?.let { b["status"] = it }; Unit
    }
    get("/v1/dev/bugs/{id}/shot") { c ->
        // The image loader sends the token as ?t=.
        val t = c.q("t") ?: c.token ?: throw ApiError(401, "Sign in first")
        val uid = s.sessionOf(t)?.str("uid") ?: throw ApiError(401, "Please sign in again")
        if (!isOwner(s, s.store.col("users")[uid]!!)) throw ApiError(403, "Only the owner can do that")
        val shot = s.store.col("bugs")[c.p("id")]?.str("shot") ?: throw ApiError(404, "No screenshot")
        Reply(bytes = Base64.getDecoder().decode(shot), type = "image/jpeg")
    }
    get("/v1/owner/live") { c ->
        requireOwnerDev(s, c)
        val day = now() - 86_400_000L
        jo("online" to s.store.col("sessions").values.count { (it.num("lastUsed") ?: 0) > now() - 300_000L },
            "dau" to s.store.col("sessions").values.filter { (it.num("lastUsed") ?: 0) > day }.map { it.str("uid") }.toSet().size,
            "users" to s.store.col("users").size, "crashes24h" to s.store.col("crashes").values.count { (it.num("at") ?: 0) > day })
    }
    get("/v1/owner/ghost") { c -> jo("on" to requireOwnerDev(s, c).bool("ghost")) }
    put("/v1/owner/ghost") { c -> val u = requireOwnerDev(s, c); u["ghost"] = c.body.bool("on"); jo("on" to u.bool("ghost")) }
    get("/v1/owner/switches") { c -> requireOwnerDev(s, c); s.store.col("switches")["all"] ?: jo("limits" to emptyMap<String, Any>()) }
    put("/v1/owner/switches") { c ->
        requireOwnerDev(s, c)
        val cur = s.store.col("switches").getOrPut("all") { doc() }
        cur.putAll(c.body); JsonObject(cur)
    }
    get("/v1/dev/betas") { c -> requireDev(s, c); jo("features" to s.gates.betas.filter { c.q("app") == null || it.str("app") == c.q("app") }, "developers" to s.gates.devs) }
}
