// The backend stand-in (not the real server): the admin and owner consoles (stats, users, roles, suspensions,
// badges, permissions, cloak, betas, developer access, reports, verification requests, audit, config, announcements,
// bulk post delete).
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** Logs an owner or admin action (the console's audit log and the emergency audit export read it). */
fun audit(s: StubServer, c: Call, action: String, target: String, details: Map<String, Any?> = emptyMap()) {
    val id = newId(12)
    s.store.col("audit")[id] = doc("id" to id, "actorId" to c.uid(), "action" to action, "target" to target, "details" to details, "at" to now())
}

/** Admin (owner or admin) only; mods may read the queues. */
private fun requireStaff(s: StubServer, c: Call, admin: Boolean = true): Doc = c.me().also { u ->
    val role = s.gates.roleOf(u.str("username")!!)
    val ok = if (admin) role == "owner" || role == "admin" else s.gates.isStaff(u.str("username")!!)
    if (!ok) throw ApiError(403, "Only staff can do that")
}
private fun requireOwner(s: StubServer, c: Call): Doc = c.me().also { if (!isOwner(s, it)) throw ApiError(403, "Only the owner can do that") }
private fun target(s: StubServer, uid: String): Doc = s.store.col("users")[uid] ?: throw ApiError(404, "No such user")

/** A user as the admin screen reads it: the profile plus the role fields on the same map. */
private fun adminUser(s: StubServer, u: Doc, viewer: String): Map<String, Any?> = profile(s, u, viewer) + roleOf(s, u)

private fun person(s: StubServer, name: String): Map<String, Any?>? = userByName(s, name)?.let {
    mapOf("uid" to it.str("id"), "username" to it.str("username"), "name" to (it.str("displayName") ?: ""))
}

private fun betaAdmin(s: StubServer): Map<String, Any?> = mapOf(
    "features" to s.gates.betas.map { b ->
        mapOf("id" to b.str("id"), "app" to (b.str("app") ?: "ripple"), "name" to b.str("name"), "description" to b.str("description"),
            "everyone" to b.bool("everyone"), "grants" to b.strs("users").mapNotNull { person(s, it) })
    },
    "developers" to s.gates.devs.mapNotNull { person(s, it) })

private fun livePosts(s: StubServer) = s.store.col("posts").values.filter { !it.bool("deleted") }
private fun kindOf(p: Doc): String {
    val media = (p["media"] as? JsonArray).orEmpty().map { (it as? JsonObject)?.str("type") ?: (it as? JsonObject)?.str("kind") }
    return when {
        p.str("type") == "short" -> "reel"
        p.str("type") == "story" -> "story"
        media.any { it == "video" } -> "video"
        media.isNotEmpty() -> "image"
        else -> "text"
    }
}
private fun postsOf(s: StubServer, uid: String, kind: String) =
    livePosts(s).filter { it.str("authorId") == uid && it.str("type") != "repost" && (kind == "all" || kindOf(it) == kind) }
        .sortedByDescending { it.num("createdAt") }

/**
 * Suspensions, bans, beta grants and releases, developers, invite codes, the emergency level and the features switched
 * off set from the console outlive a restart: kept in the store (the state file) and put back over the settings and gates file at start.
 */
fun keepGates(s: StubServer) {
    val g = s.gates
    s.store.col("gates")["kept"] = doc("suspended" to g.suspended, "banned" to g.banned, "devs" to g.devs,
        "betaUsers" to g.betas.associate { it.str("id") to it.strs("users") }, "invites" to g.invites,
        "level" to g.level, "levelMessage" to g.levelMessage, "features" to g.config["features"],
        "betaEveryone" to g.betas.associate { it.str("id") to it.bool("everyone") })
}
private fun restoreGates(s: StubServer) = synchronized(s.lock) {
    val k = s.store.col("gates")["kept"] ?: return@synchronized
    val g = s.gates
    k.obj("suspended")?.let { m -> m.keys.forEach { g.suspended[it] = m.num(it) ?: NO_END } }
    g.banned += k.strs("banned"); g.devs += k.strs("devs")
    k.obj("invites")?.forEach { (code, inv) -> g.invites[code] = inv as JsonObject }
    k.obj("features")?.let { g.config["features"] = it }
    k.num("level")?.takeIf { it > 0 }?.let { g.level = it.toInt(); g.levelMessage = k.str("levelMessage").orEmpty() }
    k.obj("betaUsers")?.let { bu -> g.betas.replaceAll { b -> if (b.str("id") in bu) JsonObject(b + ("users" to js(bu.strs(b.str("id")!!)))) else b } }
    k.obj("betaEveryone")?.let { be -> g.betas.replaceAll { b -> be[b.str("id")]?.let { JsonObject(b + ("everyone" to it)) } ?: b } }
}

fun ownerRoutes(s: StubServer) = s.router.run {
    restoreGates(s)
    get("/v1/admin/stats") { c ->
        val viewer = requireStaff(s, c).str("id")
        val day = now() - now() % 86_400_000L
        val users = s.store.col("users").values
        val posts = livePosts(s).filter { it.str("type") != "repost" }
        val growth = (13 downTo 0).map { back -> users.count { u -> (u.num("createdAt") ?: 0) in (day - back * 86_400_000L) until (day - (back - 1) * 86_400_000L) } }
        jo("stats" to mapOf("users" to users.size, "posts" to posts.size, "newUsersToday" to users.count { (it.num("createdAt") ?: 0) >= day },
            "postsToday" to posts.count { (it.num("createdAt") ?: 0) >= day },
            "uploadsToday" to s.store.col("uploads").values.count { (it.num("createdAt") ?: it.num("at") ?: 0) >= day },
            "openReports" to s.store.col("reports").values.count { (it.str("status") ?: "open") == "open" },
            "pendingVerifications" to s.store.col("verification").values.count { (it.str("status") ?: "pending") == "pending" }),
            "growth" to growth,
            "topPosts" to posts.sortedByDescending { p -> s.store.col("votes").values.count { it.str("target") == p.str("id") } }.take(8).map { postOut(s, it, viewer) })
    }
    get("/v1/admin/users") { c ->
        val viewer = requireStaff(s, c, admin = false).str("id")!!
        val q = c.q("q").orEmpty().trim().lowercase()
        jo("items" to s.store.col("users").values.filter { q.isEmpty() || q in it.str("username").orEmpty() || q in it.str("displayName").orEmpty().lowercase() }
            .take(50).map { profile(s, it, viewer) })
    }
    get("/v1/admin/users/{uid}") { c -> adminUser(s, target(s, c.p("uid")), requireStaff(s, c, admin = false).str("id")!!) }
    patch("/v1/admin/users/{uid}") { c ->
        val me = requireStaff(s, c)
        val u = target(s, c.p("uid")); val name = u.str("username")!!
        if (s.gates.roleOf(name) == "owner" && !isOwner(s, me)) throw ApiError(403, "Only the owner can change the owner's account")
        val b = c.body
        if ("suspendedUntil" in b) {
            val until = b.num("suspendedUntil")
            if (until == null || until <= now()) s.gates.liftSuspension(name) else s.gates.suspendUser(name, until)
            audit(s, c, if (until == null) "lift_suspension" else "suspend", u.str("id")!!, mapOf("until" to until))
            keepGates(s)
        }
        b.str("role")?.let { r ->
            if (r == "owner") throw ApiError(403, "Use the ownership transfer")
            if (r == "banned") { s.gates.ban(name); revokeSessions(s, u.str("id")!!) } else { s.gates.ban(name, false); s.gates.setRole(name, r) }
            audit(s, c, "set_role", u.str("id")!!, mapOf("role" to r)); keepGates(s)
        }
        b.obj("perms")?.let { p -> s.store.col("creds")[u.str("id")!!]?.set("perms", p); audit(s, c, "set_perms", u.str("id")!!, p) }
        if ("shadowLimited" in b) u["shadowLimited"] = b.bool("shadowLimited")
        b.obj("badges")?.let { bs -> u["badges"] = (u.obj("badges") ?: JsonObject(emptyMap())) + bs; audit(s, c, "set_badge", u.str("id")!!, bs) }
        adminUser(s, u, me.str("id")!!)
    }
    // A notice from Ripple to one user (a moderation outcome): a system notification in their inbox.
    post("/v1/admin/users/{uid}/notify") { c ->
        val me = requireStaff(s, c, admin = false).str("id")!!; val uid = target(s, c.p("uid")).str("id")!!
        if (uid != me) {
            notify(s, uid, c.body.str("type") ?: "moderation", me, c.body.obj("target").orEmpty(), c.body.str("text").orEmpty())
            s.store.col("notifications").values.last()["system"] = true
        }
        jo("ok" to true)
    }
    get("/v1/admin/audit") { c -> requireStaff(s, c); jo("items" to s.store.col("audit").values.reversed().take(200)) }
    get("/v1/admin/reports") { c -> requireStaff(s, c, admin = false); jo("items" to s.store.col("reports").values.reversed()) }
    patch("/v1/admin/reports/{id}") { c ->
        requireStaff(s, c, admin = false)
        val r = s.store.col("reports")[c.p("id")] ?: throw ApiError(404, "No such report")
        r["status"] = c.body.str("status") ?: "resolved"; r["action"] = c.body.str("action"); Unit
    }
    val verification = s.store.col("verification")
    get("/v1/admin/verification") { c ->
        requireStaff(s, c, admin = false)
        jo("items" to verification.values.filter { it.str("status") == "pending" }.sortedBy { it.num("createdAt") }
            .map { it + ("username" to js(s.store.col("users")[it.str("uid")]?.str("username"))) })
    }
    post("/v1/admin/verification/{uid}") { c ->
        requireStaff(s, c, admin = false)
        val r = verification[c.p("uid")] ?: throw ApiError(404, "No such request")
        val decision = c.body.str("decision")?.takeIf { it in setOf("approved", "denied", "needs_info") } ?: throw ApiError(400, "Approve, deny or ask for more")
        r["status"] = decision; r["decision"] = c.body.str("reason").orEmpty(); r["decidedAt"] = now()
        if (decision == "approved") target(s, c.p("uid")).let { u ->
            u["badges"] = (u.obj("badges") ?: JsonObject(emptyMap())) + ((c.body.str("category")?.ifBlank { null } ?: r.str("category") ?: "verified") to js(true))
        }
        audit(s, c, "verification_$decision", c.p("uid")); jo("ok" to true)
    }
    put("/v1/admin/config") { c ->
        requireOwner(s, c)
        c.body.forEach { (k, v) -> s.gates.setConfig(k, v) }
        audit(s, c, "config", "app", c.body); siteConfig(s)
    }
    post("/v1/admin/announce") { c ->
        requireOwner(s, c)
        val title = c.body.str("title").orEmpty(); val body = c.body.str("body").orEmpty()
        if (title.isBlank() || body.isBlank()) throw ApiError(400, "Title and message are required")
        for (uid in s.store.col("users").keys) notify(s, uid, "announcement", c.uid(), emptyMap(), "$title: $body")
        audit(s, c, "announce", "all", mapOf("title" to title)); jo("ok" to true)
    }
    get("/v1/admin/beta") { c -> requireOwner(s, c); betaAdmin(s) }
    post("/v1/admin/beta/grant") { c ->
        requireOwner(s, c)
        val id = c.body.str("feature"); val u = target(s, c.body.str("uid").orEmpty()); val name = u.str("username")!!
        val i = s.gates.betas.indexOfFirst { it.str("id") == id }.takeIf { it >= 0 } ?: throw ApiError(404, "No such beta")
        val b = s.gates.betas[i]
        val users = b.strs("users").toMutableList().apply { remove(name); if (c.body.bool("on")) add(name) }
        s.gates.betas[i] = JsonObject(b + ("users" to js(users)))
        // Betas go to Certified Developers: a grant to someone else makes them one first (the sheet says so).
        if (c.body.bool("on") && name !in s.gates.devs) { s.gates.setDev(name, true); u["badges"] = (u.obj("badges") ?: JsonObject(emptyMap())) + ("dev" to js(true)) }
        audit(s, c, "beta_grant", u.str("id")!!, mapOf("feature" to id, "on" to c.body.bool("on"))); keepGates(s); betaAdmin(s)
    }
    post("/v1/admin/beta/release") { c ->
        requireOwner(s, c)
        val id = c.body.str("feature")
        val i = s.gates.betas.indexOfFirst { it.str("id") == id }.takeIf { it >= 0 } ?: throw ApiError(404, "No such beta")
        s.gates.betas[i] = JsonObject(s.gates.betas[i] + ("everyone" to js(c.body.bool("on"))))
        audit(s, c, "beta_release", id!!, mapOf("on" to c.body.bool("on"))); keepGates(s); betaAdmin(s)
    }
    get("/v1/admin/dev") { c ->
        val viewer = requireOwner(s, c).str("id")
        jo("items" to s.gates.devs.mapNotNull { userByName(s, it) }.map { profile(s, it, viewer) })
    }
    post("/v1/admin/dev/{uid}") { c ->
        requireOwner(s, c)
        val u = target(s, c.p("uid")); val on = c.body.bool("on")
        s.gates.setDev(u.str("username")!!, on)
        u["badges"] = (u.obj("badges") ?: JsonObject(emptyMap())) + ("dev" to js(on))
        audit(s, c, if (on) "dev_grant" else "dev_revoke", u.str("id")!!); keepGates(s)
    }
    get("/v1/owner/cloak") { c ->
        requireOwner(s, c)
        jo("cloaked" to s.store.col("users").values.filter { it.bool("cloaked") }.map { mapOf("id" to it.str("id"), "username" to it.str("username")) })
    }
    post("/v1/owner/cloak") { c ->
        requireOwner(s, c)
        val u = target(s, c.body.str("uid").orEmpty()); u["cloaked"] = c.body.bool("on")
        audit(s, c, "cloak", u.str("id")!!, mapOf("on" to c.body.bool("on"))); Unit
    }
    get("/v1/owner/users/{uid}/posts") { c ->
        requireOwner(s, c)
        val all = postsOf(s, c.p("uid"), c.q("kind") ?: "all")
        val from = c.q("cursor")?.toIntOrNull() ?: 0
        val page = all.drop(from).take(30)
        jo("items" to page.map { p ->
            mapOf("id" to p.str("id"), "type" to kindOf(p), "createdAt" to p.num("createdAt"), "text" to p.str("text"),
                "views" to s.store.col("views").values.count { it.str("postId") == p.str("id") },
                "likes" to s.store.col("votes").values.count { it.str("target") == p.str("id") && (it.num("v") ?: 0) > 0 },
                "mediaCount" to (p["media"] as? JsonArray)?.size)
        }, "cursor" to (from + page.size).takeIf { it < all.size }?.toString(), "total" to all.size)
    }
    post("/v1/owner/posts/delete") { c ->
        requireOwner(s, c)
        val b = c.body
        val ids = if (b.bool("all")) postsOf(s, b.str("uid").orEmpty(), b.str("kind") ?: "all").take(50).map { it.str("id")!! } else b.strs("ids")
        val col = s.store.col("posts")
        val gone = ids.count { id -> col.remove(id) != null }
        audit(s, c, "bulk_delete", b.str("uid") ?: "posts", mapOf("count" to gone))
        val left = if (b.bool("all")) postsOf(s, b.str("uid").orEmpty(), b.str("kind") ?: "all").size else 0
        jo("deleted" to gone, "left" to left)
    }
}
