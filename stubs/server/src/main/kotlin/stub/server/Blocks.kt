// The backend stand-in (not the real server): blocking a user. A block drops the follows both ways; the
// block lists (`/v1/me/blocks`) and the profile's `rel{blocked, blockedMe}` come from it.
package stub.server

/** `blocks` docs are `{from, to, at}` keyed `from>to`. */
fun blockRoutes(s: StubServer) {
    val blocks = s.store.col("blocks")
    s.hooks.blocks = { uid ->
        blocks.values.filter { it.str("from") == uid }.mapNotNull { it.str("to") } to
            blocks.values.filter { it.str("to") == uid }.mapNotNull { it.str("from") }
    }
    val prevRel = s.hooks.rel
    s.hooks.rel = { viewer, uid ->
        (prevRel(viewer, uid) ?: emptyMap()) + mapOf("blocked" to ("$viewer>$uid" in blocks), "blockedMe" to ("$uid>$viewer" in blocks))
    }
    s.router.post("/v1/users/{uid}/block") { c ->
        val me = c.requireActive().str("id")!!; val uid = c.p("uid")
        if (s.store.col("users")[uid] == null) throw ApiError(404, "No such user")
        if (uid == me) throw ApiError(400, "You can't block yourself")
        val on = c.body["on"]?.let { c.body.bool("on") } ?: true
        if (on) {
            blocks["$me>$uid"] = doc("from" to me, "to" to uid, "at" to now())
            s.store.col("follows").remove("$me>$uid"); s.store.col("follows").remove("$uid>$me")
        } else blocks.remove("$me>$uid")
        jo("ok" to true, "blocked" to on)
    }
}
