// The backend stand-in (not the real server): posts, feeds, votes, saves, reposts, views, polls, comments,
// discovery (search, tags, trending, featured, suggested), the library (history, saved, likes), reports and
// notifications. Posts are stored as the client sends them; counts, `author`, `my` and `original` are
// computed on every read.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private const val PAGE = 20

/** The users [uid] follows: the `follows` docs `{from, to}` (the social-graph area may replace this hook). */
fun followingOf(s: StubServer, uid: String): Set<String> =
    s.store.col("follows").values.filter { it.str("from") == uid && !it.bool("pending") }.mapNotNull { it.str("to") }.toSet()

/** Adds a notification for [to] (never for the actor themself). Other areas call this too. */
fun notify(s: StubServer, to: String, type: String, actorId: String, target: Map<String, Any?>, text: String = "") {
    if (to == actorId || to.isEmpty()) return
    val id = newId()
    s.store.col("notifications")[id] = doc("id" to id, "to" to to, "type" to type, "actorId" to actorId,
        "target" to target, "text" to text, "createdAt" to now(), "read" to false)
}

/** The author stamp the client reads as Snap. */
fun snapOf(s: StubServer, uid: String?): Map<String, Any?> {
    val u = uid?.let { s.store.col("users")[it] } ?: return mapOf("username" to "deleted", "name" to "Deleted")
    return mapOf("username" to u.str("username"), "name" to (u.str("displayName") ?: u.str("username")),
        "avatar" to u.str("avatar"), "badges" to (u.obj("badges") ?: JsonObject(emptyMap())), "flair" to u.obj("flair"))
}

private fun posts(s: StubServer) = s.store.col("posts")
private fun key(uid: String, id: String) = "$uid:$id"

/** Whether [viewer] may see [p]. */
private fun canSee(s: StubServer, p: Doc, viewer: String?): Boolean {
    val author = p.str("authorId")
    if (p.bool("deleted")) return false
    if (viewer == author) return true
    return when (p.str("visibility") ?: "public") {
        "public", "unlisted" -> true
        "followers", "closefriends" -> viewer != null && author in followingOf(s, viewer)
        else -> false
    }
}

/** A stored post as the client reads it. */
fun postOut(s: StubServer, p: Doc, viewer: String?, depth: Int = 0): Map<String, Any?> {
    val id = p.str("id")!!
    val votes = s.store.col("votes").values.filter { it.str("target") == id }
    val off = engageOffsets(s, id) // the owner's displayed-count adjustments (Engage.kt)
    val up = maxOf(0L, votes.count { (it.num("v") ?: 0) > 0 } + (off["likes"] ?: 0L))
    val down = votes.count { (it.num("v") ?: 0) < 0 }.toLong()
    val all = posts(s).values.filter { !it.bool("deleted") }
    val counts = mapOf("up" to up, "down" to down, "score" to up - down,
        "views" to maxOf(0L, s.store.col("views").values.count { it.str("postId") == id } + (off["views"] ?: 0L)),
        "comments" to s.store.col("comments").values.count { it.str("postId") == id && !it.bool("deleted") }.toLong(),
        "replies" to all.count { it.str("replyTo") == id }.toLong(),
        "reposts" to all.count { it.str("repostOf") == id }.toLong(),
        "quotes" to all.count { it.str("quoteOf") == id }.toLong(),
        "saves" to s.store.col("saves").values.count { it.str("postId") == id }.toLong(),
        "shares" to (p.num("shares") ?: 0L))
    val out = LinkedHashMap<String, Any?>(p)
    out.remove("shares")
    out["author"] = snapOf(s, p.str("authorId")); out["counts"] = powerCounts(s, id, counts)
    p.obj("poll")?.let { poll ->
        val ballots = s.store.col("pollVotes").values.filter { it.str("postId") == id }
        val tally = ballots.groupingBy { it.num("choice").toString() }.eachCount().mapValues { it.value.toLong() }
        out["poll"] = poll + mapOf("tally" to js(tally), "total" to js(ballots.size.toLong()),
            "closed" to js((poll.num("endsAt") ?: Long.MAX_VALUE) < now()))
    }
    if (viewer != null) {
        val save = s.store.col("saves")[key(viewer, id)]
        out["my"] = mapOf("vote" to (s.store.col("votes")[key(viewer, id)]?.num("v") ?: 0L),
            "saved" to (save != null), "collections" to (save?.strs("collections") ?: emptyList()),
            "reposted" to all.any { it.str("repostOf") == id && it.str("authorId") == viewer },
            "pollVote" to s.store.col("pollVotes")[key(viewer, id)]?.num("choice"))
    }
    if (depth == 0) p.str("repostOf")?.let { o -> posts(s)[o]?.let { out["original"] = postOut(s, it, viewer, 1) } }
    return out
}

private fun tagsOf(vararg texts: String?): List<String> =
    texts.filterNotNull().flatMap { Regex("#([\\p{L}\\p{N}_]{1,50})").findAll(it).map { m -> m.groupValues[1].lowercase() } }

private fun mentionsOf(vararg texts: String?): List<String> =
    texts.filterNotNull().flatMap { Regex("@([A-Za-z0-9_.]{2,30})").findAll(it).map { m -> m.groupValues[1].lowercase() } }.distinct()

/** `{items, cursor}` from an offset cursor. */
private fun page(c: Call, list: List<Map<String, Any?>>): Map<String, Any?> {
    val from = c.q("cursor")?.toIntOrNull() ?: 0
    val items = list.drop(from).take(PAGE)
    val next = if (from + PAGE < list.size) (from + PAGE).toString() else null
    return mapOf("items" to items, "cursor" to next)
}

private fun hot(s: StubServer, p: Doc): Double {
    val score = s.store.col("votes").values.filter { it.str("target") == p.str("id") }.sumOf { it.num("v") ?: 0 }
    val ageH = (now() - (p.num("createdAt") ?: 0)) / 3_600_000.0
    return (score + 1) / Math.pow(ageH + 2, 1.5)
}

private fun sorted(s: StubServer, list: List<Doc>, sort: String?, window: String?): List<Doc> {
    val span = when (window) { "hour" -> 3_600_000L; "day" -> 86_400_000L; "week" -> 604_800_000L; "month" -> 2_592_000_000L; else -> null }
    fun score(p: Doc) = s.store.col("votes").values.filter { it.str("target") == p.str("id") }.sumOf { it.num("v") ?: 0 }
    return when (sort) {
        "new" -> list.sortedByDescending { it.num("createdAt") }
        "top" -> list.filter { span == null || (it.num("createdAt") ?: 0) > now() - span }.sortedByDescending { score(it) }
        else -> list.sortedByDescending { hot(s, it) }
    }
}

private fun requirePost(s: StubServer, c: Call): Doc {
    val p = posts(s)[c.p("id")]?.takeIf { canSee(s, it, c.meOrNull?.str("id")) } ?: throw ApiError(404, "This post isn't available")
    return p
}

private fun userByUsername(s: StubServer, name: String) =
    s.store.col("users").values.find { it.str("username")?.lowercase() == name.lowercase() }

fun postsRoutes(s: StubServer) {
    val r = s.router
    val prevCounts = s.hooks.counts
    s.hooks.counts = { uid -> prevCounts(uid) + ("posts" to posts(s).values.count { it.str("authorId") == uid && !it.bool("deleted") && it.str("type") != "repost" }.toLong()) }
    s.hooks.unreadNotifications = { uid -> s.store.col("notifications").values.count { it.str("to") == uid && !it.bool("read") } }

    fun visible(c: Call) = posts(s).values.filter { canSee(s, it, c.meOrNull?.str("id")) }

    // ── Posts ──
    r.post("/v1/posts") { c ->
        val me = c.requireActive(); val uid = me.str("id")!!
        val b = c.body
        val id = b.str("id")?.takeIf { it.matches(Regex("[A-Za-z0-9]{6,40}")) } ?: newId()
        posts(s)[id]?.let { if (it.str("authorId") == uid) return@post mapOf("post" to postOut(s, it, uid)) else throw ApiError(409, "Id taken") }
        val text = b.str("text").orEmpty(); val title = b.str("title").orEmpty(); val body = b.str("body").orEmpty()
        val media = (b["media"] as? JsonArray).orEmpty()
        if (text.isBlank() && title.isBlank() && body.isBlank() && media.isEmpty() && b["poll"] == null && b.str("quoteOf") == null)
            throw ApiError(400, "Write something first")
        if (text.length > 5000) throw ApiError(400, "Keep posts to 5000 characters")
        b.str("replyTo")?.let { if (posts(s)[it] == null) throw ApiError(404, "That post is gone") }
        val d: Doc = LinkedHashMap(b.filterKeys { it !in setOf("poll", "cf", "my", "counts", "author") })
        d["id"] = id; d["authorId"] = uid; d["createdAt"] = now(); d["editedAt"] = 0
        d["type"] = b.str("type") ?: "text"
        d["tags"] = (b.strs("tags") + tagsOf(text, title, body)).distinct()
        d["mentions"] = mentionsOf(text, body)
        b.str("replyTo")?.let { d["threadRoot"] = posts(s)[it]?.str("threadRoot") ?: it }
        b.obj("poll")?.let { poll ->
            val opts = poll.strs("options").map { it.trim() }.filter { it.isNotEmpty() }
            if (opts.size < 2) throw ApiError(400, "A poll needs at least two options")
            d["poll"] = mapOf("options" to opts, "endsAt" to now() + (poll.num("hours") ?: 24) * 3_600_000L)
        }
        posts(s)[id] = d
        b.str("replyTo")?.let { rt -> posts(s)[rt]?.str("authorId")?.let { notify(s, it, "reply", uid, mapOf("post" to id)) } }
        b.str("quoteOf")?.let { q -> posts(s)[q]?.str("authorId")?.let { notify(s, it, "quote", uid, mapOf("post" to id)) } }
        for (m in mentionsOf(text, body)) userByUsername(s, m)?.str("id")?.let { notify(s, it, "mention", uid, mapOf("post" to id)) }
        mapOf("post" to postOut(s, d, uid))
    }
    r.get("/v1/posts/{id}") { c -> mapOf("post" to postOut(s, requirePost(s, c), c.meOrNull?.str("id"))) }
    r.get("/v1/posts/{id}/replies") { c ->
        val id = requirePost(s, c).str("id")
        mapOf("items" to visible(c).filter { it.str("replyTo") == id }.sortedBy { it.num("createdAt") }.map { postOut(s, it, c.meOrNull?.str("id")) })
    }
    r.patch("/v1/posts/{id}") { c ->
        val uid = c.requireActive().str("id")!!
        val p = requirePost(s, c)
        // A pool's mods moderate its posts as the site's mods do; their removals go to its mod log.
        val cid = p.str("communityId")?.lowercase()
        val mod = roleOf(s, c.me())["isMod"] == true || isPoolMod(s, cid, uid)
        if (p.str("authorId") != uid && !mod) throw ApiError(403, "That's not your post")
        val wasRemoved = p.bool("removed")
        for ((k, v) in c.body) {
            when (k) {
                "text", "title", "body" -> { p[k] = v; p["editedAt"] = now() }
                "visibility", "removed", "removedReason", "locked", "feat", "pinnedComment", "hideCounts", "nsfw", "spoiler", "limitReplies" -> p[k] = v
            }
        }
        if ("text" in c.body || "title" in c.body || "body" in c.body) p["tags"] = tagsOf(p.str("text"), p.str("title"), p.str("body"))
        if ("removed" in c.body && cid != null && isPoolMod(s, cid, uid)) {
            val action = if (p.bool("removed")) "remove" else if (wasRemoved) "restore" else "approve"
            poolLog(s, cid, uid, action, p.str("authorId"), p.str("removedReason"))
        }
        mapOf("post" to postOut(s, p, uid))
    }
    r.delete("/v1/posts/{id}") { c ->
        val uid = c.requireActive().str("id")!!
        val p = requirePost(s, c)
        if (p.str("authorId") != uid && !isOwner(s, c.me())) throw ApiError(403, "That's not your post")
        posts(s).remove(p.str("id"))
        Unit
    }
    r.post("/v1/posts/{id}/vote") { c ->
        val uid = c.requireActive().str("id")!!
        val p = requirePost(s, c); val id = p.str("id")!!
        val v = (c.body.num("v") ?: 0).coerceIn(-1, 1)
        val old = s.store.col("votes")[key(uid, id)]?.num("v") ?: 0
        if (v == 0L) s.store.col("votes").remove(key(uid, id))
        else s.store.col("votes")[key(uid, id)] = doc("uid" to uid, "target" to id, "v" to v, "at" to now())
        if (v == 1L && old != 1L) notify(s, p.str("authorId")!!, "like", uid, mapOf("post" to id))
        Unit
    }
    r.post("/v1/posts/{id}/repost") { c ->
        val uid = c.requireActive().str("id")!!
        val p = requirePost(s, c); val id = p.str("id")!!
        val mine = posts(s).values.filter { it.str("repostOf") == id && it.str("authorId") == uid }
        if (c.body.bool("on")) {
            if (mine.isEmpty()) {
                val rid = newId()
                posts(s)[rid] = doc("id" to rid, "type" to "repost", "authorId" to uid, "repostOf" to id,
                    "visibility" to "public", "createdAt" to now(), "text" to "")
                notify(s, p.str("authorId")!!, "repost", uid, mapOf("post" to id))
            }
        } else mine.forEach { posts(s).remove(it.str("id")) }
        Unit
    }
    r.post("/v1/posts/{id}/save") { c ->
        val uid = c.requireActive().str("id")!!
        val id = requirePost(s, c).str("id")!!
        if (c.body.bool("on")) s.store.col("saves")[key(uid, id)] = doc("uid" to uid, "postId" to id,
            "collections" to c.body.strs("collections").ifEmpty { listOf("Saved") }, "at" to now())
        else s.store.col("saves").remove(key(uid, id))
        Unit
    }
    r.post("/v1/posts/{id}/view") { c ->
        val uid = c.me().str("id")!!
        val id = requirePost(s, c).str("id")!!
        val history = c.body["history"]?.let { (it as? JsonPrimitive)?.content == "true" } ?: true
        // A view while history is paused adds nothing to it, and leaves an earlier entry where it was.
        if (history || s.store.col("views")[key(uid, id)]?.bool("history") != true)
            s.store.col("views")[key(uid, id)] = doc("uid" to uid, "postId" to id, "at" to now(), "history" to history)
        Unit
    }
    r.post("/v1/posts/{id}/share") { c ->
        val p = requirePost(s, c); p["shares"] = (p.num("shares") ?: 0) + 1; Unit
    }
    r.post("/v1/posts/{id}/poll") { c ->
        val uid = c.requireActive().str("id")!!
        val p = requirePost(s, c); val id = p.str("id")!!
        val poll = p.obj("poll") ?: throw ApiError(400, "This post has no poll")
        if ((poll.num("endsAt") ?: Long.MAX_VALUE) < now()) throw ApiError(400, "This poll has closed")
        val choice = c.body.num("choice") ?: throw ApiError(400, "Pick an option")
        if (choice !in poll.strs("options").indices.map { it.toLong() }) throw ApiError(400, "Pick an option")
        if (s.store.col("pollVotes")[key(uid, id)] != null) throw ApiError(409, "You already voted")
        s.store.col("pollVotes")[key(uid, id)] = doc("uid" to uid, "postId" to id, "choice" to choice)
        Unit
    }

    // ── Feeds ──
    r.get("/v1/feed/foryou") { c ->
        val shorts = c.q("shorts") == "1"
        val me = c.meOrNull?.str("id")
        page(c, visible(c).filter { it.str("replyTo") == null && it.str("type") != "repost" && (it.str("visibility") ?: "public") == "public" &&
            (it.str("type") == "short") == shorts }
            .sortedByDescending { it.num("createdAt") }.map { postOut(s, it, me) })
    }
    r.get("/v1/feed/following") { c ->
        val me = c.uid(); val follows = followingOf(s, me) + me
        page(c, visible(c).filter { it.str("authorId") in follows && it.str("replyTo") == null }
            .sortedByDescending { it.num("createdAt") }.map { postOut(s, it, me) })
    }
    r.get("/v1/feed/pools") { c ->
        val me = c.meOrNull?.str("id")
        mapOf("items" to sorted(s, visible(c).filter { it.str("communityId") != null }, c.q("sort"), c.q("window")).take(50).map { postOut(s, it, me) })
    }
    r.get("/v1/featured") { c -> mapOf("items" to visible(c).filter { it.bool("feat") }.map { postOut(s, it, c.meOrNull?.str("id")) }) }

    // ── Library ──
    fun mine(c: Call, col: String, f: (Doc) -> Boolean = { true }): List<Map<String, Any?>> {
        val me = c.uid()
        return s.store.col(col).values.filter { it.str("uid") == me && f(it) }.sortedByDescending { it.num("at") }
            .mapNotNull { d -> posts(s)[d.str("postId") ?: d.str("target")]?.takeIf { canSee(s, it, me) }?.let { postOut(s, it, me) } }
    }
    r.get("/v1/me/saved") { c -> page(c, mine(c, "saves") { d -> c.q("collection")?.let { it in d.strs("collections") } ?: true }) }
    r.get("/v1/me/likes") { c -> mapOf("items" to mine(c, "votes") { (it.num("v") ?: 0) > 0 }) }
    r.get("/v1/me/dislikes") { c -> mapOf("items" to mine(c, "votes") { (it.num("v") ?: 0) < 0 }) }
    r.get("/v1/me/history") { c -> mapOf("items" to mine(c, "views") { it.bool("history") }) }
    r.delete("/v1/me/history") { c -> val me = c.uid(); s.store.col("views").values.filter { it.str("uid") == me }.forEach { it["history"] = false }; Unit }
    r.get("/v1/me/collections") { c ->
        val me = c.uid()
        val names = (listOf("Saved") + (s.store.col("collections")[me]?.strs("names") ?: emptyList()) +
            s.store.col("saves").values.filter { it.str("uid") == me }.flatMap { it.strs("collections") }).distinct()
        mapOf("items" to names)
    }
    r.post("/v1/me/collections") { c ->
        val me = c.uid(); val name = c.body.str("name")?.trim()?.take(40)
        if (name.isNullOrEmpty()) throw ApiError(400, "Name the collection")
        val d = s.store.col("collections").getOrPut(me) { doc("names" to emptyList<String>()) }
        d["names"] = (d.strs("names") + name).distinct(); Unit
    }

    // ── Discovery ──
    fun tagPosts(c: Call, tag: String) = visible(c).filter { tag.lowercase() in it.strs("tags") }
    r.get("/v1/search") { c ->
        val q = c.q("q").orEmpty().trim().lowercase().removePrefix("#").removePrefix("@")
        val me = c.meOrNull?.str("id")
        if (q.isEmpty()) return@get mapOf("users" to emptyList<Any>(), "tags" to emptyList<Any>(), "pools" to emptyList<Any>(), "posts" to emptyList<Any>())
        val users = s.store.col("users").values.filter {
            it.str("username")?.lowercase()?.contains(q) == true || it.str("displayName")?.lowercase()?.contains(q) == true
        }.take(20).map { profile(s, it, me) }
        val tags = visible(c).flatMap { it.strs("tags") }.filter { it.contains(q) }.distinct().take(20)
        val found = visible(c).filter { p ->
            p.str("type") != "repost" && listOf(p.str("text"), p.str("title"), p.str("body")).any { it?.lowercase()?.contains(q) == true } || q in p.strs("tags")
        }.sortedByDescending { it.num("createdAt") }.take(50).map { postOut(s, it, me) }
        val pools = s.store.col("communities").values.filter { p ->
            listOf(p.str("name"), p.str("description")).any { it?.lowercase()?.contains(q) == true }
        }.take(20).map { poolOut(s, it, me) }
        mapOf("users" to users, "tags" to tags, "pools" to pools, "posts" to found)
    }
    r.get("/v1/tags/popular") { c ->
        mapOf("items" to visible(c).flatMap { it.strs("tags") }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(20).map { it.key })
    }
    r.get("/v1/tags/{tag}") { c ->
        val list = tagPosts(c, c.p("tag"))
        mapOf("tag" to mapOf("total" to list.size, "today" to list.count { (it.num("createdAt") ?: 0) > now() - 86_400_000L }))
    }
    r.get("/v1/tags/{tag}/posts") { c ->
        mapOf("items" to sorted(s, tagPosts(c, c.p("tag")), c.q("sort") ?: "new", null).map { postOut(s, it, c.meOrNull?.str("id")) })
    }
    r.get("/v1/trending") { c ->
        val day = visible(c).filter { (it.num("createdAt") ?: 0) > now() - 86_400_000L }
        mapOf("items" to day.flatMap { it.strs("tags") }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
            .take(20).map { mapOf("tag" to it.key, "today" to it.value) })
    }
    r.get("/v1/suggested") { c ->
        val me = c.meOrNull?.str("id"); val follows = me?.let { followingOf(s, it) }.orEmpty()
        mapOf("items" to s.store.col("users").values.filter { it.str("id") != me && it.str("id") !in follows }.take(20).map { profile(s, it, me) })
    }

    // ── Comments ──
    fun commentOut(d: Doc, viewer: String?): Map<String, Any?> {
        val id = d.str("id")!!
        val votes = s.store.col("cvotes").values.filter { it.str("target") == id }
        val up = votes.count { (it.num("v") ?: 0) > 0 }.toLong(); val down = votes.count { (it.num("v") ?: 0) < 0 }.toLong()
        val out = LinkedHashMap<String, Any?>(d)
        out["author"] = snapOf(s, d.str("authorId"))
        out["counts"] = mapOf("up" to up, "down" to down, "score" to up - down,
            "replies" to s.store.col("comments").values.count { it.str("parentId") == id }.toLong())
        if (d.bool("deleted")) out["text"] = ""
        if (viewer != null) out["my"] = mapOf("vote" to (s.store.col("cvotes")[key(viewer, id)]?.num("v") ?: 0L))
        return out
    }
    r.get("/v1/posts/{id}/comments") { c ->
        val id = requirePost(s, c).str("id")
        val list = s.store.col("comments").values.filter { it.str("postId") == id }
        mapOf("items" to (if (c.q("sort") == "new") list.sortedByDescending { it.num("createdAt") } else list.sortedBy { it.num("createdAt") })
            .map { commentOut(it, c.meOrNull?.str("id")) })
    }
    r.post("/v1/posts/{id}/comments") { c ->
        val uid = c.requireActive().str("id")!!
        val p = requirePost(s, c); val pid = p.str("id")!!
        if (p.bool("locked")) throw ApiError(403, "Comments are locked on this post")
        val text = c.body.str("text").orEmpty().trim()
        val gif = c.body.str("gif")
        if (text.isEmpty() && gif == null) throw ApiError(400, "Write a comment first")
        if (text.length > 2000) throw ApiError(400, "Keep comments to 2000 characters")
        val parent = c.body.str("parentId")?.let { s.store.col("comments")[it] ?: throw ApiError(404, "That comment is gone") }
        val id = newId()
        s.store.col("comments")[id] = doc("id" to id, "postId" to pid, "authorId" to uid, "text" to text, "gif" to gif,
            "parentId" to parent?.str("id"), "depth" to ((parent?.num("depth") ?: -1) + 1), "createdAt" to now(), "editedAt" to 0)
        notify(s, p.str("authorId")!!, "comment", uid, mapOf("post" to pid, "comment" to id), text.take(140))
        parent?.str("authorId")?.takeIf { it != p.str("authorId") }?.let { notify(s, it, "reply", uid, mapOf("post" to pid, "comment" to id), text.take(140)) }
        for (m in mentionsOf(text)) userByUsername(s, m)?.str("id")?.let { notify(s, it, "mention", uid, mapOf("post" to pid, "comment" to id)) }
        mapOf("comment" to commentOut(s.store.col("comments")[id]!!, uid))
    }
    r.patch("/v1/comments/{id}") { c ->
        val uid = c.requireActive().str("id")!!
        val d = s.store.col("comments")[c.p("id")] ?: throw ApiError(404, "That comment is gone")
        val postAuthor = posts(s)[d.str("postId")]?.str("authorId")
        val mod = roleOf(s, c.me())["isMod"] == true
        c.body.str("text")?.let {
            if (d.str("authorId") != uid) throw ApiError(403, "That's not your comment")
            if (it.isBlank()) throw ApiError(400, "Write a comment first")
            d["text"] = it.trim(); d["editedAt"] = now()
        }
        if ("pinned" in c.body) {
            if (postAuthor != uid && !mod) throw ApiError(403, "Only the author can pin comments")
            d["pinned"] = c.body.bool("pinned")
        }
        if ("removed" in c.body) {
            if (postAuthor != uid && !mod) throw ApiError(403, "Only moderators can remove comments")
            d["removed"] = c.body.bool("removed"); d["reason"] = c.body.str("reason")
        }
        Unit
    }
    r.delete("/v1/comments/{id}") { c ->
        val uid = c.requireActive().str("id")!!
        val d = s.store.col("comments")[c.p("id")] ?: throw ApiError(404, "That comment is gone")
        if (d.str("authorId") != uid && posts(s)[d.str("postId")]?.str("authorId") != uid) throw ApiError(403, "That's not your comment")
        d["deleted"] = true; Unit
    }
    r.post("/v1/comments/{id}/vote") { c ->
        val uid = c.requireActive().str("id")!!
        val d = s.store.col("comments")[c.p("id")] ?: throw ApiError(404, "That comment is gone")
        val v = (c.body.num("v") ?: 0).coerceIn(-1, 1); val id = d.str("id")!!
        if (v == 0L) s.store.col("cvotes").remove(key(uid, id)) else s.store.col("cvotes")[key(uid, id)] = doc("uid" to uid, "target" to id, "v" to v)
        Unit
    }

    // ── Notifications ──
    r.get("/v1/notifications") { c ->
        val me = c.uid(); val after = c.q("after")?.toLongOrNull() ?: 0
        mapOf("items" to s.store.col("notifications").values.filter { it.str("to") == me && (it.num("createdAt") ?: 0) > after }
            .sortedByDescending { it.num("createdAt") }.take(200)
            .map { n -> LinkedHashMap<String, Any?>(n).apply { remove("to"); put("actor", snapOf(s, n.str("actorId"))) } })
    }
    r.post("/v1/notifications/read") { c ->
        val me = c.uid(); val ids = c.body.strs("ids").toSet()
        s.store.col("notifications").values.filter { it.str("to") == me && (ids.isEmpty() || it.str("id") in ids) }.forEach { it["read"] = true }
        Unit
    }
    r.get("/v1/official") { _ -> mapOf("items" to emptyList<Any>(), "unread" to 0) }
    r.post("/v1/official/read") { _ -> Unit }

    // ── Reports ──
    r.post("/v1/reports") { c ->
        val uid = c.requireActive().str("id")!!
        val reason = c.body.str("reason")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Pick a reason")
        val id = newId()
        s.store.col("reports")[id] = doc("id" to id, "by" to uid, "kind" to c.body.str("kind"), "targetId" to c.body.str("targetId"),
            "reason" to reason, "details" to c.body.str("details"), "createdAt" to now(), "status" to "open")
        mapOf("id" to id)
    }
}
