// The backend stand-in (not the real server): chats (DMs, groups, channels), their messages with `after` cursors,
// read and typing state, per-member clear/hide, chat themes, snap opening, and the channel directory.
package stub.server

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * `chats` docs: `{id, type(dm|group|channel), members[], createdBy, name, admins[], status, lastMessage, updatedAt,
 * disappearing, reads{uid:ms}, typing{uid:ms}, description, photo, themes{uid:theme}, cleared{uid:ms}, hidden{uid:ms}}`.
 * `messages` docs: the client's message fields plus `chatId`.
 */
private fun chats(s: StubServer) = s.store.col("chats")
private fun msgs(s: StubServer) = s.store.col("messages")

private fun Doc.map(k: String): MutableMap<String, Any?> =
    (obj(k) ?: JsonObject(emptyMap())).mapValues { (_, v) -> (v as? JsonPrimitive)?.let { p -> p.content.toLongOrNull() ?: p.content } ?: v }.toMutableMap()

/** The fields of the client's Message; the rest of a sent message is kept under `x`. */
private val MSG_FIELDS = setOf("id", "senderId", "type", "text", "media", "postRef", "replyTo", "createdAt", "editedAt",
    "updatedAt", "deleted", "reactions", "expiresAt", "openedBy", "gif", "gone", "replayedBy")

private fun isAdmin(c: Doc, uid: String) = c.str("createdBy") == uid || uid in c.strs("admins")

/** A chat as [viewer] gets it: the stored fields plus `memberUsers` (channels list only their owner). */
private fun chatOut(s: StubServer, c: Doc, viewer: String): Map<String, Any?> {
    val out = LinkedHashMap<String, Any?>(c)
    out.remove("cleared"); out.remove("hidden")
    val shown = if (c.str("type") == "channel") listOfNotNull(c.str("createdBy")) else c.strs("members")
    out["memberUsers"] = shown.mapNotNull { uid ->
        s.store.col("users")[uid]?.let { u ->
            mapOf("id" to uid, "username" to u.str("username"), "name" to (u.str("displayName") ?: u.str("username")),
                "displayName" to u.str("displayName"), "avatar" to u.str("avatar"),
                "badges" to (u.obj("badges") ?: JsonObject(emptyMap())), "lastActive" to (u.num("lastActive") ?: 0L),
                "showActivity" to (u["showActivity"]?.let { u.bool("showActivity") } ?: true))
        }
    }
    if (c.str("type") == "channel") out["subscribers"] = c.strs("members").size
    return out
}

/** The channel card the client reads as ChannelInfo. */
private fun channelOut(s: StubServer, c: Doc, viewer: String?): Map<String, Any?> {
    val owner = c.str("createdBy")
    return mapOf("id" to c.str("id"), "name" to c.str("name"), "description" to (c.str("description") ?: ""),
        "photo" to c.str("photo"), "subscribers" to c.strs("members").size, "ownerId" to owner,
        "owner" to (snapOf(s, owner) + ("id" to owner)), "subscribed" to (viewer != null && viewer in c.strs("members")),
        "admin" to (viewer != null && isAdmin(c, viewer)), "updatedAt" to c.num("updatedAt"),
        "lastMessage" to c.obj("lastMessage"))
}

fun chatRoutes(s: StubServer) {
    fun chat(id: String) = chats(s)[id] ?: throw ApiError(404, "This chat doesn't exist")
    /** The chat, if [uid] may read it: members, and anyone for a channel. */
    fun readable(id: String, uid: String) = chat(id).also {
        if (uid !in it.strs("members") && it.str("type") != "channel") throw ApiError(403, "You're not in this chat")
    }
    fun member(id: String, uid: String) = chat(id).also {
        if (uid !in it.strs("members")) throw ApiError(403, "You're not in this chat")
    }
    fun touch(c: Doc) { c["updatedAt"] = now() }
    fun unread(uid: String): Int = chats(s).values.count { c ->
        uid in c.strs("members") && c.obj("lastMessage")?.let { lm ->
            lm.str("senderId") != uid && (lm.num("at") ?: 0) > (c.obj("reads")?.num(uid) ?: 0)
        } == true
    }
    s.hooks.unreadChats = { uid -> unread(uid) }

    s.router.run {
        get("/v1/chats") { c ->
            val me = c.uid()
            jo("items" to chats(s).values.filter { ch ->
                me in ch.strs("members") &&
                    (ch.obj("hidden")?.num(me) ?: -1L).let { h -> h < 0 || (ch.num("updatedAt") ?: 0) > h }
            }.sortedByDescending { it.num("updatedAt") ?: 0 }.map { chatOut(s, it, me) })
        }
        get("/v1/chats/{id}") { c -> val me = c.uid(); jo("chat" to chatOut(s, readable(c.p("id"), me), me)) }
        get("/v1/chats/{id}/messages") { c ->
            val me = c.uid(); val ch = readable(c.p("id"), me)
            val limit = (c.q("limit")?.toIntOrNull() ?: 300).coerceIn(1, 500)
            val after = c.q("after")?.toLongOrNull(); val before = c.q("before")?.toLongOrNull()
            val cleared = ch.obj("cleared")?.num(me) ?: 0L
            val now = now()
            var all = msgs(s).values.filter { it.str("chatId") == ch.str("id") && (it.num("createdAt") ?: 0) > cleared }
                .filter { (it.num("expiresAt") ?: 0L).let { e -> e <= 0 || e > now } }
            if (after != null) all = all.filter { (it.num("updatedAt") ?: 0) > after }
            val older: Boolean
            if (before != null) {
                val page = all.filter { (it.num("createdAt") ?: 0) < before }.sortedByDescending { it.num("createdAt") ?: 0 }
                older = page.size > limit; all = page.take(limit)
            } else {
                older = false; all = all.sortedByDescending { it.num("updatedAt") ?: 0 }.take(limit)
            }
            jo("items" to all.map { m -> LinkedHashMap<String, Any?>(m).apply { remove("chatId") } }, "older" to older)
        }
        post("/v1/chats/{id}/messages") { c ->
            val me = c.requireActive().str("id")!!; val ch = member(c.p("id"), me)
            if (ch.str("type") == "channel" && !isAdmin(ch, me)) throw ApiError(403, "Only admins can post in this channel")
            val type = c.body.str("type") ?: "text"
            val text = c.body.str("text") ?: ""
            if (type == "text" && text.isBlank()) throw ApiError(400, "Message is empty")
            if (text.length > 4000) throw ApiError(400, "Message is too long")
            val id = c.body.str("id")?.takeIf { it.isNotBlank() } ?: newId()
            if (msgs(s)[id]?.str("chatId")?.let { it != ch.str("id") } == true) throw ApiError(409, "Message id in use")
            val t = now()
            // The Message fields stay on top; every other field the client sends (landfall, effect, silent, secs, ...) goes
            // into the message's `x` object, where the client reads them.
            val m: Doc = LinkedHashMap(c.body.filterKeys { it in MSG_FIELDS })
            m["x"] = JsonObject((c.body.obj("x") ?: JsonObject(emptyMap())) + c.body.filterKeys { it !in MSG_FIELDS && it != "x" })
            m["id"] = id; m["chatId"] = ch.str("id"); m["senderId"] = me; m["type"] = type; m["text"] = text
            m["createdAt"] = t; m["updatedAt"] = t; m["deleted"] = false
            m["reactions"] = emptyMap<String, String>()
            when (ch.str("disappearing")) {
                "24h" -> m["expiresAt"] = t + 86_400_000L
                "7d" -> m["expiresAt"] = t + 7 * 86_400_000L
            }
            msgs(s)[id] = m
            ch["lastMessage"] = mapOf("text" to text, "senderId" to me, "at" to t, "type" to type)
            ch["reads"] = ch.map("reads") + (me to t)
            ch["typing"] = ch.map("typing") - me
            touch(ch)
            jo("ok" to true, "id" to id)
        }
        post("/v1/chats/dm") { c ->
            val me = c.requireActive().str("id")!!; val uid = c.body.str("uid") ?: throw ApiError(400, "Missing uid")
            if (uid == me) throw ApiError(400, "You can't message yourself")
            s.store.col("users")[uid] ?: throw ApiError(404, "No such user")
            val id = listOf(me, uid).sorted().joinToString("_")
            val ch = chats(s).getOrPut(id) {
                doc("id" to id, "type" to "dm", "members" to listOf(me, uid), "createdBy" to me, "name" to "",
                    "admins" to emptyList<String>(), "status" to "active", "updatedAt" to now(), "disappearing" to "off",
                    "reads" to emptyMap<String, Long>(), "typing" to emptyMap<String, Long>())
            }
            ch["hidden"] = ch.map("hidden") - me
            jo("chat" to chatOut(s, ch, me))
        }
        post("/v1/chats/group") { c ->
            val me = c.requireActive().str("id")!!
            val name = (c.body.str("name") ?: "").trim().take(60)
            val members = (listOf(me) + c.body.strs("members")).distinct().filter { s.store.col("users")[it] != null }
            if (members.size < 2) throw ApiError(400, "Pick at least one person")
            if (members.size > 50) throw ApiError(400, "A group can have at most 50 people")
            val id = newId()
            chats(s)[id] = doc("id" to id, "type" to "group", "members" to members, "createdBy" to me, "name" to name,
                "admins" to listOf(me), "status" to "active", "updatedAt" to now(), "disappearing" to "off",
                "reads" to emptyMap<String, Long>(), "typing" to emptyMap<String, Long>())
            jo("chat" to chatOut(s, chats(s)[id]!!, me))
        }
        patch("/v1/chats/{id}") { c ->
            val me = c.requireActive().str("id")!!; val ch = member(c.p("id"), me); val b = c.body
            b.str("disappearing")?.let {
                if (it !in setOf("off", "24h", "7d", "view")) throw ApiError(400, "Unknown timer")
                ch["disappearing"] = it
            }
            if (b.str("status") == "active") ch["status"] = "active"
            if (b.bool("leave")) {
                ch["members"] = ch.strs("members") - me; ch["admins"] = ch.strs("admins") - me
                if (ch.strs("members").isEmpty()) chats(s).remove(ch.str("id"))
            }
            b.str("name")?.let {
                if (ch.str("type") == "dm") throw ApiError(400, "Only groups can be renamed")
                ch["name"] = it.trim().take(60)
            }
            if ("addMembers" in b) {
                if (ch.str("type") != "group") throw ApiError(400, "Only groups can add people")
                val add = b.strs("addMembers").filter { s.store.col("users")[it] != null }
                val all = (ch.strs("members") + add).distinct()
                if (all.size > 50) throw ApiError(400, "A group can have at most 50 people")
                ch["members"] = all
            }
            touch(ch)
            jo("ok" to true)
        }
        patch("/v1/messages/{id}") { c ->
            val me = c.requireActive().str("id")!!
            val m = msgs(s)[c.p("id")] ?: throw ApiError(404, "This message doesn't exist")
            val ch = member(m.str("chatId")!!, me); val b = c.body
            val mine = m.str("senderId") == me
            if (b.str("text") != null) {
                if (!mine) throw ApiError(403, "You can only edit your own messages")
                val t = b.str("text")!!.trim()
                if (t.isEmpty()) throw ApiError(400, "Message is empty")
                m["text"] = t; m["editedAt"] = now()
            }
            if (b.bool("deleted")) {
                if (!mine && !isAdmin(ch, me)) throw ApiError(403, "You can only delete your own messages")
                m["deleted"] = true; m["text"] = ""; m.remove("media")
            }
            if ("reaction" in b) {
                val r = b["reaction"]
                m["reactions"] = if (r == null || r is JsonNull) m.map("reactions") - me
                    else m.map("reactions") + (me to (b.str("reaction") ?: ""))
            }
            m["updatedAt"] = now()
            if (ch.obj("lastMessage")?.num("at") == m.num("createdAt")) {
                ch["lastMessage"] = mapOf("text" to (m.str("text") ?: ""), "senderId" to m.str("senderId"),
                    "at" to m.num("createdAt"), "type" to m.str("type"))
            }
            jo("ok" to true)
        }
        post("/v1/chats/{id}/read") { c -> val me = c.uid(); val ch = readable(c.p("id"), me); ch["reads"] = ch.map("reads") + (me to now()); jo("ok" to true) }
        post("/v1/chats/{id}/typing") { c -> val me = c.uid(); val ch = member(c.p("id"), me); ch["typing"] = ch.map("typing") + (me to now()); jo("ok" to true) }
        post("/v1/chats/{id}/clear") { c ->
            val me = c.uid(); val ch = member(c.p("id"), me)
            ch["cleared"] = ch.map("cleared") + (me to (c.body.num("at") ?: now())); jo("ok" to true)
        }
        post("/v1/chats/{id}/hide") { c ->
            val me = c.uid(); val ch = member(c.p("id"), me); val at = c.body.num("at") ?: now()
            ch["hidden"] = ch.map("hidden") + (me to at)
            if (c.body["clear"]?.let { c.body.bool("clear") } != false) ch["cleared"] = ch.map("cleared") + (me to at)
            jo("ok" to true)
        }
        // Opening a snap (or a view-once photo) gives its bytes once per recipient; with the sender's `replay` flag in
        // `x`, one replay. `grace` lets the same viewer fetch again within a minute of opening (a retried request).
        post("/v1/snap/open") { c ->
            val me = c.requireActive().str("id")!!
            val ch = member(c.body.str("chatId") ?: throw ApiError(400, "Missing chatId"), me)
            val m = msgs(s)[c.body.str("msgId") ?: ""]?.takeIf { it.str("chatId") == ch.str("id") }
                ?: throw ApiError(404, "This snap doesn't exist")
            val x = m.obj("x")
            if (m.str("type") != "snap" && x?.bool("viewOnce") != true) throw ApiError(400, "This isn't a snap")
            if (m.bool("deleted") || m.bool("gone")) throw ApiError(410, "This snap is gone")
            val t = now(); val opened = m.obj("openedBy")?.num(me)
            if (m.str("senderId") != me) when {
                (m.num("createdAt") ?: 0L) < (ch.obj("joined")?.num(me) ?: 0L) -> throw ApiError(410, "You joined after this snap was sent")
                opened == null -> m["openedBy"] = m.map("openedBy") + (me to t)
                c.body.bool("replay") -> {
                    if (x?.bool("replay") != true || m.obj("replayedBy")?.num(me) != null) throw ApiError(410, "You've used your replay")
                    m["replayedBy"] = m.map("replayedBy") + (me to t)
                }
                c.body.bool("grace") && t - opened < 60_000L -> {}
                else -> throw ApiError(410, "This snap is gone")
            }
            m["updatedAt"] = t
            val key = m.obj("media")?.str("key") ?: throw ApiError(410, "This snap is gone")
            val (mime, bytes) = blobs[key] ?: throw ApiError(410, "This snap is gone")
            Reply(bytes = bytes, type = mime)
        }
        put("/v1/chats/{id}/theme") { c ->
            val me = c.uid(); val ch = member(c.p("id"), me); val t = c.body["theme"]
            // Kept per member as {t: theme, at: ms}, the shape ChatTides reads.
            ch["themes"] = if (t == null || t is JsonNull) ch.map("themes") - me else ch.map("themes") + (me to mapOf("t" to t, "at" to now()))
            touch(ch); jo("ok" to true)
        }

        // ---- channels: chats of type "channel" whose members are the subscribers ----
        get("/v1/channels") { c ->
            val viewer = c.meOrNull?.str("id"); val q = c.q("q")?.trim()?.lowercase().orEmpty()
            jo("items" to chats(s).values.filter { it.str("type") == "channel" }
                .filter { q.isEmpty() || (it.str("name") ?: "").lowercase().contains(q) || (it.str("description") ?: "").lowercase().contains(q) }
                .sortedByDescending { it.strs("members").size }.map { channelOut(s, it, viewer) })
        }
        get("/v1/channels/{id}") { c ->
            val ch = chat(c.p("id")).takeIf { it.str("type") == "channel" } ?: throw ApiError(404, "This channel doesn't exist")
            jo(*channelOut(s, ch, c.meOrNull?.str("id")).toList().toTypedArray())
        }
        post("/v1/channels") { c ->
            val me = c.requireActive().str("id")!!
            val name = (c.body.str("name") ?: "").trim().take(60)
            if (name.isEmpty()) throw ApiError(400, "Give your channel a name")
            val id = newId()
            chats(s)[id] = doc("id" to id, "type" to "channel", "members" to listOf(me), "createdBy" to me, "name" to name,
                "admins" to listOf(me), "status" to "active", "updatedAt" to now(), "disappearing" to "off",
                "description" to (c.body.str("description") ?: "").trim().take(500),
                "reads" to emptyMap<String, Long>(), "typing" to emptyMap<String, Long>())
            jo("id" to id)
        }
        post("/v1/channels/{id}/join") { c ->
            val me = c.requireActive().str("id")!!
            val ch = chat(c.p("id")).takeIf { it.str("type") == "channel" } ?: throw ApiError(404, "This channel doesn't exist")
            val on = c.body["on"]?.let { c.body.bool("on") } ?: true
            if (!on && ch.str("createdBy") == me) throw ApiError(400, "You own this channel — delete it instead")
            ch["members"] = if (on) (ch.strs("members") + me).distinct() else ch.strs("members") - me
            jo(*channelOut(s, ch, me).toList().toTypedArray())
        }
        delete("/v1/channels/{id}") { c ->
            val me = c.requireActive().str("id")!!
            val ch = chat(c.p("id")).takeIf { it.str("type") == "channel" } ?: throw ApiError(404, "This channel doesn't exist")
            if (ch.str("createdBy") != me) throw ApiError(403, "Only the owner can delete this channel")
            chats(s).remove(ch.str("id")); msgs(s).values.removeIf { it.str("chatId") == ch.str("id") }
            jo("ok" to true)
        }
    }
}
