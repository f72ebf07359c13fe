// The backend stand-in (not the real server): Ask Me — asking a user, their answered asks, the inbox, answering,
// hiding and deleting — and the per-user social settings (`askMe{on,prompt}`, `remix{}`) that gate it.
package stub.server

import kotlinx.serialization.json.JsonObject

/** `asks` docs: `{id, toUid, askerId, text, anon, status(new|answered|hidden), answer, createdAt, answeredAt}`. */
private fun asks(s: StubServer) = s.store.col("asks")
private fun social(s: StubServer, uid: String): Doc =
    s.store.col("social").getOrPut(uid) { doc("askMe" to mapOf("on" to false, "prompt" to ""), "remix" to emptyMap<String, Boolean>()) }

fun askRoutes(s: StubServer) {
    val users = s.store.col("users")
    /** An ask as the client reads it; an anonymous ask carries no asker. */
    fun out(a: Doc, viewer: String?): Map<String, Any?> {
        val m = LinkedHashMap<String, Any?>(a); m.remove("askerId")
        if (!a.bool("anon")) a.str("askerId")?.let { m["asker"] = snapOf(s, it) + ("id" to it) }
        // A video answer (Shorts.kt) comes with its post.
        a.str("answerPostId")?.let { s.store.col("posts")[it] }?.takeIf { !it.bool("deleted") }?.let { m["answerPost"] = postOut(s, it, viewer) }
        return m
    }

    s.router.run {
        post("/v1/users/{uid}/ask") { c ->
            val me = c.requireActive().str("id")!!; val uid = c.p("uid")
            users[uid] ?: throw ApiError(404, "No such user")
            if (uid == me) throw ApiError(400, "You can't ask yourself")
            val askMe = social(s, uid).obj("askMe")
            if (askMe?.bool("on") != true) throw ApiError(403, "This user isn't taking questions")
            val text = c.body.str("text")?.trim().orEmpty()
            if (text.isEmpty()) throw ApiError(400, "Write a question first")
            if (text.length > 300) throw ApiError(400, "Keep questions to 300 characters")
            val id = newId()
            asks(s)[id] = doc("id" to id, "toUid" to uid, "askerId" to me, "text" to text, "anon" to c.body.bool("anon"),
                "status" to "new", "createdAt" to now())
            notify(s, uid, "ask", me, mapOf("ask" to id))
            jo("ok" to true, "id" to id)
        }
        // Answered asks of {uid}, newest answer first.
        get("/v1/users/{uid}/asks") { c ->
            val viewer = c.meOrNull?.str("id")
            jo("items" to asks(s).values.filter { it.str("toUid") == c.p("uid") && it.str("status") == "answered" }
                .sortedByDescending { it.num("answeredAt") ?: 0 }.map { out(it, viewer) })
        }
        get("/v1/me/asks") { c ->
            val me = c.uid(); val status = c.q("status") ?: "new"
            jo("items" to asks(s).values.filter { it.str("toUid") == me && (status == "all" || it.str("status") == status) }
                .sortedByDescending { it.num("createdAt") ?: 0 }.map { out(it, me) })
        }
        post("/v1/asks/{id}/answer") { c ->
            val me = c.requireActive().str("id")!!
            val a = asks(s)[c.p("id")]?.takeIf { it.str("toUid") == me } ?: throw ApiError(404, "No such question")
            val text = c.body.str("text")?.trim().orEmpty()
            if (text.isEmpty()) throw ApiError(400, "Write an answer first")
            a["answer"] = text.take(2000); a["status"] = "answered"; a["answeredAt"] = now()
            a.str("askerId")?.let { notify(s, it, "ask_answered", me, mapOf("ask" to a.str("id"))) }
            jo("ok" to true, "ask" to out(a, me))
        }
        post("/v1/asks/{id}/hide") { c ->
            val me = c.requireActive().str("id")!!
            val a = asks(s)[c.p("id")]?.takeIf { it.str("toUid") == me } ?: throw ApiError(404, "No such question")
            a["status"] = if (c.body.bool("on")) "hidden" else if (a.str("answer") != null) "answered" else "new"
            jo("ok" to true)
        }
        delete("/v1/asks/{id}") { c ->
            val me = c.requireActive().str("id")!!
            val a = asks(s)[c.p("id")] ?: throw ApiError(404, "No such question")
            if (a.str("toUid") != me && a.str("askerId") != me) throw ApiError(403, "Not your question")
            asks(s).remove(c.p("id")); jo("ok" to true)
        }
        get("/v1/users/{uid}/social") { c ->
            val uid = c.p("uid"); users[uid] ?: throw ApiError(404, "No such user")
            jo("askMe" to social(s, uid)["askMe"],
                "bulletins" to s.store.col("bulletins").values.count { it.str("authorId") == uid },
                "answers" to asks(s).values.count { it.str("toUid") == uid && it.str("status") == "answered" })
        }
        get("/v1/me/social") { c -> JsonObject(social(s, c.uid())) }
        put("/v1/me/social") { c ->
            val d = social(s, c.requireActive().str("id")!!)
            c.body.obj("askMe")?.let { a ->
                val cur = d.obj("askMe") ?: JsonObject(emptyMap())
                d["askMe"] = cur + a.filterKeys { it == "on" || it == "prompt" }
            }
            c.body.obj("remix")?.let { d["remix"] = (d.obj("remix") ?: JsonObject(emptyMap())) + it }
            JsonObject(d)
        }
    }
}
