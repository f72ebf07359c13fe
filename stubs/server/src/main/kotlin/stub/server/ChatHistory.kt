// The backend stand-in (not the real server): chat-history access and moderators' chat deletes. A member gives
// someone read access to a chat's history up to that moment (and can take it back); the grantee reads it read-only.
// Moderators read the messages around a reported message, remove one (the text is kept so it can be restored),
// and undo a removal from the list of removed messages. Every removal and restore lands in the mod audit log.
package stub.server

fun chatHistoryRoutes(s: StubServer) {
    val users = s.store.col("users"); val chats = s.store.col("chats"); val msgs = s.store.col("messages")
    val grants = s.store.col("historyAccess"); val dels = s.store.col("chatDeletes")
    fun mini(uid: String?) = uid?.let { users[it] }?.let { mapOf("id" to it.str("id"), "username" to it.str("username"),
        "name" to (it.str("displayName") ?: it.str("username")), "avatar" to it.str("avatar")) } ?: emptyMap()
    fun chat(id: String) = chats[id] ?: throw ApiError(404, "No such chat")
    fun member(id: String, uid: String) = chat(id).also { if (uid !in it.strs("members")) throw ApiError(403, "You're not in this chat") }
    fun mod(c: Call): Doc = c.me().also { if (!s.gates.isStaff(it.str("username")!!)) throw ApiError(403, "Moderators only") }
    fun name(ch: Doc, viewer: String) = ch.str("name")?.takeIf { it.isNotBlank() }
        ?: ch.strs("members").filter { it != viewer }.mapNotNull { users[it]?.let { u -> u.str("displayName") ?: u.str("username") } }.joinToString(", ")
    fun msgOut(m: Doc) = mapOf("id" to m.str("id"), "sender" to m.str("senderId"), "senderName" to mini(m.str("senderId"))["name"],
        "type" to m.str("type"), "text" to m.str("text"), "createdAt" to m.num("createdAt"), "deleted" to m.bool("deleted"))
    fun audit(me: Doc, action: String, case: String?, note: String?) {
        val aid = newId()
        s.store.col("modAudit")[aid] = doc("id" to aid, "case" to case, "action" to action, "by" to me.str("id"), "note" to note, "at" to now())
    }

    s.router.run {
        post("/v1/chats/{id}/history-access") { c ->
            val me = c.requireActive().str("id")!!; val ch = member(c.p("id"), me)
            val uid = c.body.str("uid")?.takeIf { it in users } ?: throw ApiError(400, "No such person")
            if (uid == me) throw ApiError(400, "You can already read this chat")
            val k = "${ch.str("id")}>$uid"
            grants[k] = doc("id" to k, "chatId" to ch.str("id"), "uid" to uid, "by" to me, "at" to now())
            notify(s, uid, "history_access", me, mapOf("grant" to k, "you" to true, "chat" to ch.str("id")))
            jo("ok" to true)
        }
        delete("/v1/chats/{id}/history-access/{uid}") { c ->
            val me = c.uid(); member(c.p("id"), me); grants.remove("${c.p("id")}>${c.p("uid")}"); jo("ok" to true)
        }
        get("/v1/chats/{id}/history-access") { c ->
            val me = c.uid(); member(c.p("id"), me)
            jo("items" to grants.values.filter { it.str("chatId") == c.p("id") }.map { g ->
                mapOf("user" to mini(g.str("uid")), "by" to mini(g.str("by")), "at" to g.num("at")) })
        }
        get("/v1/me/history-access") { c ->
            val me = c.uid()
            jo("items" to grants.values.filter { it.str("uid") == me }.mapNotNull { g -> chats[g.str("chatId")]?.let { ch ->
                mapOf("chat" to mapOf("id" to ch.str("id"), "name" to name(ch, me)), "by" to mini(g.str("by")), "at" to g.num("at")) } })
        }
        get("/v1/chats/{id}/history") { c ->
            val me = c.uid(); val ch = chat(c.p("id"))
            val upTo = if (me in ch.strs("members")) Long.MAX_VALUE
                else grants["${ch.str("id")}>$me"]?.num("at") ?: throw ApiError(403, "Nobody gave you access to this chat")
            val limit = (c.q("limit")?.toIntOrNull() ?: 50).coerceIn(1, 200); val before = c.q("before")?.toLongOrNull() ?: Long.MAX_VALUE
            val page = msgs.values.filter { it.str("chatId") == ch.str("id") && (it.num("createdAt") ?: 0) <= upTo && (it.num("createdAt") ?: 0) < before }
                .sortedByDescending { it.num("createdAt") ?: 0 }
            val users1 = ch.strs("members").map { mini(it) }
            jo("chat" to mapOf("id" to ch.str("id"), "name" to name(ch, me), "memberUsers" to users1),
                "items" to page.take(limit).map { msgOut(it) }, "older" to (page.size > limit))
        }

        get("/v1/mod/cases/{id}/chat") { c ->
            mod(c); val k = s.store.col("cases")[c.p("id")] ?: throw ApiError(404, "No such report")
            if (k.str("kind") != "message") throw ApiError(400, "This report isn’t about a chat message")
            val m = msgs[k.str("targetId")] ?: throw ApiError(404, "That message is gone")
            val n = (c.q("context")?.toIntOrNull() ?: 8).coerceIn(1, 200)
            val all = msgs.values.filter { it.str("chatId") == m.str("chatId") }.sortedBy { it.num("createdAt") ?: 0 }
            val i = all.indexOfFirst { it.str("id") == m.str("id") }
            jo("messages" to all.subList((i - n).coerceAtLeast(0), (i + n + 1).coerceAtMost(all.size)).map { msgOut(it) },
                "reportedUser" to mini(m.str("senderId")), "older" to (i - n > 0))
        }
        post("/v1/mod/cases/{id}/chat/delete") { c ->
            val me = mod(c); val k = s.store.col("cases")[c.p("id")] ?: throw ApiError(404, "No such report")
            val m = msgs[c.body.str("messageId") ?: ""]?.takeIf { !it.bool("deleted") } ?: throw ApiError(404, "That message is gone")
            val id = newId()
            dels[id] = doc("id" to id, "messageId" to m.str("id"), "case" to k.str("id"), "by" to me.str("id"), "note" to c.body.str("note"),
                "text" to m.str("text"), "at" to now())
            m["deleted"] = true; m["text"] = ""; m["updatedAt"] = now()
            audit(me, "remove message", k.str("id"), c.body.str("note"))
            jo("ok" to true, "entry" to id)
        }
        get("/v1/mod/chat-deletes") { c ->
            mod(c)
            jo("items" to dels.values.reversed().mapNotNull { d -> msgs[d.str("messageId")]?.let { m ->
                msgOut(m) + mapOf("id" to d.str("id"), "text" to d.str("text"), "deleted" to false, "user" to mini(m.str("senderId")),
                    "by" to mini(d.str("by")), "at" to d.num("at")) } })
        }
        post("/v1/mod/chat-deletes/{id}/undo") { c ->
            val me = mod(c); val d = dels.remove(c.p("id")) ?: throw ApiError(404, "Already restored")
            msgs[d.str("messageId")]?.let { m -> m["deleted"] = false; m["text"] = d.str("text"); m["updatedAt"] = now() }
            audit(me, "restore message", d.str("case"), null)
            jo("ok" to true)
        }
    }
}
