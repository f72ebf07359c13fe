// The backend stand-in (not the real server): stories (data/Stories.kt): create, rings of the people one follows,
// views, reactions, the viewer list, delete, highlights. A story lasts 24 hours unless it is a highlight.
package stub.server

private const val DAY = 86_400_000L

fun storyRoutes(s: StubServer) {
    val r = s.router
    fun stories() = s.store.col("stories")
    fun closeFriendsOf(uid: String) = s.store.col("closeFriends")[uid]?.strs("uids") ?: emptyList()
    fun canSee(st: Doc, viewer: String): Boolean {
        val author = st.str("authorId")
        if (author == viewer) return true
        return when (st.str("visibility") ?: "followers") {
            "public" -> true
            "closefriends", "close_friends" -> viewer in closeFriendsOf(author!!) && author in followingOf(s, viewer)
            "private" -> false
            else -> author in followingOf(s, viewer)
        }
    }
    fun live(st: Doc) = st.bool("highlight") || (st.num("expiresAt") ?: 0) > now()
    fun views(id: String) = s.store.col("storyViews").values.filter { it.str("storyId") == id }
    fun out(st: Doc, viewer: String): Map<String, Any?> = LinkedHashMap<String, Any?>(st).also {
        it["author"] = snapOf(s, st.str("authorId"))
        it["counts"] = mapOf("views" to views(st.str("id")!!).size.toLong())
        it["my"] = mapOf("seen" to (s.store.col("storyViews")["${st.str("id")}:$viewer"] != null))
    }
    fun own(c: Call): Doc {
        val st = stories()[c.p("id")] ?: throw ApiError(404, "This story is gone")
        if (st.str("authorId") != c.uid()) throw ApiError(403, "Not your story")
        return st
    }
    fun seeable(c: Call): Doc = stories()[c.p("id")]?.takeIf { live(it) && canSee(it, c.uid()) }
        ?: throw ApiError(404, "This story is gone")

    r.post("/v1/stories") { c ->
        val uid = c.requireActive().str("id")!!
        val b = c.body
        val media = b.obj("media") ?: throw ApiError(400, "A story needs a photo or video")
        val id = b.str("id")?.takeIf { it.matches(Regex("[A-Za-z0-9]{6,40}")) } ?: newId()
        stories()[id]?.let { if (it.str("authorId") == uid) return@post mapOf("story" to out(it, uid)) else throw ApiError(409, "Id taken") }
        stories()[id] = doc("id" to id, "authorId" to uid, "media" to media, "visibility" to (b.str("visibility") ?: "followers"),
            "text" to b.str("text").orEmpty(), "nsfw" to b.bool("nsfw"), "overlays" to (b["overlays"] ?: js(emptyList<Any>())),
            "highlight" to false, "createdAt" to now(), "expiresAt" to now() + DAY)
        mapOf("story" to out(stories()[id]!!, uid))
    }
    r.get("/v1/stories/rings") { c ->
        val me = c.uid()
        val authors = followingOf(s, me) + me
        val items = stories().values.filter { it.str("authorId") in authors && (it.num("expiresAt") ?: 0) > now() && canSee(it, me) }
            .groupBy { it.str("authorId")!! }
            .map { (a, list) -> mapOf("authorId" to a, "author" to snapOf(s, a), "stories" to list.sortedBy { it.num("createdAt") }.map { out(it, me) }) }
        mapOf("items" to items)
    }
    r.post("/v1/stories/{id}/view") { c ->
        val st = seeable(c); val me = c.uid(); val key = "${st.str("id")}:$me"
        if (st.str("authorId") != me && s.store.col("storyViews")[key] == null)
            s.store.col("storyViews")[key] = doc("storyId" to st.str("id"), "uid" to me, "at" to now())
        Unit
    }
    r.post("/v1/stories/{id}/react") { c ->
        val st = seeable(c); val me = c.uid(); val key = "${st.str("id")}:$me"
        val emoji = c.body.str("emoji")?.takeIf { it.isNotBlank() && it.length <= 16 } ?: throw ApiError(400, "Pick a reaction")
        val v = s.store.col("storyViews").getOrPut(key) { doc("storyId" to st.str("id"), "uid" to me, "at" to now()) }
        v["reaction"] = emoji
        notify(s, st.str("authorId")!!, "story_reaction", me, mapOf("story" to st.str("id")), emoji)
        Unit
    }
    r.get("/v1/stories/{id}/viewers") { c ->
        val st = own(c)
        mapOf("items" to views(st.str("id")!!).sortedByDescending { it.num("at") }
            .map { mapOf("snap" to snapOf(s, it.str("uid")), "reaction" to it.str("reaction")) })
    }
    r.delete("/v1/stories/{id}") { c -> val st = own(c); stories().remove(st.str("id")); Unit }
    r.patch("/v1/stories/{id}") { c ->
        val st = own(c)
        if (c.body.containsKey("highlight")) st["highlight"] = c.body.bool("highlight")
        mapOf("story" to out(st, c.uid()))
    }
    r.get("/v1/users/{uid}/highlights") { c ->
        val me = c.uid()
        mapOf("items" to stories().values.filter { it.str("authorId") == c.p("uid") && it.bool("highlight") && canSee(it, me) }
            .sortedByDescending { it.num("createdAt") }.map { out(it, me) })
    }
}
