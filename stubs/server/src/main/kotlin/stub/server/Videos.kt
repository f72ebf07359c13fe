// The backend stand-in (not the real server): long videos ("Deep Dives") and what the video pages keep —
// watch progress and the Trail (watch history, with a pause), Currents (playlists), Chests (named save
// collections, the same ones `/v1/me/saved?collection=` lists), the Anchor list (watch later), launches and
// premieres (a post kept private until its time), Tune (topics, hidden creators and posts), filter search and
// Rising Tide. A video is any post with a video attachment; a Deep Dive is one made through `/v1/videos`.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private fun vPosts(s: StubServer) = s.store.col("posts")
private fun vKey(uid: String, id: String) = "$uid:$id"

/** Public and link-only posts, and the viewer's own (private ones only to their author). */
private fun vSeen(p: Doc, viewer: String?) = !p.bool("deleted") &&
    (viewer == p.str("authorId") || (p.str("visibility") ?: "public") in setOf("public", "unlisted"))

private fun hasVideo(p: Doc) = (p["media"] as? JsonArray).orEmpty().any { (it as? JsonObject)?.str("kind") == "video" }
private fun durOf(p: Doc) = ((p["media"] as? JsonArray)?.firstOrNull() as? JsonObject)?.dbl("dur") ?: 0.0

private fun requireVideo(s: StubServer, c: Call, id: String = c.p("id")): Doc =
    vPosts(s)[id]?.takeIf { vSeen(it, c.meOrNull?.str("id")) } ?: throw ApiError(404, "This video isn't available")

private fun progressOf(s: StubServer, uid: String?, id: String): Map<String, Any?>? =
    uid?.let { s.store.col("progress")[vKey(it, id)] }?.let { mapOf("pos" to (it.dbl("pos") ?: 0.0), "dur" to (it.dbl("dur") ?: 0.0)) }

/** Launches whose time has come go out: the post takes the launch's visibility. */
private fun settle(s: StubServer) {
    for (l in s.store.col("launches").values) {
        if (l.bool("cancelled") || l.bool("out") || (l.num("at") ?: 0) > now()) continue
        vPosts(s)[l.str("postId")]?.set("visibility", l.str("visibility") ?: "public")
        l["out"] = true
    }
}

private fun launchState(l: Doc): String = when {
    l.bool("cancelled") -> "cancelled"
    (l.num("at") ?: 0) > now() -> "scheduled"
    l.bool("premiere") && now() < (l.num("at") ?: 0) + ((l.dbl("dur") ?: 0.0) * 1000).toLong() -> "live"
    else -> "done"
}

private fun launchOut(s: StubServer, l: Doc, viewer: String?): Map<String, Any?> {
    val p = vPosts(s)[l.str("postId")]
    val id = l.str("id")!!
    val reminders = s.store.col("reminders").values.filter { it.str("launch") == id }
    return mapOf("id" to id, "uid" to l.str("uid"), "at" to l.num("at"), "premiere" to l.bool("premiere"),
        "visibility" to (l.str("visibility") ?: "public"), "state" to launchState(l), "title" to (p?.str("title") ?: ""),
        "serverNow" to now(), "author" to snapOf(s, l.str("uid")), "reminded" to reminders.any { it.str("uid") == viewer },
        "reminders" to reminders.size.toLong(), "poster" to (((p?.get("media") as? JsonArray)?.firstOrNull() as? JsonObject)?.str("thumb")?.let { mapOf("key" to it) }),
        "dur" to (l.dbl("dur") ?: 0.0), "post" to p?.let { postOut(s, it, viewer) })
}

/**
 * A Deep Dive's chapters ("buoys"), read from its description as the upload form previews them: lines that start with a
 * time ("0:40 The pools", "1:02:15 — End"), in increasing order and before the end; fewer than two are none, and a first
 * chapter after 0:00 gets a "Start" before it.
 */
private fun chaptersOf(text: String, dur: Double): List<Map<String, Any?>> {
    val line = Regex("""^\s*[\[(]?((?:\d{1,2}:)?\d{1,2}:\d{2})[\])]?\s*[-–—:.|)]?\s*(.{1,100}?)\s*$""")
    val out = ArrayList<Pair<Double, String>>()
    for (raw in text.lines()) {
        val m = line.find(raw) ?: continue
        val label = m.groupValues[2].trimStart('-', '–', '—', ':', '.', '|', ')', ' ').take(80).ifBlank { null } ?: continue
        val t = m.groupValues[1].split(':').fold(0.0) { acc, n -> acc * 60 + (n.toIntOrNull() ?: 0) }
        if ((dur > 0 && t >= dur) || (out.isNotEmpty() && t <= out.last().first)) continue
        out += t to label
        if (out.size >= 50) break
    }
    if (out.size < 2) return emptyList()
    if (out.first().first > 0) out.add(0, 0.0 to "Start")
    return out.map { (t, title) -> mapOf("t" to t, "title" to title) }
}

private fun videoOut(s: StubServer, p: Doc, viewer: String?): Map<String, Any?> {
    val id = p.str("id")!!
    val launch = s.store.col("launches").values.find { it.str("postId") == id && !it.bool("cancelled") }
    return mapOf("post" to postOut(s, p, viewer), "long" to p.bool("long"), "dur" to durOf(p),
        "chapters" to chaptersOf(p.str("text").orEmpty(), durOf(p)),
        "captions" to mapOf("lang" to p.str("captionsLang"), "cues" to (p["captions"] ?: JsonArray(emptyList()))),
        "progress" to progressOf(s, viewer, id),
        "anchored" to (viewer != null && s.store.col("anchors")[vKey(viewer, id)] != null),
        "currents" to s.store.col("currents").values.filter { it.str("uid") == viewer && id in it.strs("items") }.map { it.str("id") },
        "launch" to launch?.let { mapOf("at" to it.num("at"), "premiere" to it.bool("premiere"), "live" to (launchState(it) == "live")) })
}

private fun currentOut(s: StubServer, d: Doc, viewer: String?): Map<String, Any?> {
    val items = d.strs("items").mapNotNull { vPosts(s)[it]?.takeIf { p -> vSeen(p, viewer) } }
    val cover = ((items.firstOrNull()?.get("media") as? JsonArray)?.firstOrNull() as? JsonObject)
    return mapOf("id" to d.str("id"), "uid" to d.str("uid"), "name" to d.str("name"), "description" to (d.str("description") ?: ""),
        "visibility" to (d.str("visibility") ?: "private"), "count" to items.size.toLong(), "updatedAt" to d.num("updatedAt"),
        "cover" to (cover?.str("thumb") ?: cover?.str("key"))?.let { mapOf("key" to it) }, "owner" to snapOf(s, d.str("uid")))
}

/** A user's Chest names: "Saved", the ones made here, and every collection a save names. */
private fun chestNames(s: StubServer, uid: String): List<String> =
    (listOf("Saved") + (s.store.col("collections")[uid]?.strs("names") ?: emptyList()) +
        s.store.col("saves").values.filter { it.str("uid") == uid }.flatMap { it.strs("collections") }).distinct()

private fun chestsOut(s: StubServer, uid: String): Map<String, Any?> {
    val saves = s.store.col("saves").values.filter { it.str("uid") == uid }
    return mapOf("items" to chestNames(s, uid).map { n ->
        val inIt = saves.filter { n in it.strs("collections") }
        mapOf("name" to n, "count" to inIt.size.toLong(), "cover" to null)
    })
}

private fun tuneOf(s: StubServer, uid: String): Doc = s.store.col("tune").getOrPut(uid) { doc("more" to emptyList<String>(), "less" to emptyList<String>(), "users" to emptyList<String>(), "posts" to emptyList<String>()) }
private fun tuneOut(s: StubServer, uid: String): Map<String, Any?> {
    val t = tuneOf(s, uid)
    return mapOf("more" to t.strs("more"), "less" to t.strs("less"), "creators" to t.strs("users").mapNotNull { s.store.col("users")[it]?.let { u -> profile(s, u, uid) } },
        "posts" to t.strs("posts").size.toLong())
}

fun videoRoutes(s: StubServer) {
    val r = s.router
    fun visible(c: Call) = vPosts(s).values.filter { vSeen(it, c.meOrNull?.str("id")) }
    fun pageOf(c: Call, list: List<Map<String, Any?>>): Map<String, Any?> {
        val from = c.q("cursor")?.toIntOrNull() ?: 0
        return mapOf("items" to list.drop(from).take(20), "cursor" to if (from + 20 < list.size) (from + 20).toString() else null)
    }
    fun views(id: String) = s.store.col("views").values.count { it.str("postId") == id }

    // ── Deep Dives ──
    r.post("/v1/videos") { c ->
        val uid = c.requireActive().str("id")!!
        val b = c.body
        val id = b.str("id")?.takeIf { it.matches(Regex("[A-Za-z0-9]{6,40}")) } ?: newId()
        if (vPosts(s)[id] != null) throw ApiError(409, "Already posted")
        val title = b.str("title")?.trim().orEmpty()
        if (title.isEmpty()) throw ApiError(400, "Add a title")
        val m = b.obj("media") ?: throw ApiError(400, "Add a video first")
        val dur = m.dbl("dur") ?: 0.0
        if (dur > 180.5) throw ApiError(400, "Deep Dives can be up to 3 minutes")
        val vis = b.str("visibility") ?: "public"
        val d: Doc = doc("id" to id, "authorId" to uid, "createdAt" to now(), "editedAt" to 0, "type" to "video", "long" to true,
            "title" to title, "text" to (b.str("description")?.takeIf { it.isNotBlank() } ?: b.str("text").orEmpty()),
            "visibility" to vis, "tags" to b.strs("tags"), "nsfw" to b.bool("nsfw"),
            "media" to listOf(m + mapOf("kind" to js("video"))), "captions" to (b["captions"] ?: JsonArray(emptyList())),
            "captionsLang" to b.str("captionsLang"))
        b.obj("launch")?.let { l ->
            val at = l.num("at") ?: throw ApiError(400, "Pick a launch time")
            if (at < now() + 30_000) throw ApiError(400, "Pick a launch time at least a minute from now")
            d["visibility"] = "private"
            val lid = newId()
            s.store.col("launches")[lid] = doc("id" to lid, "uid" to uid, "postId" to id, "at" to at, "premiere" to l.bool("premiere"),
                "visibility" to vis, "dur" to dur)
        }
        vPosts(s)[id] = d
        Unit
    }
    r.get("/v1/videos") { c ->
        settle(s)
        val me = c.meOrNull?.str("id"); val uid = c.q("uid")
        val list = visible(c).filter { it.bool("long") && (uid == null || it.str("authorId") == uid) &&
            (uid != null || (it.str("visibility") ?: "public") == "public") }
        pageOf(c, (if (c.q("sort") == "top") list.sortedByDescending { views(it.str("id")!!) } else list.sortedByDescending { it.num("createdAt") })
            .map { postOut(s, it, me) })
    }
    r.get("/v1/videos/quota") { c ->
        val uid = c.uid()
        val mine = vPosts(s).values.filter { it.str("authorId") == uid && it.bool("long") && !it.bool("deleted") }
        mapOf("usedBytes" to 0L, "capBytes" to 157286400L, "maxSeconds" to 180L, "videos" to mine.size.toLong(), "enabled" to true)
    }
    r.get("/v1/videos/{id}") { c -> settle(s); videoOut(s, requireVideo(s, c), c.meOrNull?.str("id")) }
    r.patch("/v1/videos/{id}") { c ->
        val p = requireVideo(s, c)
        if (p.str("authorId") != c.requireActive().str("id")) throw ApiError(403, "Only the creator can edit this")
        val b = c.body
        b.str("title")?.let { if (it.isBlank()) throw ApiError(400, "Add a title"); p["title"] = it.trim().take(500) }
        b.str("description")?.let { p["text"] = it }
        b["captions"]?.let { p["captions"] = it }
        b.str("captionsLang")?.let { p["captionsLang"] = it }
        p["editedAt"] = now()
        videoOut(s, p, c.uid())
    }
    r.put("/v1/videos/{id}/progress") { c ->
        val uid = c.uid(); val id = requireVideo(s, c).str("id")!!
        s.store.col("progress")[vKey(uid, id)] = doc("uid" to uid, "postId" to id, "pos" to (c.body.dbl("pos") ?: 0.0),
            "dur" to (c.body.dbl("dur") ?: 0.0), "at" to now())
        // Watching leaves a mark on the Trail unless the viewer paused it.
        if (!(s.store.col("trailPause")[uid]?.bool("paused") ?: false))
            s.store.col("trail")[vKey(uid, id)] = doc("uid" to uid, "postId" to id, "at" to now())
        Unit
    }

    // ── Trail ──
    r.get("/v1/trail") { c ->
        val uid = c.uid()
        val list = s.store.col("trail").values.filter { it.str("uid") == uid }.sortedByDescending { it.num("at") }
            .mapNotNull { t -> vPosts(s)[t.str("postId")]?.takeIf { vSeen(it, uid) }?.let { p ->
                mapOf("post" to postOut(s, p, uid), "at" to t.num("at"), "progress" to progressOf(s, uid, p.str("id")!!)) } }
        pageOf(c, list) + ("paused" to (s.store.col("trailPause")[uid]?.bool("paused") ?: false))
    }
    r.put("/v1/trail") { c ->
        val uid = c.uid(); s.store.col("trailPause")[uid] = doc("paused" to c.body.bool("paused")); mapOf("paused" to c.body.bool("paused"))
    }
    // Clearing the whole Trail erases the resume points too, as the app's confirm says.
    r.delete("/v1/trail") { c ->
        val uid = c.uid()
        s.store.col("trail").values.removeIf { it.str("uid") == uid }; s.store.col("progress").values.removeIf { it.str("uid") == uid }
        mapOf("ok" to true)
    }
    r.delete("/v1/trail/{id}") { c -> s.store.col("trail").remove(vKey(c.uid(), c.p("id"))); mapOf("ok" to true) }

    // ── Currents ──
    fun requireCurrent(c: Call): Doc = s.store.col("currents")[c.p("id")]?.takeIf {
        it.str("uid") == c.meOrNull?.str("id") || (it.str("visibility") ?: "private") != "private"
    } ?: throw ApiError(404, "This Current isn't available")
    fun ownCurrent(c: Call): Doc = requireCurrent(c).also { if (it.str("uid") != c.uid()) throw ApiError(403, "Only its owner can change this Current") }
    r.get("/v1/currents") { c ->
        val uid = c.uid()
        mapOf("items" to s.store.col("currents").values.filter { it.str("uid") == uid }.sortedByDescending { it.num("updatedAt") }.map { currentOut(s, it, uid) })
    }
    r.post("/v1/currents") { c ->
        val uid = c.requireActive().str("id")!!
        val name = c.body.str("name")?.trim()?.take(80)
        if (name.isNullOrEmpty()) throw ApiError(400, "Name the Current")
        val id = newId()
        val d = doc("id" to id, "uid" to uid, "name" to name, "description" to (c.body.str("description") ?: ""),
            "visibility" to (c.body.str("visibility") ?: "private"), "items" to c.body.strs("postIds"), "updatedAt" to now())
        s.store.col("currents")[id] = d
        mapOf("current" to currentOut(s, d, uid))
    }
    r.get("/v1/currents/{id}") { c ->
        val d = requireCurrent(c); val me = c.meOrNull?.str("id")
        mapOf("current" to currentOut(s, d, me), "items" to d.strs("items").mapNotNull { vPosts(s)[it]?.takeIf { p -> vSeen(p, me) } }.map { postOut(s, it, me) })
    }
    r.patch("/v1/currents/{id}") { c ->
        val d = ownCurrent(c)
        c.body.str("name")?.trim()?.let { if (it.isEmpty()) throw ApiError(400, "Name the Current"); d["name"] = it.take(80) }
        c.body.str("visibility")?.let { d["visibility"] = it }
        c.body.str("description")?.let { d["description"] = it }
        // A new play order (the owner's move up/down): the ids it names first, then any it left out.
        if ("order" in c.body) d["items"] = c.body.strs("order").filter { it in d.strs("items") } + (d.strs("items") - c.body.strs("order").toSet())
        d["updatedAt"] = now(); mapOf("ok" to true)
    }
    r.delete("/v1/currents/{id}") { c -> s.store.col("currents").remove(ownCurrent(c).str("id")); mapOf("ok" to true) }
    r.post("/v1/currents/{id}/items") { c ->
        val d = ownCurrent(c)
        val pid = requireVideo(s, c, c.body.str("postId") ?: throw ApiError(400, "Pick a video")).str("id")!!
        d["items"] = if (c.body.bool("on")) (d.strs("items") + pid).distinct() else d.strs("items") - pid
        d["updatedAt"] = now(); mapOf("ok" to true)
    }
    r.get("/v1/posts/{id}/currents") { c ->
        val uid = c.uid(); val id = c.p("id")
        mapOf("items" to s.store.col("currents").values.filter { it.str("uid") == uid && id in it.strs("items") }.map { it.str("id") })
    }
    r.get("/v1/users/{uid}/currents") { c ->
        val me = c.meOrNull?.str("id"); val uid = c.p("uid")
        mapOf("items" to s.store.col("currents").values.filter { it.str("uid") == uid && (uid == me || it.str("visibility") == "public") }.map { currentOut(s, it, me) })
    }

    // ── Chests (named save collections) ──
    r.get("/v1/chests") { c -> chestsOut(s, c.uid()) }
    r.post("/v1/chests") { c ->
        val uid = c.requireActive().str("id")!!
        val name = c.body.str("name")?.trim()?.take(40)
        if (name.isNullOrEmpty()) throw ApiError(400, "Name the Chest")
        val d = s.store.col("collections").getOrPut(uid) { doc("names" to emptyList<String>()) }
        d["names"] = (d.strs("names") + name).distinct()
        chestsOut(s, uid)
    }
    r.patch("/v1/chests/{id}") { c ->
        val uid = c.uid(); val old = c.p("id")
        val name = c.body.str("name")?.trim()?.take(40)
        if (name.isNullOrEmpty()) throw ApiError(400, "Name the Chest")
        s.store.col("collections")[uid]?.let { d -> d["names"] = d.strs("names").map { if (it == old) name else it }.distinct() }
        s.store.col("saves").values.filter { it.str("uid") == uid }.forEach { d -> d["collections"] = d.strs("collections").map { if (it == old) name else it }.distinct() }
        chestsOut(s, uid)
    }
    r.delete("/v1/chests/{id}") { c ->
        val uid = c.uid(); val name = c.p("id")
        s.store.col("collections")[uid]?.let { d -> d["names"] = d.strs("names") - name }
        // Its posts stay saved: one that was in no other Chest goes back to "Saved".
        s.store.col("saves").values.filter { it.str("uid") == uid }.forEach { d -> d["collections"] = (d.strs("collections") - name).ifEmpty { listOf("Saved") } }
        chestsOut(s, uid)
    }
    r.get("/v1/posts/{id}/chests") { c ->
        mapOf("chests" to (s.store.col("saves")[vKey(c.uid(), c.p("id"))]?.strs("collections") ?: emptyList()))
    }
    r.post("/v1/posts/{id}/chests") { c ->
        val uid = c.requireActive().str("id")!!; val id = requireVideo(s, c).str("id")!!
        val names = c.body.strs("chests").map { it.trim().take(40) }.filter { it.isNotEmpty() }.distinct()
        if (names.isEmpty()) s.store.col("saves").remove(vKey(uid, id))
        else s.store.col("saves")[vKey(uid, id)] = doc("uid" to uid, "postId" to id, "collections" to names, "at" to now())
        mapOf("ok" to true)
    }

    // ── Anchor (watch later) ──
    r.post("/v1/posts/{id}/anchor") { c ->
        val uid = c.requireActive().str("id")!!; val id = requireVideo(s, c).str("id")!!
        if (c.body.bool("on")) s.store.col("anchors")[vKey(uid, id)] = doc("uid" to uid, "postId" to id, "at" to now())
        else s.store.col("anchors").remove(vKey(uid, id))
        mapOf("anchored" to c.body.bool("on"))
    }
    r.get("/v1/anchor") { c ->
        val uid = c.uid()
        mapOf("items" to s.store.col("anchors").values.filter { it.str("uid") == uid }.sortedByDescending { it.num("at") }
            .mapNotNull { a -> vPosts(s)[a.str("postId")]?.takeIf { vSeen(it, uid) } }
            .map { mapOf("post" to postOut(s, it, uid), "progress" to progressOf(s, uid, it.str("id")!!)) })
    }
    r.delete("/v1/anchor/watched") { c ->
        val uid = c.uid()
        // Watched = played to 90% or more.
        val gone = s.store.col("anchors").values.filter { a ->
            a.str("uid") == uid && s.store.col("progress")[vKey(uid, a.str("postId")!!)]?.let { p ->
                (p.dbl("dur") ?: 0.0) > 0 && (p.dbl("pos") ?: 0.0) >= 0.9 * p.dbl("dur")!! } == true
        }
        gone.forEach { s.store.col("anchors").remove(vKey(uid, it.str("postId")!!)) }
        mapOf("removed" to gone.size.toLong())
    }

    // ── Launches and premieres ──
    r.post("/v1/launch") { c ->
        val uid = c.requireActive().str("id")!!
        val post = c.body.obj("post") ?: throw ApiError(400, "Nothing to launch")
        val at = c.body.num("at") ?: throw ApiError(400, "Pick a launch time")
        if (at < now() + 30_000) throw ApiError(400, "Pick a launch time at least a minute from now")
        val pid = post.str("id")?.takeIf { vPosts(s)[it] == null } ?: newId()
        val d: Doc = LinkedHashMap(post.filterKeys { it !in setOf("my", "counts", "author") })
        d["id"] = pid; d["authorId"] = uid; d["createdAt"] = now(); d["visibility"] = "private"
        vPosts(s)[pid] = d
        val lid = newId()
        s.store.col("launches")[lid] = doc("id" to lid, "uid" to uid, "postId" to pid, "at" to at, "premiere" to c.body.bool("premiere"),
            "visibility" to (post.str("visibility") ?: "public"), "dur" to durOf(d))
        mapOf("id" to lid, "postId" to pid)
    }
    r.get("/v1/launch/mine") { c ->
        settle(s); val uid = c.uid()
        mapOf("items" to s.store.col("launches").values.filter { it.str("uid") == uid }.sortedBy { it.num("at") }.map { launchOut(s, it, uid) })
    }
    r.get("/v1/launch/upcoming") { c ->
        settle(s); val me = c.meOrNull?.str("id")
        mapOf("items" to s.store.col("launches").values.filter { launchState(it) in setOf("scheduled", "live") && it.str("visibility") == "public" }
            .sortedBy { it.num("at") }.map { launchOut(s, it, me) }, "serverNow" to now())
    }
    r.get("/v1/launch/{id}") { c ->
        settle(s)
        launchOut(s, s.store.col("launches")[c.p("id")] ?: throw ApiError(404, "Can't find this premiere"), c.meOrNull?.str("id"))
    }
    r.patch("/v1/launch/{id}") { c ->
        val l = s.store.col("launches")[c.p("id")] ?: throw ApiError(404, "Can't find this premiere")
        if (l.str("uid") != c.requireActive().str("id")) throw ApiError(403, "Only the creator can change this")
        if (launchState(l) != "scheduled") throw ApiError(400, "It has already gone out")
        val b = c.body
        when {
            b.bool("cancel") -> l["cancelled"] = true
            b.bool("now") -> { l["at"] = now(); settle(s) }
            b.num("at") != null -> { if (b.num("at")!! < now() + 30_000) throw ApiError(400, "Pick a launch time at least a minute from now"); l["at"] = b.num("at") }
        }
        mapOf("ok" to true)
    }
    r.post("/v1/launch/{id}/remind") { c ->
        val uid = c.uid(); val id = c.p("id")
        s.store.col("launches")[id] ?: throw ApiError(404, "Can't find this premiere")
        if (c.body.bool("on")) s.store.col("reminders")[vKey(uid, id)] = doc("uid" to uid, "launch" to id) else s.store.col("reminders").remove(vKey(uid, id))
        mapOf("ok" to true)
    }

    // ── Tune ──
    r.get("/v1/tune") { c -> tuneOut(s, c.uid()) }
    r.put("/v1/tune") { c ->
        val uid = c.uid(); val t = tuneOf(s, uid)
        fun clean(k: String) = c.body.strs(k).map { it.trim().lowercase() }.filter { it.isNotEmpty() }.distinct().take(50)
        t["more"] = clean("more"); t["less"] = clean("less") - clean("more").toSet()
        tuneOut(s, uid)
    }
    r.post("/v1/tune/not-interested") { c ->
        val uid = c.uid(); val t = tuneOf(s, uid); val on = c.body.bool("on")
        c.body.str("postId")?.let { p -> t["posts"] = if (on) (t.strs("posts") + p).distinct() else t.strs("posts") - p }
        c.body.str("uid")?.let { u ->
            if (u == uid) throw ApiError(400, "That's you")
            t["users"] = if (on) (t.strs("users") + u).distinct() else t.strs("users") - u
        }
        mapOf("ok" to true)
    }
    r.delete("/v1/tune/{kind}") { c ->
        val uid = c.uid(); val t = tuneOf(s, uid)
        when (c.p("kind")) {
            "posts" -> t["posts"] = emptyList<String>()
            "creators" -> t["users"] = emptyList<String>()
            "topics" -> { t["more"] = emptyList<String>(); t["less"] = emptyList<String>() }
            "all" -> s.store.col("tune").remove(uid)
            else -> throw ApiError(404, "Nothing to reset")
        }
        tuneOut(s, uid)
    }

    // ── Discovery: filter search and Rising Tide ──
    r.get("/v1/search/posts") { c ->
        val q = c.q("q").orEmpty().trim().lowercase()
        val me = c.meOrNull?.str("id")
        val span = when (c.q("date")) { "hour" -> 3_600_000L; "today" -> 86_400_000L; "week" -> 604_800_000L; "month" -> 2_592_000_000L; "year" -> 31_536_000_000L; else -> null }
        val found = visible(c).filter { p ->
            (p.str("visibility") ?: "public") == "public" && p.str("type") != "repost" &&
            (listOf(p.str("text"), p.str("title")).any { it?.lowercase()?.contains(q) == true } || q.removePrefix("#") in p.strs("tags")) &&
            (span == null || (p.num("createdAt") ?: 0) > now() - span) &&
            when (c.q("length")) { "under1" -> hasVideo(p) && durOf(p) < 60; "1to3" -> hasVideo(p) && durOf(p) in 60.0..180.5; else -> true } &&
            when (c.q("type")) {
                "videos" -> hasVideo(p); "deep" -> p.bool("long"); "shorts" -> p.str("type") == "short"
                "posts" -> !hasVideo(p); "images" -> (p["media"] as? JsonArray).orEmpty().any { (it as? JsonObject)?.str("kind") == "image" }
                "pools" -> p.str("communityId") != null; else -> true
            }
        }
        val sorted = when (c.q("sort")) {
            "views" -> found.sortedByDescending { views(it.str("id")!!) }
            "top" -> found.sortedByDescending { p -> s.store.col("votes").values.filter { it.str("target") == p.str("id") }.sumOf { it.num("v") ?: 0 } }
            else -> found.sortedByDescending { it.num("createdAt") }
        }
        mapOf("items" to sorted.take(50).map { postOut(s, it, me) })
    }
    r.get("/v1/rising") { c ->
        val me = c.meOrNull?.str("id")
        val kind = c.q("kind") ?: "all"
        // Velocity: views and likes of the last six hours per hour since the video went up (at most six).
        val since = now() - 6 * 3_600_000L
        mapOf("items" to visible(c).filter { p ->
            hasVideo(p) && (p.str("visibility") ?: "public") == "public" &&
                when (kind) { "shorts" -> p.str("type") == "short"; "deep" -> p.bool("long"); else -> true }
        }.map { p ->
            val id = p.str("id")!!
            val recent = s.store.col("views").values.count { it.str("postId") == id && (it.num("at") ?: 0) > since } +
                s.store.col("votes").values.count { it.str("target") == id && (it.num("v") ?: 0) > 0 }
            val hours = ((now() - (p.num("createdAt") ?: now())) / 3_600_000.0).coerceIn(1.0, 6.0)
            p to recent / hours
        }.sortedByDescending { it.second }.take(50).map { (p, v) -> postOut(s, p, me) + ("rising" to mapOf("velocity" to v)) })
    }
}
