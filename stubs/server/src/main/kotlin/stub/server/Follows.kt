// The backend stand-in (not the real server): the social graph — follows, follow requests, bells, followers and
// following lists, mutuals — and the counts and `rel` it adds to profiles.
package stub.server

/** `follows` docs are `{from, to, at, pending}` keyed `from>to`; a pending one is a follow request to a private account. */
private fun follows(s: StubServer) = s.store.col("follows")
private fun fkey(from: String, to: String) = "$from>$to"

fun followersOf(s: StubServer, uid: String): List<Doc> = follows(s).values.filter { it.str("to") == uid && !it.bool("pending") }

fun followRoutes(s: StubServer) {
    val users = s.store.col("users")
    fun user(uid: String) = users[uid] ?: throw ApiError(404, "No such user")
    /** Follow lists are shown to their owner, or to anyone unless the owner hides them. */
    fun listable(c: Call, uid: String) = user(uid).let { !it.bool("hideFollowLists") || c.meOrNull?.str("id") == uid }

    val prevCounts = s.hooks.counts
    s.hooks.counts = { uid ->
        prevCounts(uid) + mapOf("followers" to followersOf(s, uid).size.toLong(), "following" to followingOf(s, uid).size.toLong())
    }
    val prevRel = s.hooks.rel
    s.hooks.rel = { viewer, uid ->
        val f = follows(s)[fkey(viewer, uid)]
        (prevRel(viewer, uid) ?: emptyMap()) + mapOf(
            "following" to (f != null && !f.bool("pending")), "requested" to (f?.bool("pending") == true),
            "followsMe" to (follows(s)[fkey(uid, viewer)]?.bool("pending") == false),
            "bell" to (s.store.col("bells")[fkey(viewer, uid)]?.str("level") ?: "none"))
    }

    s.router.run {
        post("/v1/users/{uid}/follow") { c ->
            val me = c.requireActive().str("id")!!; val uid = c.p("uid"); val target = user(uid)
            if (uid == me) throw ApiError(400, "You can't follow yourself")
            val on = c.body["on"]?.let { c.body.bool("on") } ?: true
            val k = fkey(me, uid)
            if (!on) { follows(s).remove(k); s.store.col("bells").remove(k) }
            else if (k !in follows(s)) {
                val pending = target.bool("private")
                follows(s)[k] = doc("from" to me, "to" to uid, "at" to now(), "pending" to pending)
                notify(s, uid, if (pending) "follow_request" else "follow", me, emptyMap())
            }
            jo("ok" to true, "following" to (on && follows(s)[k]?.bool("pending") == false), "requested" to (follows(s)[k]?.bool("pending") == true))
        }
        get("/v1/me/following") { c -> jo("items" to followingOf(s, c.uid()).toList()) }
        get("/v1/users/{uid}/followers") { c ->
            val uid = c.p("uid"); val viewer = c.meOrNull?.str("id")
            if (!listable(c, uid)) throw ApiError(403, "This list is hidden")
            jo("items" to followersOf(s, uid).mapNotNull { f ->
                users[f.str("from")]?.let { profile(s, it, viewer) + ("followedAt" to f.num("at")) }
            })
        }
        get("/v1/users/{uid}/following") { c ->
            val uid = c.p("uid"); val viewer = c.meOrNull?.str("id")
            if (!listable(c, uid)) throw ApiError(403, "This list is hidden")
            jo("items" to followingOf(s, uid).mapNotNull { users[it]?.let { u -> profile(s, u, viewer) } })
        }
        // People the caller follows who follow [uid].
        get("/v1/users/{uid}/mutuals") { c ->
            val me = c.uid(); val theirs = followersOf(s, c.p("uid")).mapNotNull { it.str("from") }.toSet()
            jo("items" to followingOf(s, me).filter { it in theirs }.mapNotNull { users[it]?.let { u -> profile(s, u, me) } })
        }
        post("/v1/users/{uid}/remove-follower") { c -> follows(s).remove(fkey(c.p("uid"), c.requireActive().str("id")!!)); jo("ok" to true) }
        post("/v1/users/{uid}/bell") { c ->
            val me = c.requireActive().str("id")!!; val level = c.body.str("level") ?: "none"
            if (level !in setOf("none", "all", "highlights")) throw ApiError(400, "Unknown bell level")
            s.store.col("bells")[fkey(me, c.p("uid"))] = doc("level" to level)
            jo("ok" to true)
        }
        get("/v1/me/follow-requests") { c ->
            val me = c.uid()
            jo("items" to follows(s).values.filter { it.str("to") == me && it.bool("pending") }.mapNotNull { f ->
                val from = f.str("from")!!
                users[from]?.let { mapOf("id" to from, "from" to from, "fromSnap" to snapOf(s, from), "at" to f.num("at")) }
            })
        }
        post("/v1/follow-requests/{uid}/approve") { c ->
            val me = c.requireActive().str("id")!!
            val f = follows(s)[fkey(c.p("uid"), me)]?.takeIf { it.bool("pending") } ?: throw ApiError(404, "No such request")
            f["pending"] = false; f["at"] = now()
            notify(s, c.p("uid"), "follow_accepted", me, emptyMap())
            jo("ok" to true)
        }
        post("/v1/follow-requests/{uid}/deny") { c ->
            val me = c.requireActive().str("id")!!
            follows(s)[fkey(c.p("uid"), me)]?.takeIf { it.bool("pending") }?.let { follows(s).remove(fkey(c.p("uid"), me)) }
            jo("ok" to true)
        }
        // Cancels the caller's own pending request to {uid}.
        delete("/v1/follow-requests/{uid}") { c ->
            val me = c.requireActive().str("id")!!
            follows(s)[fkey(me, c.p("uid"))]?.takeIf { it.bool("pending") }?.let { follows(s).remove(fkey(me, c.p("uid"))) }
            jo("ok" to true)
        }
    }
}
