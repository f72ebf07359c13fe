// The backend stand-in (not the real server): short videos and their remix side — publishing a short
// (`/v1/posts/linked`, with a remix link and a sound), a post's remix permissions and counts, its Ripple Backs
// and sound pages. A short's own sound has the short's id; a short made with another sound keeps that id, and a
// remix keeps `remixOf {kind, postId}`. A video answer to an ask (link `askId`) answers it; a video reply to a comment
// (link `commentId`) keeps `commentReply` and is listed under the comment (`/v1/comments/{id}/videos`).
// The Shorts feed itself is `/v1/feed/foryou?shorts=1` (Posts.kt).
package stub.server

private val REMIX_KEYS = listOf("back", "tandem", "splice", "sound")

private fun shortsOf(s: StubServer) = s.store.col("posts").values.filter { it.str("type") == "short" && !it.bool("deleted") }

/** Public and link-only shorts, and the viewer's own. */
private fun seen(p: Doc, viewer: String?) =
    viewer == p.str("authorId") || (p.str("visibility") ?: "public") in setOf("public", "unlisted")

private fun requireShort(s: StubServer, c: Call): Doc =
    s.store.col("posts")[c.p("id")]?.takeIf { !it.bool("deleted") && seen(it, c.meOrNull?.str("id")) }
        ?: throw ApiError(404, "This post isn't available")

/** The sound id of a short: the one it borrowed, else its own id. */
private fun soundOf(p: Doc) = p.obj("sound")?.str("id") ?: p.str("id")!!

private fun soundTitle(s: StubServer, soundId: String): String {
    val origin = s.store.col("posts")[soundId]
    return origin?.obj("sound")?.str("title")?.takeIf { origin.obj("sound")?.str("id") == soundId }
        ?: "Original sound \u00b7 @" + (s.store.col("users")[origin?.str("authorId")]?.str("username") ?: "deleted")
}

/** What the post's author allows: the post's own setting, else true; tandem, splice and sound need a public post. */
private fun allow(p: Doc): Map<String, Boolean> {
    val set = p.obj("remix")
    val public = (p.str("visibility") ?: "public") == "public"
    return REMIX_KEYS.associateWith { k ->
        val own = (set?.get(k) as? kotlinx.serialization.json.JsonPrimitive)?.content?.toBooleanStrictOrNull() ?: true
        own && (k == "back" || public)
    }
}

fun shortsRoutes(s: StubServer) {
    val r = s.router

    r.post("/v1/posts/linked") { c ->
        val uid = c.requireActive().str("id")!!
        val b = c.body
        val id = b.str("id")?.takeIf { it.matches(Regex("[A-Za-z0-9]{6,40}")) } ?: newId()
        s.store.col("posts")[id]?.let { if (it.str("authorId") == uid) return@post postOut(s, it, uid) else throw ApiError(409, "Id taken") }
        val media = (b["media"] as? kotlinx.serialization.json.JsonArray).orEmpty()
        if (media.isEmpty()) throw ApiError(400, "Add a video first")
        val text = b.str("text").orEmpty()
        if (text.length > 5000) throw ApiError(400, "Keep posts to 5000 characters")
        val d: Doc = LinkedHashMap(b.filterKeys { it !in setOf("link", "soundId", "cf", "my", "counts", "author") })
        d["id"] = id; d["authorId"] = uid; d["createdAt"] = now(); d["editedAt"] = 0
        d["type"] = "short"
        d["tags"] = (b.strs("tags") + Regex("#([\\p{L}\\p{N}_]{1,50})").findAll(text).map { it.groupValues[1].lowercase() }).distinct()
        // A remix names the short it answers; the kind must be one the author allows.
        b.obj("link")?.let { link ->
            val kind = link.str("kind") ?: "back"; val of = link.str("postId")
            if (of != null) {
                val origin = s.store.col("posts")[of]?.takeIf { !it.bool("deleted") } ?: throw ApiError(404, "That short is gone")
                if (allow(origin)[kind] != true) throw ApiError(403, "The creator turned ${kind} remixes off")
                d["remixOf"] = mapOf("kind" to kind, "postId" to of)
                notify(s, origin.str("authorId")!!, "remix", uid, mapOf("post" to id))
            }
            link.str("askId")?.let { askId ->
                val a = s.store.col("asks")[askId]?.takeIf { it.str("toUid") == uid } ?: throw ApiError(404, "No such question")
                a["status"] = "answered"; a["answerPostId"] = id; a["answeredAt"] = now()
                d["askAnswer"] = mapOf("askId" to askId, "text" to a.str("text"))
                a.str("askerId")?.let { notify(s, it, "ask_answered", uid, mapOf("ask" to askId)) }
            }
            link.str("commentId")?.let { cid ->
                val cm = s.store.col("comments")[cid]?.takeIf { !it.bool("deleted") } ?: throw ApiError(404, "That comment is gone")
                cm["videoReplies"] = cm.strs("videoReplies") + id
                d["commentReply"] = mapOf("commentId" to cid, "postId" to cm.str("postId"), "text" to cm.str("text"))
                notify(s, cm.str("authorId")!!, "reply", uid, mapOf("post" to id, "comment" to cid))
            }
        }
        b.str("soundId")?.let { sid ->
            val origin = s.store.col("posts")[sid]
            if (origin != null && allow(origin)["sound"] != true) throw ApiError(403, "The creator turned sound reuse off")
            d["sound"] = mapOf("id" to sid, "title" to soundTitle(s, sid))
        }
        s.store.col("posts")[id] = d
        postOut(s, d, uid)
    }

    r.get("/v1/comments/{id}/videos") { c ->
        val me = c.meOrNull?.str("id")
        mapOf("items" to shortsOf(s).filter { it.obj("commentReply")?.str("commentId") == c.p("id") && seen(it, me) }
            .sortedByDescending { it.num("createdAt") }.map { postOut(s, it, me) })
    }

    r.get("/v1/posts/{id}/remix") { c ->
        val p = requireShort(s, c)
        val id = p.str("id")!!
        val remixes = shortsOf(s).filter { it.obj("remixOf")?.str("postId") == id }
        val counts = listOf("back", "tandem", "splice").associateWith { k -> remixes.count { it.obj("remixOf")?.str("kind") == k }.toLong() } +
            ("sound" to shortsOf(s).count { it.str("id") != soundOf(p) && soundOf(it) == soundOf(p) }.toLong())
        val sid = soundOf(p)
        mapOf("sound" to mapOf("id" to sid, "title" to soundTitle(s, sid), "original" to (sid == id)),
            "settings" to mapOf("post" to (p.obj("remix") ?: emptyMap<String, Any?>()), "defaults" to null),
            "allow" to allow(p), "counts" to counts)
    }

    r.put("/v1/posts/{id}/remix") { c ->
        val p = requireShort(s, c)
        if (p.str("authorId") != c.uid()) throw ApiError(403, "Only the creator can change this")
        val set = LinkedHashMap(p.obj("remix") ?: emptyMap())
        for ((k, v) in c.body) if (k in REMIX_KEYS) { if (v is kotlinx.serialization.json.JsonNull) set.remove(k) else set[k] = v }
        p["remix"] = set
        Unit
    }

    r.get("/v1/posts/{id}/backs") { c ->
        val id = requireShort(s, c).str("id")
        val kind = c.q("kind") ?: "all"
        val me = c.meOrNull?.str("id")
        mapOf("items" to shortsOf(s).filter { it.obj("remixOf")?.str("postId") == id && (kind == "all" || it.obj("remixOf")?.str("kind") == kind) && seen(it, me) }
            .sortedByDescending { it.num("createdAt") }.map { postOut(s, it, me) })
    }

    r.get("/v1/sounds/{id}") { c ->
        val sid = c.p("id")
        val me = c.meOrNull?.str("id")
        val origin = s.store.col("posts")[sid]?.takeIf { !it.bool("deleted") }
        val uses = shortsOf(s).filter { soundOf(it) == sid && seen(it, me) }
        if (origin == null && uses.isEmpty()) throw ApiError(404, "This sound isn't available")
        val m = origin?.let { (it["media"] as? kotlinx.serialization.json.JsonArray)?.firstOrNull() as? kotlinx.serialization.json.JsonObject }
        mapOf("sound" to mapOf("title" to soundTitle(s, sid), "authorId" to origin?.str("authorId"),
            "author" to origin?.let { snapOf(s, it.str("authorId")) }, "uses" to uses.size.toLong(),
            "canUse" to (origin == null || allow(origin)["sound"] == true), "available" to (origin != null),
            "durationSec" to (m?.dbl("dur") ?: 0.0), "media" to m),
            "items" to uses.sortedByDescending { it.num("createdAt") }.map { postOut(s, it, me) })
    }

    r.patch("/v1/sounds/{id}") { c ->
        val origin = s.store.col("posts")[c.p("id")] ?: throw ApiError(404, "This sound isn't available")
        if (origin.str("authorId") != c.uid()) throw ApiError(403, "Only the creator can rename this sound")
        val title = c.body.str("title")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "Name the sound")
        origin["sound"] = mapOf("id" to origin.str("id"), "title" to title.take(80))
        Unit
    }
}
