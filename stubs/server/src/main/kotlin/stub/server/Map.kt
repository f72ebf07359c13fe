// The backend stand-in (not the real server): the Tide Map beta (sharing settings, latest spots of mutual friends,
// map status, submerge), live location (timed live mode) and Lanterns (live location shown in one chat). Answers 403
// unless the account has the beta `ripple.tide_map` (gates' betas: everyone, the listed users, or the owner).
package stub.server

private const val MIN = 60_000L

/** A user's map settings; a timed submerge (ghostUntil > 0) that has run out is over. */
private fun mapMe(s: StubServer, uid: String): Doc = s.store.col("mapMe").getOrPut(uid) {
    doc("sharing" to false, "audience" to "mutuals", "allow" to emptyList<String>(), "submerged" to false, "ghostUntil" to 0,
        "keepHours" to 8, "liveUntil" to 0)
}.also { d -> if ((d.num("ghostUntil") ?: 0) in 1..now()) { d["submerged"] = false; d["ghostUntil"] = 0 } }
private fun spots(s: StubServer) = s.store.col("mapSpots")
private fun lanterns(s: StubServer) = s.store.col("lanterns")

private fun requireMapBeta(s: StubServer, c: Call): String {
    val u = c.me()
    val b = s.gates.betas.find { it.str("id") == "ripple.tide_map" }
    if (b == null || !(b.bool("everyone") || u.str("username") in b.strs("users") || isOwner(s, u)))
        throw ApiError(403, "This beta isn't on for your account")
    return u.str("id")!!
}

private fun mutualsOf(s: StubServer, uid: String): List<String> =
    followingOf(s, uid).filter { uid in followingOf(s, it) }

private fun myLanterns(s: StubServer, uid: String) =
    lanterns(s).values.filter { it.str("uid") == uid && (it.num("until") ?: 0) > now() }

/** The settings as `GET /v1/map/me` answers them (an expired status reads as none). */
private fun meOut(d: Doc): Map<String, Any?> {
    val st = d.obj("status")?.takeIf { (it.num("until") ?: 0) > now() }
    return mapOf("sharing" to d.bool("sharing"), "audience" to d.str("audience"), "allow" to d.strs("allow"),
        "submerged" to d.bool("submerged"), "ghostUntil" to d.num("ghostUntil"), "status" to st, "keepHours" to d.num("keepHours"))
}

/** The live state (LiveMe): live mode, lit lanterns and the next report interval in seconds. */
private fun liveOut(s: StubServer, uid: String): Map<String, Any?> {
    val d = mapMe(s, uid); val until = d.num("liveUntil") ?: 0
    val lit = myLanterns(s, uid)
    return mapOf("sharing" to d.bool("sharing"), "submerged" to d.bool("submerged"),
        "live" to mapOf("until" to if (until > now()) until else 0), "lanterns" to lit.map { mapOf("chatId" to it.str("chatId"), "until" to it.num("until")) },
        "next" to if (until > now() || lit.isNotEmpty()) 10 else 300)
}

fun mapRoutes(s: StubServer) {
    val users = s.store.col("users")
    fun spotOut(uid: String, viewer: String): Map<String, Any?>? {
        val p = spots(s)[uid] ?: return null
        val u = users[uid] ?: return null
        val d = mapMe(s, uid); val liveUntil = d.num("liveUntil") ?: 0
        return mapOf("user" to profile(s, u, viewer), "lat" to p.dbl("lat"), "lng" to p.dbl("lng"), "acc" to p.dbl("acc"),
            "at" to p.num("at"), "status" to meOut(d)["status"], "live" to (liveUntil > now()), "liveUntil" to liveUntil,
            "hdg" to p.dbl("hdg"), "spd" to p.dbl("spd"), "batt" to p.num("batt"), "app" to p.str("app"))
    }
    /** Mutual friends who share with [viewer], are not submerged and whose spot is fresher than their keepHours. */
    fun friendPins(viewer: String) = mutualsOf(s, viewer).mapNotNull { uid ->
        val d = mapMe(s, uid)
        val sees = d.bool("sharing") && !d.bool("submerged") && (d.str("audience") != "list" || viewer in d.strs("allow"))
        val fresh = (spots(s)[uid]?.num("at") ?: 0) > now() - (d.num("keepHours") ?: 8) * 60 * MIN
        if (sees && fresh) spotOut(uid, viewer) else null
    }
    /** Stores a fix while sharing (not submerged) or while a Lantern is lit; answers the verdict. */
    fun position(c: Call, u3: Boolean): Map<String, Any?> {
        val uid = requireMapBeta(s, c); val d = mapMe(s, uid); val b = c.body
        val lit = myLanterns(s, uid).isNotEmpty()
        val reason = when { d.bool("submerged") -> "submerged"; !d.bool("sharing") && !lit -> "not_sharing"; else -> null }
        if (reason == null) spots(s)[uid] = doc("lat" to b.dbl("lat"), "lng" to b.dbl("lng"), "acc" to b.dbl("acc"),
            "hdg" to b.dbl("hdg"), "spd" to b.dbl("spd"), "batt" to b.num("batt"), "app" to (b.str("app") ?: if (u3) null else "web"), "at" to now())
        val live = liveOut(s, uid)
        return mapOf("stored" to (reason == null), "reason" to reason, "live" to ((d.num("liveUntil") ?: 0) > now()),
            "lantern" to lit, "next" to live["next"])
    }

    s.router.run {
        get("/v1/map/me") { c -> meOut(mapMe(s, requireMapBeta(s, c))) }
        put("/v1/map/me") { c ->
            val uid = requireMapBeta(s, c); val d = mapMe(s, uid); val b = c.body
            if ("sharing" in b) { d["sharing"] = b.bool("sharing"); if (!b.bool("sharing")) { spots(s).remove(uid); d["liveUntil"] = 0 } }
            b.str("audience")?.let { if (it != "mutuals" && it != "list") throw ApiError(400, "Unknown audience"); d["audience"] = it }
            if ("allow" in b) d["allow"] = b.strs("allow").filter { it in mutualsOf(s, uid) }
            // Submerge until surfacing ("on"), or for 3 or 24 hours.
            val hours = mapOf("3h" to 3L, "24h" to 24L)
            when (val sub = b.str("submerge")) {
                "on", "3h", "24h" -> { d["submerged"] = true; d["ghostUntil"] = hours[sub]?.let { now() + it * 60 * MIN } ?: -1; d["liveUntil"] = 0; spots(s).remove(uid) }
                "off" -> { d["submerged"] = false; d["ghostUntil"] = 0 }
            }
            if ("status" in b) d["status"] = b.obj("status")?.let { st ->
                val text = st.str("text").orEmpty().trim().take(60)
                if (text.isEmpty()) throw ApiError(400, "Write a few words")
                mapOf("emoji" to st.str("emoji").orEmpty(), "text" to text, "until" to now() + 24 * 60 * MIN)
            }
            meOut(d)
        }
        get("/v1/me/friends") { c -> val me = c.uid(); jo("items" to mutualsOf(s, me).mapNotNull { users[it]?.let { u -> profile(s, u, me) } }) }
        get("/v1/map/friends") { c -> jo("items" to friendPins(requireMapBeta(s, c))) }
        get("/v1/u3/map/friends") { c ->
            val uid = requireMapBeta(s, c); val pins = friendPins(uid)
            jo("items" to pins, "me" to liveOut(s, uid), "poll" to if (pins.any { it["live"] == true }) 10 else 30)
        }
        post("/v1/map/position") { c -> position(c, false) }
        post("/v1/u3/map/position") { c -> position(c, true) }
        get("/v1/u3/map/me") { c -> liveOut(s, requireMapBeta(s, c)) }
        post("/v1/u3/map/live") { c ->
            val uid = requireMapBeta(s, c); val d = mapMe(s, uid)
            val minutes = c.body.num("minutes") ?: 0
            if (minutes < 0 || minutes > 8 * 60) throw ApiError(400, "Live lasts up to 8 hours")
            if (minutes > 0 && (!d.bool("sharing") || d.bool("submerged"))) throw ApiError(409, "Turn on sharing first")
            d["liveUntil"] = if (minutes == 0L) 0 else now() + minutes * MIN
            liveOut(s, uid)
        }
        get("/v1/u3/lantern/{chatId}") { c ->
            val uid = requireMapBeta(s, c); val chat = s.store.col("chats")[c.p("chatId")] ?: throw ApiError(404, "No such chat")
            if (uid !in chat.strs("members")) throw ApiError(403, "Not in this chat")
            jo("items" to lanterns(s).values.filter { it.str("chatId") == chat.str("id") && (it.num("until") ?: 0) > now() }.map { l ->
                val who = l.str("uid")!!; val u = users[who]; val p = spots(s)[who]
                mapOf("user" to mapOf("id" to who, "name" to (u?.str("displayName") ?: u?.str("username")), "username" to u?.str("username"), "avatar" to u?.str("avatar")),
                    "until" to l.num("until"), "msgId" to null, "mine" to (who == uid), "lat" to p?.dbl("lat"), "lng" to p?.dbl("lng"),
                    "acc" to p?.dbl("acc"), "at" to p?.num("at"), "hdg" to p?.dbl("hdg"), "spd" to p?.dbl("spd"), "batt" to p?.num("batt"), "app" to p?.str("app"))
            }, "poll" to 5)
        }
        post("/v1/u3/lantern") { c ->
            val uid = requireMapBeta(s, c); val chatId = c.body.str("chatId") ?: throw ApiError(400, "chatId is required")
            val chat = s.store.col("chats")[chatId] ?: throw ApiError(404, "No such chat")
            if (uid !in chat.strs("members")) throw ApiError(403, "Not in this chat")
            val minutes = c.body.num("minutes") ?: 0
            if (minutes <= 0 || minutes > 8 * 60) throw ApiError(400, "A Lantern lasts up to 8 hours")
            val until = now() + minutes * MIN
            lanterns(s)["$uid:$chatId"] = doc("uid" to uid, "chatId" to chatId, "until" to until, "at" to now())
            jo("lantern" to jo("chatId" to chatId, "until" to until))
        }
        delete("/v1/u3/lantern/{chatId}") { c ->
            val uid = requireMapBeta(s, c); lanterns(s).remove("$uid:${c.p("chatId")}")
            jo("lanterns" to myLanterns(s, uid).map { mapOf("chatId" to it.str("chatId"), "until" to it.num("until")) })
        }
    }
}
