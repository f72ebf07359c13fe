// The backend stand-in (not the real server): communities ("Pools") — create, read, settings, join or request,
// join requests, mods, bans, the mod log, the pool feed and the mod queue.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

/** `communities` docs keyed by the lowercased name; `poolMembers` keyed `cid>uid` with `{cid, uid, role, at}`
 *  (role member|mod|owner); `poolRequests`, `poolBans` keyed alike; `poolLog` by id. */
private fun pools(s: StubServer) = s.store.col("communities")
private fun members(s: StubServer) = s.store.col("poolMembers")
private fun pkey(cid: String, uid: String) = "$cid>$uid"
private val RESERVED_POOLS = setOf("admin", "owner", "ripple", "mod", "mods", "official", "support", "help")

/** Whether [uid] is a mod (or the owner) of pool [cid]. */
internal fun isPoolMod(s: StubServer, cid: String?, uid: String?) =
    cid != null && uid != null && members(s)[pkey(cid.lowercase(), uid)]?.str("role") in setOf("mod", "owner")

/** A row of pool [cid]'s mod log: [by] did [action], to [target] (a user) if any, with [reason]. */
internal fun poolLog(s: StubServer, cid: String, by: String, action: String, target: String? = null, reason: String? = null) {
    val id = newId()
    s.store.col("poolLog")[id] = doc("id" to id, "cid" to cid, "by" to by, "target" to target, "action" to action, "reason" to reason, "at" to now())
}

/** A pool as the app reads it, with its member count and [viewer]'s standing. */
internal fun poolOut(s: StubServer, p: Doc, viewer: String?): Map<String, Any?> {
    val cid = p.str("id")!!
    val role = viewer?.let { members(s)[pkey(cid, it)]?.str("role") }
    return LinkedHashMap<String, Any?>(p) + mapOf(
        "counts" to mapOf("members" to members(s).values.count { it.str("cid") == cid }),
        "my" to mapOf("member" to (role != null), "mod" to isPoolMod(s, cid, viewer),
            "banned" to (viewer != null && pkey(cid, viewer) in s.store.col("poolBans")),
            "requested" to (viewer != null && pkey(cid, viewer) in s.store.col("poolRequests"))))
}

fun poolRoutes(s: StubServer) {
    val users = s.store.col("users")
    fun pool(c: Call): Doc = pools(s)[c.p("cid").lowercase()] ?: throw ApiError(404, "No such pool")
    fun roleIn(cid: String, uid: String?) = uid?.let { members(s)[pkey(cid, it)]?.str("role") }
    fun isMod(cid: String, uid: String?) = isPoolMod(s, cid, uid)
    fun requireMod(c: Call): Pair<Doc, String> {
        val p = pool(c); val me = c.requireActive().str("id")!!
        if (!isMod(p.str("id")!!, me)) throw ApiError(403, "Only this pool's mods can do that")
        return p to me
    }
    fun log(cid: String, by: String, action: String, uid: String? = null, extra: String? = null) = poolLog(s, cid, by, action, uid, extra)
    fun out(p: Doc, viewer: String?) = poolOut(s, p, viewer)
    fun entry(d: Doc) = LinkedHashMap<String, Any?>(d) + ("user" to d.str("uid")?.let { snapOf(s, it) })
    fun addMember(cid: String, uid: String, role: String = "member") {
        members(s)[pkey(cid, uid)] = doc("cid" to cid, "uid" to uid, "role" to role, "at" to now())
    }

    s.router.run {
        post("/v1/communities") { c ->
            val me = c.requireActive().str("id")!!
            val name = c.body.str("name")?.trim().orEmpty()
            val cid = name.lowercase()
            if (!Regex("[a-z0-9_]{3,24}").matches(cid) || cid in RESERVED_POOLS)
                throw ApiError(400, "Use 3–24 letters, numbers or underscores (some names are reserved)")
            if (cid in pools(s)) throw ApiError(409, "That pool name is taken")
            val type = c.body.str("type") ?: "public"
            if (type !in setOf("public", "restricted", "private")) throw ApiError(400, "Unknown pool type")
            val p = doc("id" to cid, "nameLower" to cid, "name" to name, "description" to c.body.str("description").orEmpty().take(500),
                "type" to type, "rules" to c.body.strs("rules").take(15), "nsfw" to c.body.bool("nsfw"), "ownerId" to me,
                "icon" to c.body.str("icon"), "banner" to c.body.str("banner"), "createdAt" to now(),
                "flairs" to emptyList<String>(), "pinned" to emptyList<String>(), "removalReasons" to emptyList<String>())
            pools(s)[cid] = p
            addMember(cid, me, "owner")
            log(cid, me, "create")
            jo("community" to out(p, me))
        }
        get("/v1/communities/top") { c ->
            val viewer = c.meOrNull?.str("id")
            jo("items" to pools(s).values.filter { it.str("type") != "private" }
                .sortedByDescending { p -> members(s).values.count { it.str("cid") == p.str("id") } }.take(20).map { out(it, viewer) })
        }
        get("/v1/communities/{cid}") { c -> jo("community" to out(pool(c), c.meOrNull?.str("id"))) }
        patch("/v1/communities/{cid}") { c ->
            val (p, me) = requireMod(c)
            val b = c.body
            val pinnedBefore = p.strs("pinned")
            b.str("description")?.let { p["description"] = it.take(500) }
            b.str("type")?.let { if (it !in setOf("public", "restricted", "private")) throw ApiError(400, "Unknown pool type"); p["type"] = it }
            for (k in listOf("rules", "flairs", "pinned", "removalReasons")) if (b[k] is JsonArray) p[k] = b.strs(k)
            if ("nsfw" in b) p["nsfw"] = b.bool("nsfw")
            for (k in listOf("icon", "banner", "name")) if (k in b) p[k] = (b[k] as? JsonPrimitive)?.takeIf { it.isString }?.content
            if ("accent" in b) p["accent"] = b.num("accent")
            // A pin or unpin is logged with the post's author as its target; any other change as "settings", naming the fields.
            val author = { id: String -> s.store.col("posts")[id]?.str("authorId") }
            (p.strs("pinned") - pinnedBefore.toSet()).forEach { log(p.str("id")!!, me, "pin", author(it)) }
            (pinnedBefore - p.strs("pinned").toSet()).forEach { log(p.str("id")!!, me, "unpin", author(it)) }
            (b.keys - "pinned").takeIf { it.isNotEmpty() }?.let { log(p.str("id")!!, me, "settings", it.joinToString(", ")) }
            jo("ok" to true, "community" to out(p, me))
        }
        get("/v1/communities/{cid}/posts") { c ->
            val p = pool(c); val cid = p.str("id")!!; val viewer = c.meOrNull?.str("id")
            if (p.str("type") == "private" && roleIn(cid, viewer) == null) throw ApiError(403, "This pool is private")
            val modView = c.q("mod") == "1" && isMod(cid, viewer)
            val list = s.store.col("posts").values.filter { it.str("communityId")?.lowercase() == cid && !it.bool("deleted") }
                .filter { modView || !it.bool("removed") }.sortedByDescending { it.num("createdAt") ?: 0 }
            jo("items" to list.map { postOut(s, it, viewer) })
        }
        post("/v1/communities/{cid}/join") { c ->
            val p = pool(c); val cid = p.str("id")!!; val me = c.requireActive().str("id")!!
            val on = c.body["on"]?.let { c.body.bool("on") } ?: true
            if (!on) {
                if (roleIn(cid, me) == "owner") throw ApiError(400, "The owner can't leave their own pool")
                members(s).remove(pkey(cid, me))
            } else if (roleIn(cid, me) == null) {
                if (pkey(cid, me) in s.store.col("poolBans")) throw ApiError(403, "You are banned from this pool")
                if (p.str("type") == "private") throw ApiError(403, "This pool takes join requests")
                addMember(cid, me)
            }
            jo("ok" to true)
        }
        post("/v1/communities/{cid}/join-requests") { c ->
            val p = pool(c); val cid = p.str("id")!!; val me = c.requireActive().str("id")!!
            if (pkey(cid, me) in s.store.col("poolBans")) throw ApiError(403, "You are banned from this pool")
            if (roleIn(cid, me) == null) {
                s.store.col("poolRequests")[pkey(cid, me)] = doc("cid" to cid, "uid" to me, "at" to now())
                members(s).values.filter { it.str("cid") == cid && it.str("role") in setOf("mod", "owner") }
                    .forEach { notify(s, it.str("uid")!!, "pool_request", me, mapOf("community" to cid)) }
            }
            jo("ok" to true)
        }
        get("/v1/communities/{cid}/join-requests") { c ->
            val (p, _) = requireMod(c)
            jo("items" to s.store.col("poolRequests").values.filter { it.str("cid") == p.str("id") }.map(::entry))
        }
        post("/v1/communities/{cid}/join-requests/{uid}") { c ->
            val (p, me) = requireMod(c); val cid = p.str("id")!!; val uid = c.p("uid")
            s.store.col("poolRequests").remove(pkey(cid, uid)) ?: throw ApiError(404, "No such request")
            addMember(cid, uid); log(cid, me, "approve", uid)
            notify(s, uid, "pool_approved", me, mapOf("community" to cid))
            jo("ok" to true)
        }
        // A mod denies a request; the requester may cancel their own.
        delete("/v1/communities/{cid}/join-requests/{uid}") { c ->
            val p = pool(c); val cid = p.str("id")!!; val me = c.requireActive().str("id")!!; val uid = c.p("uid")
            if (uid != me && !isMod(cid, me)) throw ApiError(403, "Only this pool's mods can do that")
            s.store.col("poolRequests").remove(pkey(cid, uid))
            if (uid != me) log(cid, me, "deny", uid)
            jo("ok" to true)
        }
        // The target user goes out as "@username", as the log shows it.
        get("/v1/communities/{cid}/modlog") { c ->
            val (p, _) = requireMod(c)
            jo("items" to s.store.col("poolLog").values.filter { it.str("cid") == p.str("id") }.sortedByDescending { it.num("at") ?: 0 }
                .map { d -> entry(d) + ("target" to d.str("target")?.let { t -> users[t]?.str("username")?.let { "@$it" } ?: t }) })
        }
        get("/v1/communities/{cid}/mods") { c ->
            val p = pool(c)
            jo("items" to members(s).values.filter { it.str("cid") == p.str("id") && it.str("role") in setOf("mod", "owner") }.map(::entry))
        }
        post("/v1/communities/{cid}/mods/{uid}") { c ->
            val (p, me) = requireMod(c); val cid = p.str("id")!!; val uid = c.p("uid")
            users[uid] ?: throw ApiError(404, "No such user")
            if (roleIn(cid, uid) != "owner") addMember(cid, uid, "mod")
            log(cid, me, "add_mod", uid); jo("ok" to true)
        }
        delete("/v1/communities/{cid}/mods/{uid}") { c ->
            val (p, me) = requireMod(c); val cid = p.str("id")!!; val uid = c.p("uid")
            if (roleIn(cid, uid) == "owner") throw ApiError(400, "The owner stays a mod")
            members(s)[pkey(cid, uid)]?.let { it["role"] = "member" }
            log(cid, me, "remove_mod", uid); jo("ok" to true)
        }
        get("/v1/communities/{cid}/bans") { c ->
            val (p, _) = requireMod(c)
            jo("items" to s.store.col("poolBans").values.filter { it.str("cid") == p.str("id") }.map(::entry))
        }
        post("/v1/communities/{cid}/bans/{uid}") { c ->
            val (p, me) = requireMod(c); val cid = p.str("id")!!; val uid = c.p("uid")
            if (roleIn(cid, uid) == "owner") throw ApiError(400, "The owner can't be banned")
            s.store.col("poolBans")[pkey(cid, uid)] = doc("cid" to cid, "uid" to uid, "reason" to c.body.str("reason").orEmpty(), "at" to now(), "by" to me)
            members(s).remove(pkey(cid, uid)); s.store.col("poolRequests").remove(pkey(cid, uid))
            log(cid, me, "ban", uid, c.body.str("reason")); jo("ok" to true)
        }
        delete("/v1/communities/{cid}/bans/{uid}") { c ->
            val (p, me) = requireMod(c); val cid = p.str("id")!!
            s.store.col("poolBans").remove(pkey(cid, c.p("uid")))
            log(cid, me, "unban", c.p("uid")); jo("ok" to true)
        }
        get("/v1/me/pools") { c -> jo("items" to members(s).values.filter { it.str("uid") == c.uid() }.mapNotNull { it.str("cid") }) }
        get("/v1/users/{uid}/pools") { c ->
            val viewer = c.meOrNull?.str("id")
            jo("items" to pools(s).values.filter { it.str("ownerId") == c.p("uid") }.map { out(it, viewer) })
        }
    }
}

