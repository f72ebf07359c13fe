// The backend stand-in (not the real server): the owner's emergency controls. A level (1 notice, 2 read-only for
// everyone but the owner and developers, 3 "back soon" for everyone but the owner) with an optional end time,
// freezing an account, ending every other session, and pulling developer and admin access and giving it back.
package stub.server

private fun owner(s: StubServer, c: Call): Doc = c.me().also { if (!isOwner(s, it)) throw ApiError(403, "Only the owner can do that") }
private fun state(s: StubServer): Doc = s.store.col("emergency").getOrPut("state") { doc("id" to "state") }

/** Ends a timed level once its end time has passed. */
private fun expire(s: StubServer) {
    val ends = state(s).num("expiresAt") ?: 0L
    if (ends in 1..now()) { s.gates.emergency(0); state(s)["expiresAt"] = js(0) }
}

/** Level 2 refuses writes, level 3 every call, from anyone but the owner (and, at level 2, developers); sign-in always works. */
fun emergencyCheck(s: StubServer, c: Call) {
    expire(s)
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
            "by" to (state(s).str("by") ?: "owner"), "frozen" to state(s).strs("frozen"), "panic" to (state(s)["saved"] != null))
    }
    post("/v1/emergency/level") { c ->
        owner(s, c)
        val level = c.body.num("level")?.toInt()?.takeIf { it in 0..3 } ?: throw ApiError(400, "Pick a level from 0 to 3")
        val minutes = c.body.num("minutes") ?: 0L
        s.gates.emergency(level, if (level == 0) "" else c.body.str("message") ?: "")
        state(s)["expiresAt"] = js(if (level > 0 && minutes > 0) now() + minutes * 60_000 else 0L)
        state(s)["by"] = js("owner"); keepGates(s)
        jo("ok" to true, "level" to level)
    }
    post("/v1/emergency/freeze") { c ->
        owner(s, c)
        val name = c.body.str("username")?.trim()?.removePrefix("@")?.lowercase().orEmpty()
        userByName(s, name) ?: throw ApiError(404, "No such user")
        val frozen = state(s).strs("frozen").toMutableList().apply { remove(name) }
        if (c.body.bool("on")) { s.gates.suspendUser(name); frozen += name } else s.gates.liftSuspension(name)
        state(s)["frozen"] = js(frozen)
        jo("ok" to true, "frozen" to frozen)
    }
    post("/v1/emergency/revoke-sessions") { c ->
        owner(s, c)
        if (c.body.str("confirm") != "REVOKE") throw ApiError(400, "Type REVOKE to confirm")
        val keep = c.session!!.str("id")
        val sessions = s.store.col("sessions")
        val before = sessions.size
        sessions.entries.removeIf { it.key != keep }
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
        jo("ok" to true, "panic" to (state(s)["saved"] != null))
    }
}
