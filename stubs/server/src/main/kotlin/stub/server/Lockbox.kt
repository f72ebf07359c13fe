// The backend stand-in (not the real server): the Lockbox — private files (uploaded through /v1/upload with purpose
// `vault`) shared with chosen people. Only the owner and the people an envelope is addressed to can open it or its
// file; a recipient's first open is shown to the owner ("Opened … ago"). A recipient's DELETE only takes them off it.
package stub.server

fun lockboxRoutes(s: StubServer) {
    val users = s.store.col("users"); val boxes = s.store.col("lockbox")
    fun mini(uid: String?) = uid?.let { users[it] }?.let { mapOf("id" to it.str("id"), "username" to it.str("username"),
        "name" to (it.str("displayName") ?: it.str("username")), "avatar" to it.str("avatar")) } ?: emptyMap()
    fun kindOf(mime: String?) = when { mime == null -> "file"; mime.startsWith("image/") -> "photo"; mime.startsWith("video/") -> "video"; else -> "file" }
    /** The envelope, if [uid] may open it. */
    fun open(c: Call): Pair<Doc, String> {
        val uid = c.uid(); val d = boxes[c.p("id")]
        if (d == null || (d.str("owner") != uid && uid !in d.strs("to"))) throw ApiError(404, "This file isn’t shared with you")
        return d to uid
    }
    fun out(d: Doc, uid: String, full: Boolean): Map<String, Any?> {
        val media = d.obj("media")!!; val seen = d.obj("seen") ?: emptyMap()
        val o = linkedMapOf<String, Any?>("id" to d.str("id"), "title" to d.str("title"), "kind" to kindOf(media.str("mime")),
            "size" to media.num("size"), "at" to d.num("at"), "mine" to (d.str("owner") == uid), "owner" to mini(d.str("owner")),
            "count" to d.strs("to").size)
        if (full) {
            o["media"] = mapOf("name" to media.str("name"), "mime" to media.str("mime"), "size" to media.num("size"), "url" to "/v1/lockbox/${d.str("id")}/file")
            if (d.str("owner") == uid) o["to"] = d.strs("to").map { mapOf("user" to mini(it), "seenAt" to (seen.num(it) ?: 0)) }
        }
        return o
    }
    s.router.run {
        get("/v1/lockbox") { c ->
            val uid = c.uid(); val shared = c.q("box") == "shared"
            jo("items" to boxes.values.filter { if (shared) uid in it.strs("to") else it.str("owner") == uid }
                .sortedByDescending { it.num("at") }.map { out(it, uid, false) })
        }
        post("/v1/lockbox") { c ->
            val me = c.requireActive().str("id")!!
            val media = c.body.obj("media") ?: throw ApiError(400, "Missing file")
            val up = s.store.col("uploads")[media.str("key") ?: ""]
            if (up == null || up.str("uid") != me || !up.bool("done")) throw ApiError(400, "Upload the file first")
            val to = c.body.strs("to").distinct().filter { it != me && it in users }
            if (to.isEmpty()) throw ApiError(400, "Pick at least one person")
            val id = c.body.str("id")?.takeIf { it.isNotBlank() && it !in boxes } ?: newId()
            val d = doc("id" to id, "owner" to me, "title" to (c.body.str("title") ?: ""), "to" to to, "media" to media, "seen" to emptyMap<String, Any>(), "at" to now())
            boxes[id] = d
            to.forEach { notify(s, it, "lockbox", me, mapOf("lockbox" to id)) }
            out(d, me, true)
        }
        get("/v1/lockbox/{id}") { c ->
            val (d, uid) = open(c)
            if (d.str("owner") != uid && d.obj("seen")?.num(uid) == null) d["seen"] = (d.obj("seen") ?: emptyMap()) + (uid to js(now()))
            out(d, uid, true)
        }
        get("/v1/lockbox/{id}/file") { c ->
            val (d, _) = open(c); val key = d.obj("media")!!.str("key")!!
            val (mime, bytes) = blobs[key] ?: throw ApiError(410, "That file is gone")
            Reply(bytes = bytes, type = mime)
        }
        patch("/v1/lockbox/{id}") { c ->
            val (d, uid) = open(c)
            if (d.str("owner") != uid) throw ApiError(403, "Only the owner can change who sees it")
            val rm = c.body.strs("remove").toSet()
            d["to"] = (d.strs("to") + c.body.strs("add").filter { it != uid && it in users }).distinct().filter { it !in rm }
            c.body.str("title")?.let { d["title"] = it }
            c.body.strs("add").filter { it in users && it != uid }.forEach { notify(s, it, "lockbox", uid, mapOf("lockbox" to d.str("id"))) }
            out(d, uid, true)
        }
        delete("/v1/lockbox/{id}") { c ->
            val (d, uid) = open(c)
            if (d.str("owner") == uid) boxes.remove(d.str("id")) else d["to"] = d.strs("to") - uid
            jo("ok" to true)
        }
    }
}
