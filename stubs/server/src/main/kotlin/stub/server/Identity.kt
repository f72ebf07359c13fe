// The backend stand-in (not the real server): the owner's identity admin (ribbons and their holders, invite codes,
// one person's access, ribbons and flair grants, lockdown and its undo). Invite codes live in the gates beside the
// ones a test adds, so /v1/me/redeem and sign-up honour both.
package stub.server

private fun owner(s: StubServer, c: Call): Doc = c.me().also { if (!isOwner(s, it)) throw ApiError(403, "Only the owner can do that") }
private fun who(s: StubServer, id: String): Doc = s.store.col("users")[id] ?: userByName(s, id.removePrefix("@")) ?: throw ApiError(404, "No such user")
private fun brief(u: Doc) = mapOf("id" to u.str("id"), "uid" to u.str("id"), "username" to u.str("username"), "name" to (u.str("displayName") ?: ""))

private fun ribbon(s: StubServer, r: Doc) = LinkedHashMap<String, Any?>(r).apply {
    put("holders", s.store.col("users").values.count { r.str("id") in it.strs("ribbons") })
}

private fun invite(code: String, inv: Map<String, kotlinx.serialization.json.JsonElement>): Map<String, Any?> {
    val max = inv.num("uses") ?: 0; val used = inv.num("used") ?: 0; val ends = inv.num("expiresAt") ?: 0
    val revoked = inv.bool("revoked")
    return mapOf("code" to code, "grants" to (inv.obj("grant") ?: jo()), "maxUses" to max, "uses" to used, "expiresAt" to ends,
        "note" to (inv.str("note") ?: ""), "revoked" to revoked,
        "usable" to (!revoked && (max == 0L || used < max) && (ends == 0L || ends > now())))
}

private fun person(s: StubServer, u: Doc): Map<String, Any?> {
    val name = u.str("username")!!
    return mapOf("user" to brief(u), "access" to mapOf("dev" to (isOwner(s, u) || name in s.gates.devs),
        "stamp" to (u.obj("badges")?.bool("dev") ?: false), "owner" to isOwner(s, u)),
        "ribbons" to u.strs("ribbons"), "grants" to s.store.col("creds")[u.str("id")]?.strs("flairAllowed").orEmpty())
}

private fun lock(s: StubServer): Map<String, Any?> {
    val st = s.store.col("identity")["lockdown"]
    val me = s.gates.ownerName()
    return mapOf("active" to (st != null), "at" to (st?.num("at") ?: 0L), "affected" to (st?.num("affected") ?: 0L),
        "devs" to s.gates.devs.count { it != me }, "admins" to s.gates.roles.count { it.value == "admin" })
}

fun identityRoutes(s: StubServer) = s.router.run {
    val ribbons = s.store.col("ribbons")
    get("/v1/owner/ribbons") { c -> owner(s, c); jo("items" to ribbons.values.map { ribbon(s, it) }) }
    post("/v1/owner/ribbons") { c ->
        owner(s, c)
        if (c.body.str("text").isNullOrBlank()) throw ApiError(400, "Give the ribbon a text")
        val id = newId(10)
        ribbons[id] = doc("id" to id).apply { putAll(c.body) }
        ribbon(s, ribbons[id]!!)
    }
    patch("/v1/owner/ribbons/{id}") { c ->
        owner(s, c)
        val r = ribbons[c.p("id")] ?: throw ApiError(404, "No such ribbon")
        r.putAll(c.body); r["id"] = c.p("id"); ribbon(s, r)
    }
    delete("/v1/owner/ribbons/{id}") { c ->
        owner(s, c)
        ribbons.remove(c.p("id")) ?: throw ApiError(404, "No such ribbon")
        s.store.col("users").values.filter { c.p("id") in it.strs("ribbons") }.forEach { it["ribbons"] = it.strs("ribbons") - c.p("id") }
        jo("ok" to true)
    }
    get("/v1/owner/ribbons/{id}/holders") { c ->
        owner(s, c); jo("items" to s.store.col("users").values.filter { c.p("id") in it.strs("ribbons") }.map(::brief))
    }

    get("/v1/owner/invites") { c -> owner(s, c); jo("items" to s.gates.invites.map { (k, v) -> invite(k, v) }) }
    post("/v1/owner/invites") { c ->
        owner(s, c)
        val b = c.body
        val grant = mapOf("dev" to b.bool("dev"), "stamp" to b.bool("stamp"), "ribbons" to b.strs("ribbons"), "flair" to b.strs("flair"))
        if (grant.values.none { it == true || (it as? List<*>)?.isNotEmpty() == true }) throw ApiError(400, "An invite has to give something")
        var code: String
        do code = newId(8).uppercase() while (code in s.gates.invites)
        s.gates.addInvite(code, grant, (b.num("maxUses") ?: 1).toInt())
        val days = b.num("expiresDays") ?: 0
        s.gates.invites[code] = jo(*(s.gates.invites[code]!!.entries.map { it.key to it.value } +
            listOf("note" to (b.str("note") ?: ""), "expiresAt" to (if (days > 0) now() + days * 86_400_000L else 0L))).toTypedArray())
        keepGates(s)
        invite(code, s.gates.invites[code]!!)
    }
    delete("/v1/owner/invites/{id}") { c ->
        owner(s, c)
        val key = c.p("id").uppercase()
        val inv = s.gates.invites[key] ?: throw ApiError(404, "No such code")
        s.gates.invites[key] = jo(*(inv.entries.map { it.key to it.value } + ("revoked" to true)).toTypedArray()); keepGates(s)
        jo("ok" to true)
    }
    get("/v1/owner/invites/{id}/redemptions") { c ->
        owner(s, c)
        jo("items" to s.store.col("redemptions").values.filter { it.str("code") == c.p("id").uppercase() }
            .map { r -> mapOf("at" to r.num("at"), "user" to (s.store.col("users")[r.str("uid")]?.let(::brief) ?: emptyMap<String, Any>())) })
    }

    get("/v1/owner/identity/{id}") { c -> owner(s, c); person(s, who(s, c.p("id"))) }
    post("/v1/owner/identity/{id}/access") { c ->
        owner(s, c)
        val u = who(s, c.p("id")); val name = u.str("username")!!
        if (c.body.containsKey("dev") && !isOwner(s, u)) s.gates.setDev(name, c.body.bool("dev"))
        if (c.body.containsKey("stamp")) u["badges"] = (u.obj("badges") ?: jo()) + ("dev" to js(c.body.bool("stamp")))
        person(s, u)
    }
    put("/v1/owner/identity/{id}/ribbons") { c ->
        owner(s, c)
        val u = who(s, c.p("id"))
        u["ribbons"] = c.body.strs("ids").filter { it in ribbons }.distinct()
        person(s, u)
    }
    put("/v1/owner/identity/{id}/grants") { c ->
        owner(s, c)
        val u = who(s, c.p("id"))
        val cred = s.store.col("creds")[u.str("id")] ?: throw ApiError(404, "No such user")
        cred["flairAllowed"] = c.body.strs("items").filter { it in setOf("anim", "effect", "name", "font") }.distinct()
        person(s, u)
    }

    get("/v1/owner/lockdown") { c -> owner(s, c); lock(s) }
    post("/v1/owner/lockdown") { c ->
        val me = owner(s, c).str("username")!!
        if (c.body.str("confirm") != "LOCKDOWN") throw ApiError(400, "Type LOCKDOWN to confirm")
        val col = s.store.col("identity")
        if (col["lockdown"] != null) throw ApiError(409, "Lockdown is already on")
        val devs = s.gates.devs.filter { it != me }; val admins = s.gates.roles.filter { it.value == "admin" }.keys.toList()
        col["lockdown"] = doc("id" to "lockdown", "at" to now(), "devs" to devs, "admins" to admins, "affected" to (devs + admins).distinct().size)
        s.gates.devs.retainAll(setOf(me)); admins.forEach { s.gates.roles.remove(it) }
        lock(s)
    }
    post("/v1/owner/lockdown/undo") { c ->
        owner(s, c)
        val saved = s.store.col("identity").remove("lockdown") ?: throw ApiError(409, "Lockdown is not on")
        s.gates.devs += saved.strs("devs"); saved.strs("admins").forEach { s.gates.roles[it] = "admin" }
        lock(s)
    }
}
