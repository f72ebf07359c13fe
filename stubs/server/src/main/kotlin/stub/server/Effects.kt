// The backend stand-in (not the real server): the u3 betas Ripple Effect (how a post spread through reposts and
// quotes, ring by ring) and Tide Report (a creator's recap of a week, month or year). Both answer 403 unless the
// account has the beta (gates' betas: everyone, the listed users, or the owner). Also the flair of /v1/me/flair.
package stub.server

import kotlinx.serialization.json.JsonNull

private const val HOUR = 3_600_000L
private const val DAY = 86_400_000L

private fun requireBeta(s: StubServer, c: Call, id: String): Doc {
    val u = c.me()
    val b = s.gates.betas.find { it.str("id") == id }
    if (b == null || !(b.bool("everyone") || u.str("username") in b.strs("users") || isOwner(s, u)))
        throw ApiError(403, "This beta isn't on for your account")
    return u
}

fun effectRoutes(s: StubServer) {
    s.router.run {
        get("/v1/u3/ripple-effect/{postId}") { c ->
            val me = requireBeta(s, c, "ripple.ripple_effect").str("id")
            val posts = s.store.col("posts").values.filter { !it.bool("deleted") }
            val root = posts.find { it.str("id") == c.p("postId") } ?: throw ApiError(404, "That post is gone")
            val start = root.num("createdAt") ?: 0
            // Ring n holds the reposts and quotes of ring n-1 (ring 0: of the post itself).
            val rings = ArrayList<List<Doc>>()
            var parents = setOf(root.str("id")!!)
            while (parents.isNotEmpty() && rings.size < 6) {
                val ring = posts.filter { it.str("repostOf") in parents || it.str("quoteOf") in parents }
                if (ring.isEmpty()) break
                rings += ring; parents = ring.mapNotNull { it.str("id") }.toSet()
            }
            fun likes(id: String?) = s.store.col("votes").values.count { it.str("target") == id && (it.num("v") ?: 0) > 0 }
            val nodes = rings.flatten()
            val counts = postOut(s, root, me)["counts"] as Map<*, *>
            jo("post" to postOut(s, root, me),
                "rings" to rings.map { r -> r.map { p ->
                    mapOf("id" to p.str("id"), "kind" to if (p.str("quoteOf") != null) "quote" else "repost",
                        "user" to snapOf(s, p.str("authorId")) + ("id" to p.str("authorId")), "at" to p.num("createdAt"),
                        "parent" to (p.str("quoteOf") ?: p.str("repostOf")), "likes" to likes(p.str("id")), "text" to (p.str("text") ?: ""))
                } },
                "timeline" to nodes.groupBy { ((it.num("createdAt") ?: start) - start) / HOUR }.map { (h, l) -> mapOf("h" to h, "n" to l.size) },
                "reach" to nodes.mapNotNull { it.str("authorId") }.toSet().size,
                "totals" to mapOf("views" to counts["views"], "likes" to counts["up"], "reposts" to counts["reposts"],
                    "quotes" to counts["quotes"], "shares" to counts["shares"], "saves" to counts["saves"], "comments" to counts["comments"]))
        }

        get("/v1/u3/tide-report") { c ->
            val me = requireBeta(s, c, "ripple.tide_report").str("id")!!
            val range = c.q("range")?.takeIf { it in setOf("week", "month", "year") } ?: "week"
            val tzo = (c.q("tzo")?.toLongOrNull() ?: 0) * 60_000
            val to = now(); val from = to - DAY * when (range) { "month" -> 30; "year" -> 365; else -> 7 }
            fun at(d: Doc) = d.num("at") ?: d.num("createdAt") ?: 0
            fun inRange(d: Doc) = at(d) in from..to
            val posts = s.store.col("posts").values.filter { !it.bool("deleted") }
            val mine = posts.filter { it.str("authorId") == me }
            val ids = mine.mapNotNull { it.str("id") }.toSet()
            val made = mine.filter { inRange(it) && it.str("type") != "repost" }
            val views = s.store.col("views").values.filter { it.str("postId") in ids && inRange(it) }
            val likes = s.store.col("votes").values.filter { it.str("target") in ids && (it.num("v") ?: 0) > 0 && inRange(it) }
            val comments = s.store.col("comments").values.filter { !it.bool("deleted") && inRange(it) }
            fun top(short: Boolean) = mine.filter { inRange(it) && (it.str("type") == "short") == short }
                .maxByOrNull { p -> views.count { it.str("postId") == p.str("id") } }?.let { postOut(s, it, me) }
            val byDay = views.groupBy { (at(it) + tzo) / DAY * DAY }.maxByOrNull { it.value.size }
            val peak = views.groupBy { ((at(it) + tzo) % DAY) / HOUR }.maxByOrNull { it.value.size }?.key
            val tags = made.flatMap { p -> Regex("#([\\p{L}\\p{N}_]{1,50})").findAll(p.str("text") ?: "").map { it.groupValues[1].lowercase() } }
            jo("range" to range, "from" to from, "to" to to,
                "made" to mapOf("posts" to made.count { it.str("type") != "short" }, "shorts" to made.count { it.str("type") == "short" },
                    "comments" to comments.count { it.str("authorId") == me },
                    "likesGiven" to s.store.col("votes").values.count { it.str("uid") == me && (it.num("v") ?: 0) > 0 && inRange(it) }),
                "got" to mapOf("views" to views.size, "likes" to likes.size, "comments" to comments.count { it.str("postId") in ids },
                    "followers" to s.store.col("follows").values.count { it.str("to") == me && !it.bool("pending") && inRange(it) }),
                "topPost" to top(false), "topShort" to top(true),
                "bestDay" to (byDay?.let { mapOf("day" to it.key, "views" to it.value.size) } ?: emptyMap<String, Any?>()),
                "peakHour" to peak,
                "fans" to likes.groupBy { it.str("uid") }.entries.sortedByDescending { it.value.size }.take(5)
                    .map { (uid, l) -> mapOf("user" to snapOf(s, uid) + ("id" to uid), "likes" to l.size) },
                "tags" to tags.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(5).map { mapOf("tag" to it.key, "n" to it.value) })
        }
    }
}

/** Flair: developers and the owner may use all of it; an invite code's `flair[]` grant allows those parts. */
fun flairRoutes(s: StubServer) {
    fun allowed(u: Doc): Map<String, Boolean> {
        val all = isOwner(s, u) || u.str("username") in s.gates.devs
        val granted = s.store.col("creds")[u.str("id")]?.strs("flairAllowed").orEmpty()
        return listOf("anim", "effect", "name", "font").associateWith { all || it in granted } + ("owner" to isOwner(s, u))
    }
    fun mine(u: Doc) = jo("flair" to u["flair"], "allowed" to allowed(u), "dev" to (u.str("username") in s.gates.devs),
        "options" to mapOf("effects" to listOf("fire", "sparkles", "lightning", "glow", "bubbles", "aurora"),
            "fonts" to listOf("serif", "mono", "cursive", "rounded", "condensed", "wide"),
            "nameEffects" to listOf("shimmer") + (if (isOwner(s, u)) listOf("tide") else emptyList()), "maxAnimBytes" to 8_000_000))
    s.router.run {
        get("/v1/me/flair") { c -> mine(c.me()) }
        put("/v1/me/flair") { c ->
            val u = c.me(); val ok = allowed(u)
            if (ok.values.none { it }) throw ApiError(403, "Flair isn't on for your account")
            val b = c.body
            val f = LinkedHashMap<String, Any?>((u.obj("flair") ?: jo()))
            if (ok["name"] == true) { f["nameColor"] = b["nameColor"]; f["nameColor2"] = b["nameColor2"]; f["nameEffect"] = b["nameEffect"] }
            if (ok["font"] == true) f["nameFont"] = b["nameFont"]
            if (ok["effect"] == true) { f["effect"] = b["effect"]; f["effectColor"] = b["effectColor"] }
            u["flair"] = js(f.filterValues { it != null && it != JsonNull })
            mine(u)
        }
    }
}
