// The backend stand-in (not the real server): the /v1/me envelope, roles, profile edits, settings and interests.
package stub.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun isOwner(s: StubServer, u: Doc) = s.gates.roleOf(u.str("username")!!) == "owner"

/** The `role` map the client's Role reads: role name, perm overrides, suspendedUntil, dev, plus derived flags. */
fun roleOf(s: StubServer, u: Doc): Map<String, Any?> {
    val name = u.str("username")!!
    val role = s.gates.roleOf(name)
    val until = s.gates.suspendedUntil(name)
    val banned = name in s.gates.banned
    val active = until == null && !banned
    // perms holds only per-account overrides: the client allows every capability unless suspended.
    val perms = s.store.col("creds")[u.str("id")]?.obj("perms") ?: emptyMap()
    // An open-ended suspension is the "suspended" role with no end time, as the client's Role reads it.
    val open = until == NO_END
    return mapOf("role" to if (banned) "banned" else if (open) "suspended" else role, "perms" to perms, "dev" to (name in s.gates.devs),
        "isAdmin" to (role == "owner" || role == "admin"), "isMod" to (role in setOf("owner", "admin", "mod")),
        "suspended" to !active, "suspendedUntil" to until?.takeIf { !open }, "shadowLimited" to u.bool("shadowLimited"))
}

/** A user's public profile as [viewer] sees it (counts and, for others, `rel` come from the hooks). */
fun profile(s: StubServer, u: Doc, viewer: String?): Map<String, Any?> {
    val uid = u.str("id")!!
    val badges = (u.obj("badges") ?: JsonObject(emptyMap())) + ("owner" to JsonPrimitive(isOwner(s, u)))
    val counts = mapOf("posts" to 0L, "followers" to 0L, "following" to 0L, "karma" to 0L) + s.hooks.counts(uid)
    val out = LinkedHashMap<String, Any?>(u)
    out["badges"] = badges; out["counts"] = counts
    out["ribbons"] = u.strs("ribbons").mapNotNull { s.store.col("ribbons")[it] }
    if (viewer != null && viewer != uid) s.hooks.rel(viewer, uid)?.let { out["rel"] = it }
    return out
}

/** What Session.apply reads: user, role, owner, access, settings (string), interests, unread. */
fun meEnvelope(s: StubServer, uid: String): Map<String, Any?> {
    val u = s.store.col("users")[uid]!!
    val role = roleOf(s, u); val owner = isOwner(s, u)
    val out = linkedMapOf<String, Any?>("user" to profile(s, u, uid), "role" to role, "owner" to owner,
        "access" to mapOf("dev" to role["dev"], "owner" to owner, "admin" to role["isAdmin"]),
        "interests" to interestsOf(s, uid),
        "unread" to mapOf("notifications" to s.hooks.unreadNotifications(uid), "chats" to s.hooks.unreadChats(uid)))
    s.store.col("settings")[uid]?.str("blob")?.let { out["settings"] = it }
    return out
}

private fun interestsOf(s: StubServer, uid: String): Doc =
    s.store.col("interests").getOrPut(uid) { doc("scores" to emptyMap<String, Double>(), "muted" to emptyList<String>()) }

/** Applies the profile keys the client edits; unknown keys are ignored. */
private fun editProfile(s: StubServer, u: Doc, b: JsonObject) {
    fun text(k: String, max: Int) = b.str(k)?.trim()?.also { if (it.length > max) throw ApiError(400, "Keep $k to $max characters") }
    if ("displayName" in b) {
        val n = text("displayName", 40).orEmpty()
        displayNameProblem(n)?.let { throw ApiError(400, it) }
        u["displayName"] = n
    }
    text("bio", 300)?.let { u["bio"] = it }
    text("pronouns", 24)?.let { u["pronouns"] = it }
    text("tagline", 60)?.let { u["tagline"] = it }
    if ("links" in b) {
        val links = (b["links"] as? List<*>).orEmpty().mapNotNull { it as? JsonObject }
            .filter { !it.str("url").isNullOrBlank() }.map { mapOf("label" to (it.str("label") ?: it.str("url")), "url" to it.str("url")!!.trim()) }
        if (links.size > 5) throw ApiError(400, "At most 5 links")
        u["links"] = links
    }
    for (k in listOf("accent", "avatar", "banner", "theme")) if (k in b) {
        val v = b[k] as? JsonPrimitive
        u[k] = if (v == null || v.content == "null") null else if (k == "accent") v.content.toDoubleOrNull()?.toLong() else v.content
    }
    for (k in listOf("private", "hideFollowLists", "hideLikes", "showActivity")) if (k in b) u[k] = b.bool(k)
    for (k in listOf("dmPolicy", "commentPolicy", "mentionPolicy", "storyPolicy")) b.str(k)?.let { u[k] = it }
    // A user may drop their own badges, never grant them.
    b.obj("badges")?.let { nb ->
        val cur = u.obj("badges") ?: JsonObject(emptyMap())
        u["badges"] = cur + nb.filter { (k, v) -> k in cur && (v as? JsonPrimitive)?.content == "false" }
    }
}

private fun changeUsername(s: StubServer, u: Doc, wanted: String?): JsonObject {
    val n = wanted?.trim()?.lowercase() ?: throw ApiError(400, "Pick a username")
    val old = u.str("username")!!
    if (n == old) return jo("ok" to true, "username" to n, "relogin" to false)
    usernameProblem(n)?.let { throw ApiError(400, it) }
    if (userByName(s, n) != null) throw ApiError(409, "That username is taken")
    val cred = s.store.col("creds")[u.str("id")]!!
    // The password hash was salted with the old username, so the old name stays a sign-in alias.
    cred["aliases"] = (cred.strs("aliases") + old).distinct() - n
    u["username"] = n
    val g = s.gates
    g.roles.remove(old)?.let { g.roles[n] = it }
    if (g.devs.remove(old)) g.devs += n
    g.suspended.remove(old)?.let { g.suspended[n] = it }
    if (g.banned.remove(old)) g.banned += n
    return jo("ok" to true, "username" to n, "relogin" to false)
}

fun meRoutes(s: StubServer) = s.router.run {
    val users = s.store.col("users")

    get("/v1/me") { c -> val u = c.me(); u["lastActive"] = now(); meEnvelope(s, u.str("id")!!) }
    patch("/v1/me") { c -> val u = c.requireActive(); editProfile(s, u, c.body); meEnvelope(s, u.str("id")!!) }
    post("/v1/me/profile") { c -> editProfile(s, c.requireActive(), c.body); jo("ok" to true) }
    post("/v1/me/username") { c -> changeUsername(s, c.requireActive(), c.body.str("username")) }
    post("/v1/username") { c ->
        val me = c.requireActive()
        val target = c.body.str("forUid")?.let { uid ->
            if (roleOf(s, me)["isAdmin"] != true) throw ApiError(403, "Only admins can rename others")
            users[uid] ?: throw ApiError(404, "No such user")
        } ?: me
        changeUsername(s, target, c.body.str("username"))
    }

    get("/v1/users/{uid}") { c ->
        val u = users[c.p("uid")] ?: throw ApiError(404, "No such user")
        jo("user" to profile(s, u, c.meOrNull?.str("id")))
    }
    get("/v1/u/{username}") { c ->
        val u = userByName(s, c.p("username")) ?: throw ApiError(404, "No such user")
        jo("user" to profile(s, u, c.meOrNull?.str("id")))
    }

    put("/v1/me/settings") { c ->
        val uid = c.uid()
        val blob = c.body.str("blob") ?: throw ApiError(400, "blob must be a JSON string")
        if (blob.length > 512_000) throw ApiError(413, "Settings are too large")
        s.store.col("settings")[uid] = doc("blob" to blob, "updatedAt" to now())
        jo("ok" to true)
    }

    post("/v1/me/interests") { c ->
        val i = interestsOf(s, c.uid())
        val scores = (i.obj("scores") ?: JsonObject(emptyMap())).mapValues { it.value.toString().toDoubleOrNull() ?: 0.0 }.toMutableMap()
        c.body.obj("deltas")?.forEach { (tag, v) ->
            val d = v.toString().trim('"').toDoubleOrNull() ?: return@forEach
            scores[tag.lowercase()] = ((scores[tag.lowercase()] ?: 0.0) + d).coerceIn(-30.0, 100.0)
        }
        i["scores"] = scores
        JsonObject(i)
    }
    put("/v1/me/interests") { c ->
        val i = interestsOf(s, c.uid())
        c.body.obj("scores")?.let { sc -> i["scores"] = sc.mapValues { it.value.toString().toDoubleOrNull() ?: 0.0 } }
        if ("muted" in c.body) i["muted"] = c.body.strs("muted").distinct()
        JsonObject(i)
    }

    get("/v1/me/blocks") { c -> val (blocked, by) = s.hooks.blocks(c.uid()); jo("items" to blocked, "blockedBy" to by) }

    post("/v1/me/redeem") { c ->
        val r = redeemInvite(s, c.uid(), c.body.str("code").orEmpty())
        if (r["ok"] != true) throw ApiError(400, "That code didn't work: ${r["error"]}")
        r
    }

    get("/v1/verification") { c -> s.store.col("verification")[c.uid()]?.let { jo("request" to it) } ?: jo() }
    post("/v1/verification") { c ->
        val uid = c.uid()
        val cur = s.store.col("verification")[uid]
        if (cur?.str("status") == "pending") throw ApiError(409, "You already have a request in review")
        s.store.col("verification")[uid] = LinkedHashMap(c.body) .also {
            it["uid"] = uid; it["status"] = "pending"; it["createdAt"] = now()
        }
        jo("ok" to true)
    }
}
