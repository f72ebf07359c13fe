// The backend stand-in (not the real server): developer tools (crash groups from POST /v1/crash, status, Flares, a test notification)
// and the owner's dev pages (live counts, Silent Running, switches, Shipyard betas with Mayday, changelog and history,
// Soundings, the Wheelhouse developer chat).
package stub.server

import kotlinx.serialization.json.JsonObject
import java.util.Base64

private fun requireDev(s: StubServer, c: Call): Doc = c.me().also { u ->
    if (u.str("username")!! !in s.gates.devs && !isOwner(s, u)) throw ApiError(403, "Developers only")
}
private fun requireOwnerDev(s: StubServer, c: Call): Doc = c.me().also { if (!isOwner(s, it)) throw ApiError(403, "Only the owner can do that") }

/** A crash group's key: the first line of the message, hashed. */
private fun fingerprint(r: JsonObject) = sha256((r.str("app") ?: "") + "|" + (r.str("message") ?: "").lineSequence().first()).take(16)

private fun reports(s: StubServer, days: Int) = crashDocs(s, days).mapNotNull { it["report"] as? JsonObject }
private fun crashDocs(s: StubServer, days: Int) = s.store.col("crashes").values.filter { (it.num("at") ?: 0) >= now() - days * 86_400_000L }

/** A beta as the Shipyard shows it: the gates' beta with its developer side (Mayday, description), changelog and feedback count. */
private fun betaOut(s: StubServer, b: JsonObject): Map<String, Any?> {
    val id = b.str("id")!!; val dev = s.store.col("betaDev")[id].orEmpty()
    return b + dev + mapOf("grants" to js(b.strs("users").map { mapOf("username" to it) }),
        "changelog" to js(s.store.col("changelog").values.filter { it.str("beta") == id }.sortedByDescending { it.num("at") }),
        "defaultDescription" to js(b.str("description")), "feedback" to js(s.store.col("soundings").values.count { it.str("feature") == id }))
}
/** Whether Mayday switched the beta off for everyone. */
fun betaKilled(s: StubServer, id: String?) = id != null && s.store.col("betaDev")[id]?.bool("killed") == true

fun devRoutes(s: StubServer) = s.router.run {
    get("/v1/dev/crashes") { c ->
        requireDev(s, c)
        val days = c.q("days")?.toIntOrNull() ?: 7
        val docs = crashDocs(s, days).filter { d -> (d["report"] as? JsonObject)?.let { c.q("app") == null || it.str("app") == c.q("app") } == true }
        val groups = docs.groupBy { fingerprint(it["report"] as JsonObject) }
        jo("groups" to groups.map { (fp, ds) ->
            val rs = ds.map { it["report"] as JsonObject }
            mapOf("fp" to fp, "app" to rs.last().str("app"), "kind" to rs.last().str("kind"), "message" to rs.last().str("message"), "count" to rs.size,
                "people" to ds.mapNotNull { it.str("uid") }.toSet().size, "versions" to rs.mapNotNull { it.str("version") }.distinct(),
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
            "name" to u.str("displayName"), "app" to c.body.str("app"), "version" to c.body.str("version"), "logs" to c.body.str("logs"),
            "device" to c.body.str("device"), "android" to c.body.num("android"), "shot" to c.body.str("shot"), "status" to "open", "at" to now())
        jo("id" to id)
    }
    get("/v1/dev/bugs") { c ->
        requireOwnerDev(s, c)
        val all = s.store.col("bugs").values
        jo("items" to all.filter { c.q("status") == null || it.str("status") == c.q("status") }.reversed().map { it - "shot" - "logs" },
            "open" to all.count { it.str("status") == "open" })
    }
    get("/v1/dev/bugs/{id}") { c ->
        requireOwnerDev(s, c)
        val b = s.store.col("bugs")[c.p("id")] ?: throw ApiError(404, "No such Flare")
        b - "shot" + ("hasShot" to js(b.str("shot") != null))
    }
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
    get("/v1/dev/betas") { c -> requireDev(s, c); jo("features" to s.gates.betas.filter { c.q("app") == null || it.str("app") == c.q("app") }.map { betaOut(s, it) },
        "developers" to s.gates.devs.map { mapOf("username" to it) }) }
    // The beta page's changes: Mayday on/off, release to everyone, the description (null = the default), a changelog entry.
    post("/v1/dev/betas/{id}") { c ->
        val me = requireOwnerDev(s, c); val id = c.p("id")
        val i = s.gates.betas.indexOfFirst { it.str("id") == id }.takeIf { it >= 0 } ?: throw ApiError(404, "No such beta")
        val dev = s.store.col("betaDev").getOrPut(id) { doc() }
        fun log(action: String, detail: Map<String, Any?> = emptyMap(), hid: String = newId(12)) {
            s.store.col("betaHistory")[hid] = doc("id" to hid, "beta" to id, "action" to action, "detail" to detail, "by" to me.str("username"), "at" to now())
        }
        if ("killed" in c.body) { dev["killed"] = c.body.bool("killed"); log(if (c.body.bool("killed")) "mayday_on" else "mayday_off") }
        if ("everyone" in c.body) {
            s.gates.betas[i] = JsonObject(s.gates.betas[i] + ("everyone" to js(c.body.bool("everyone")))); keepGates(s)
            log(if (c.body.bool("everyone")) "release" else "unrelease")
        }
        if ("description" in c.body) { if (c.body.str("description") == null) dev.remove("description") else dev["description"] = c.body.str("description"); log("description") }
        c.body.str("changelog")?.trim()?.takeIf { it.isNotEmpty() }?.let { text ->
            val n = s.store.col("changelog").values.count { it.str("beta") == id } + 1; val cid = newId(12)
            s.store.col("changelog")[cid] = doc("id" to cid, "beta" to id, "version" to "$n", "text" to text, "at" to now())
            log("changelog", mapOf("text" to text), cid) // the history line shares the entry's id
        }
        betaOut(s, s.gates.betas[i])
    }
    get("/v1/dev/betas/{id}/history") { c ->
        requireOwnerDev(s, c)
        jo("items" to s.store.col("betaHistory").values.filter { it.str("beta") == c.p("id") }.sortedByDescending { it.num("at") })
    }
    // Deletes a changelog entry (the path's version is the entry's id) with its history line.
    delete("/v1/dev/betas/{id}/changelog/{version}") { c ->
        requireOwnerDev(s, c)
        val b = s.gates.betas.firstOrNull { it.str("id") == c.p("id") } ?: throw ApiError(404, "No such beta")
        s.store.col("changelog")[c.p("version")]?.takeIf { it.str("beta") == c.p("id") } ?: throw ApiError(404, "No such entry")
        s.store.col("changelog").remove(c.p("version")); s.store.col("betaHistory").remove(c.p("version"))
        betaOut(s, b)
    }
    get("/v1/dev/betas/{id}/changelog") { c ->
        requireDev(s, c)
        jo("items" to s.store.col("changelog").values.filter { it.str("beta") == c.p("id") }.sortedByDescending { it.num("at") })
    }

    // Soundings: what developers say about each beta; counts are per beta over all of them.
    get("/v1/dev/soundings") { c ->
        val me = requireDev(s, c); val feature = c.q("feature")
        val all = s.store.col("soundings").values.sortedByDescending { it.num("at") }
        jo("items" to all.filter { feature == null || it.str("feature") == feature }.map { d ->
            d + mapOf("user" to js(snapOf(s, d.str("uid")) + ("id" to d.str("uid"))), "canDelete" to js(d.str("uid") == me.str("id") || isOwner(s, me)))
        }, "counts" to all.groupBy { it.str("feature") ?: "" }.mapValues { mapOf("n" to it.value.size) })
    }
    post("/v1/dev/soundings") { c ->
        val me = requireDev(s, c)
        val feature = c.body.str("feature")?.takeIf { f -> s.gates.betas.any { it.str("id") == f } } ?: throw ApiError(404, "No such beta")
        val text = c.body.str("text")?.trim().orEmpty()
        if (text.isEmpty()) throw ApiError(400, "Write something first")
        if (text.length > 2000) throw ApiError(400, "Keep it to 2000 characters")
        val id = newId(12)
        s.store.col("soundings")[id] = doc("id" to id, "feature" to feature, "uid" to me.str("id"), "text" to text, "at" to now())
        jo("ok" to true, "id" to id)
    }
    delete("/v1/dev/soundings/{id}") { c ->
        val me = requireDev(s, c)
        val d = s.store.col("soundings")[c.p("id")] ?: throw ApiError(404, "No such sounding")
        if (d.str("uid") != me.str("id") && !isOwner(s, me)) throw ApiError(403, "Not your sounding")
        s.store.col("soundings").remove(c.p("id")); jo("ok" to true)
    }

    // The Wheelhouse: one group chat of every developer and the owner; the caller is added when missing.
    get("/v1/dev/wheelhouse") { c ->
        val me = requireDev(s, c).str("id")!!
        val team = s.store.col("users").values.filter { it.str("username") in s.gates.devs || isOwner(s, it) }.mapNotNull { it.str("id") }
        val chats = s.store.col("chats")
        val ch = chats.values.firstOrNull { it.bool("wheelhouse") } ?: newId().let { id ->
            doc("id" to id, "type" to "group", "wheelhouse" to true, "members" to emptyList<String>(), "createdBy" to me, "name" to "Wheelhouse",
                "admins" to listOf(me), "status" to "active", "updatedAt" to now(), "disappearing" to "off",
                "reads" to emptyMap<String, Long>(), "typing" to emptyMap<String, Long>()).also { chats[id] = it }
        }
        ch["members"] = (ch.strs("members") + team + me).distinct()
        jo("chatId" to ch.str("id"))
    }
}
