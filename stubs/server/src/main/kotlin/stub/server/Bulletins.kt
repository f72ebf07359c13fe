// The backend stand-in (not the real server): profile bulletins — posting (text, pictures, a poll), the
// user's list, likes, poll votes, edits, removal by a mod, deletion, and comments.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** `bulletins` docs: `{id, authorId, text, media[], poll{options,endsAt}?, likers[], votes{uid:choice}, createdAt, editedAt, removed}`. */
private fun bulletins(s: StubServer) = s.store.col("bulletins")
/** `bulletinComments` docs: `{id, bulletinId, authorId, text, createdAt, deleted}`. */
private fun bcomments(s: StubServer) = s.store.col("bulletinComments")

fun bulletinRoutes(s: StubServer) {
    fun out(b: Doc, viewer: String?): Map<String, Any?> {
        val votes = b.obj("votes") ?: JsonObject(emptyMap())
        val poll = b.obj("poll")?.let { p ->
            val tally = votes.values.groupingBy { it.toString() }.eachCount()
            val ends = p.num("endsAt") ?: 0
            mapOf("options" to p["options"], "tally" to tally, "total" to votes.size, "endsAt" to ends, "closed" to (ends in 1..now()))
        }
        val likers = b.strs("likers")
        val m = LinkedHashMap<String, Any?>(b)
        listOf("likers", "votes").forEach(m::remove)
        m["author"] = snapOf(s, b.str("authorId")); m["poll"] = poll
        m["counts"] = mapOf("likes" to likers.size, "comments" to bcomments(s).values.count { it.str("bulletinId") == b.str("id") && !it.bool("deleted") })
        m["my"] = mapOf("liked" to (viewer in likers), "pollVote" to viewer?.let { votes.num(it) })
        return m
    }
    fun find(id: String) = bulletins(s)[id] ?: throw ApiError(404, "No such bulletin")
    fun isMod(c: Call) = roleOf(s, c.me())["isMod"] == true

    s.router.run {
        get("/v1/users/{uid}/bulletins") { c ->
            val viewer = c.meOrNull?.str("id")
            jo("items" to bulletins(s).values.filter { it.str("authorId") == c.p("uid") }
                .sortedByDescending { it.num("createdAt") ?: 0 }.map { out(it, viewer) }, "cursor" to null)
        }
        get("/v1/bulletins/{id}") { c -> out(find(c.p("id")), c.meOrNull?.str("id")) }
        post("/v1/bulletins") { c ->
            val me = c.requireActive().str("id")!!
            val text = c.body.str("text")?.trim().orEmpty()
            val media = c.body["media"] as? JsonArray ?: JsonArray(emptyList())
            val poll = c.body.obj("poll")
            val options = poll?.strs("options")?.map { it.trim() }?.filter { it.isNotEmpty() }
            if (text.isEmpty() && media.isEmpty()) throw ApiError(400, "Write something first")
            if (text.length > 2000) throw ApiError(400, "Keep bulletins to 2000 characters")
            if (media.size > 4) throw ApiError(400, "Up to 4 pictures")
            if (options != null && options.size !in 2..4) throw ApiError(400, "A poll needs 2 to 4 options")
            val id = c.body.str("id")?.takeIf { it.isNotBlank() && it !in bulletins(s) } ?: newId()
            val hours = (poll?.num("hours") ?: 24).coerceIn(1, 168)
            val b = doc("id" to id, "authorId" to me, "text" to text, "media" to media, "likers" to emptyList<String>(),
                "votes" to emptyMap<String, Int>(), "createdAt" to now(), "editedAt" to 0, "removed" to false)
            if (options != null) b["poll"] = mapOf("options" to options, "endsAt" to now() + hours * 3_600_000)
            bulletins(s)[id] = b
            out(b, me)
        }
        post("/v1/bulletins/{id}/like") { c ->
            val me = c.requireActive().str("id")!!; val b = find(c.p("id"))
            val likers = b.strs("likers").toMutableSet()
            if (c.body.bool("on")) { if (likers.add(me)) notify(s, b.str("authorId")!!, "bulletin_like", me, mapOf("bulletin" to b.str("id"))) }
            else likers.remove(me)
            b["likers"] = likers.toList(); out(b, me)
        }
        post("/v1/bulletins/{id}/poll") { c ->
            val me = c.requireActive().str("id")!!; val b = find(c.p("id"))
            val p = b.obj("poll") ?: throw ApiError(400, "This bulletin has no poll")
            val ends = p.num("endsAt") ?: 0
            if (ends in 1..now()) throw ApiError(400, "This poll has ended")
            val choice = c.body.num("choice")?.toInt() ?: -1
            if (choice !in p.strs("options").indices) throw ApiError(400, "No such option")
            val votes = b.obj("votes") ?: JsonObject(emptyMap())
            if (me in votes) throw ApiError(409, "You already voted")
            b["votes"] = votes + (me to js(choice)); out(b, me)
        }
        patch("/v1/bulletins/{id}") { c ->
            val me = c.requireActive().str("id")!!; val b = find(c.p("id"))
            if (c.body.bool("removed")) {
                if (!isMod(c)) throw ApiError(403, "Mods only")
                b["removed"] = true; b["removedReason"] = c.body.str("reason")
            } else {
                if (b.str("authorId") != me) throw ApiError(403, "Not your bulletin")
                val text = c.body.str("text")?.trim().orEmpty()
                if (text.isEmpty()) throw ApiError(400, "Write something first")
                b["text"] = text.take(2000); b["editedAt"] = now()
            }
            jo("ok" to true)
        }
        delete("/v1/bulletins/{id}") { c ->
            val me = c.requireActive().str("id")!!; val b = find(c.p("id"))
            if (b.str("authorId") != me && roleOf(s, c.me())["isAdmin"] != true) throw ApiError(403, "Not your bulletin")
            bulletins(s).remove(c.p("id")); jo("ok" to true)
        }
        get("/v1/bulletins/{id}/comments") { c ->
            find(c.p("id"))
            jo("items" to bcomments(s).values.filter { it.str("bulletinId") == c.p("id") }.sortedBy { it.num("createdAt") ?: 0 }
                .map { LinkedHashMap<String, Any?>(it).apply { put("author", snapOf(s, it.str("authorId"))) } })
        }
        post("/v1/bulletins/{id}/comments") { c ->
            val me = c.requireActive().str("id")!!; val b = find(c.p("id"))
            val text = c.body.str("text")?.trim().orEmpty()
            if (text.isEmpty()) throw ApiError(400, "Write a comment first")
            val id = newId()
            bcomments(s)[id] = doc("id" to id, "bulletinId" to b.str("id"), "authorId" to me, "text" to text.take(2000),
                "createdAt" to now(), "deleted" to false)
            notify(s, b.str("authorId")!!, "bulletin_comment", me, mapOf("bulletin" to b.str("id")))
            jo("ok" to true, "id" to id)
        }
        delete("/v1/bulletin-comments/{id}") { c ->
            val me = c.requireActive().str("id")!!
            val cm = bcomments(s)[c.p("id")] ?: throw ApiError(404, "No such comment")
            val owner = bulletins(s)[cm.str("bulletinId")]?.str("authorId")
            if (cm.str("authorId") != me && owner != me && !isMod(c)) throw ApiError(403, "Not your comment")
            cm["deleted"] = true; jo("ok" to true)
        }
    }
}
