/*
 * Wraps the chat, message and channel endpoints of Api. Chat lists, single chats and messages are
 * exposed as polling flows keyed "chats" or "chat:<id>". Every write then kicks those same keys
 * through Kicks, so open screens are nudged to refresh after a change. Read times are also kept in
 * a local preferences file, which readAt consults for channels. The privacy settings gate whether
 * typing and read events reach the server.
 */
package com.dranevia.social.data

import android.content.SharedPreferences

import com.dranevia.social.ui.u5b.U5bSend

import java.util.TimeZone

import kotlinx.coroutines.flow.Flow

object Chats {
    private fun localReads(): SharedPreferences =
        Stories.appCtx.getSharedPreferences("chat_reads", android.content.Context.MODE_PRIVATE)

    /**
     * Polls every 15 s under the "chats" key; entries that Chat.of rejects are dropped, and the
     * rest are ordered newest-updated first.
     */
    fun myChats(): Flow<List<Chat>> = poll(15000L, "chats") {
        Api.items(Api.getCached("/v1/chats")).mapNotNull { Chat.of(it) }.sortedByDescending { it.updatedAt }
    }

    /**
     * Falls back to the top-level map when the response has no "chat" object.
     */
    fun chat(id: String): Flow<Chat?> = poll(3000L, "chat:$id") {
        val r = Api.get("/v1/chats/$id")
        Chat.of(Api.map(r, "chat") ?: Api.map(r))
    }

    /**
     * Throttled to one post per 3 s; failures are swallowed.
     */
    suspend fun typing(chatId: String) {
        if (!SettingsStore.value.privacy.typingIndicator) return
        if (System.currentTimeMillis() - lastTyping < 3000) return
        // The time is stamped before posting, so a failed post still counts toward the throttle.
        lastTyping = System.currentTimeMillis()
        runCatching { Api.post("/v1/chats/$chatId/typing") }
    }
    /**
     * One timestamp is shared by all chats: a typing event at 10000 ms in chat A suppresses one at
     * 12000 ms in chat B.
     */
    private var lastTyping = 0L

    /** Polls the chat's messages, fetching only those updated after the newest one already seen. */
    fun messages(id: String, limit: Long = 300): Flow<List<Message>> {
        // Each call gets its own map and cursor, which later polls reuse. Messages are keyed by
        // id, so an edited message replaces its older copy.
        val all = LinkedHashMap<String, Message>()
        var after = 0L
        // Shares the "chat:<id>" key with chat(), so one kick refreshes both.
        return poll(3000L, "chat:$id") {
            // The first poll has no cursor. If it returns updatedAt values 100 and 250, the next
            // poll asks for "&after=250".
            val r = Api.get("/v1/chats/$id/messages?limit=$limit" + (if (after > 0L) "&after=$after" else ""))
            val fresh = Api.items(r).mapNotNull { Message.of(it) }
            for (m in fresh) {
                all[m.id] = m
                after = maxOf(after, m.updatedAt)
            }
            // Newest-created first, capped at limit even as the map keeps growing.
            all.values.sortedByDescending { it.createdAt }.take(limit.toInt())
        }
    }

    /** Chat patch wrappers */
    suspend fun setDisappearing(chatId: String, value: String) =
        patchChat(chatId, mapOf("disappearing" to value))

    suspend fun accept(chatId: String) = patchChat(chatId, mapOf("status" to "active"))

    suspend fun leave(chat: Chat) = patchChat(chat.id, mapOf("leave" to true))

    suspend fun rename(chat: Chat, name: String) =
        patchChat(chat.id, mapOf("name" to name.take(60)))

    suspend fun addMembers(chat: Chat, uids: List<String>) =
        patchChat(chat.id, mapOf("addMembers" to uids))

    /**
     * Patches the chat and then kicks both the chat and the list.
     */
    private suspend fun patchChat(chatId: String, body: Map<String, Any?>) {
        Api.patch("/v1/chats/$chatId", body)
        Kicks.kick("chat:$chatId"); Kicks.kick("chats")
    }

    suspend fun reportMessage(chat: Chat, m: Message, reason: String, details: String = "") {
        // The snapshot keeps the message's text, type, sender, media key and time with the report.
        Ops.report("message", m.id, reason, details,
            targetPath = "chats/${chat.id}/messages/${m.id}",
            copy = mapOf("text" to m.text, "type" to m.type, "senderId" to m.senderId, "mediaKey" to m.media?.key, "at" to m.createdAt),
            targetOwner = m.senderId)
    }

    // ---- send ----
    suspend fun send(
        chatId: String, type: String, text: String,
        media: Media? = null, postRef: String? = null,
        replyTo: Map<String, Any?>? = null,
        gif: String? = null,
        id: String? = null,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        // Only plain text messages go through U5bSend.transform.
        val txt = if (type == "text") U5bSend.transform(text) else text
        val doc = mutableMapOf<String, Any?>(
            "id" to (id ?: Ops.newId("messages")), "type" to type, "text" to txt
        )
        // extra goes in before the optional fields, so media, postRef, replyTo and gif win over
        // keys of the same name. It can still override id, type and text.
        doc.putAll(extra)
        if (media != null) doc["media"] = media.toMap()
        if (postRef != null) doc["postRef"] = postRef
        if (replyTo != null) doc["replyTo"] = replyTo
        if (gif != null) doc["gif"] = gif
        // snap only: user's UTC offset in minutes
        if (type == "snap")
            // getOffset returns milliseconds, so UTC+5:30 becomes 19800000 / 60000 = 330.
            doc["tzo"] = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
        Api.post("/v1/chats/$chatId/messages", doc)
        Kicks.kick("chat:$chatId"); Kicks.kick("chats")
    }
    /**
     * The spec's extra JSON becomes an empty map when it fails to parse or is not an object. A
     * reply id is wrapped as {"id": ...}.
     */
    suspend fun sendMedia(spec: MsgSpec, media: Media?) =
        send(spec.chatId, spec.type, spec.text, media,
            replyTo = spec.replyTo?.let { mapOf("id" to it) },
            id = spec.id,
            extra = spec.extra?.let { runCatching { jsonToAny(Api.json.parseToJsonElement(it)) as? Map<String, Any?> }.getOrNull() ?: emptyMap() } ?: emptyMap())

    suspend fun edit(chatId: String, m: Message, text: String) =
        patchMsg(chatId, m, mapOf("text" to text))
    suspend fun deleteForEveryone(chatId: String, m: Message) =
        patchMsg(chatId, m, mapOf("deleted" to true))
    suspend fun react(chatId: String, m: Message, emoji: String?) =
        patchMsg(chatId, m, mapOf("reaction" to emoji))
    /** Message patch wrappers */
    private suspend fun patchMsg(chatId: String, m: Message, body: Map<String, Any?>) {
        // Messages are patched by id alone; chatId only picks which key to kick.
        Api.patch("/v1/messages/${m.id}", body)
        Kicks.kick("chat:$chatId")
    }

    /**
     * The local write happens before the settings check.
     */
    suspend fun markRead(chatId: String) {
        // the local read time is always recorded
        runCatching { localReads().edit().putLong(chatId, System.currentTimeMillis()).apply() }
        // with read receipts off the server is not told
        if (!SettingsStore.value.privacy.readReceipts) return
        runCatching { Api.post("/v1/chats/$chatId/read") }
    }

    /**
     * Always sends "grace" true; "replay" is added only when requested.
     */
    suspend fun openSnap(chatId: String, msgId: String, replay: Boolean = false): Pair<ByteArray, String?> =
        Api.postBytes("/v1/snap/open", mapOf("chatId" to chatId, "msgId" to msgId).let{ if (replay) it + ("replay" to true) else it }.let{it + ("grace" to true)})
    /** Tells the chat that a snap was screenshotted: a "screenshot" notice through the messages endpoint (the
     *  client names no endpoint of its own for it). send kicks the chat. */
    suspend fun reportScreenshot(chatId: String) = send(chatId, "screenshot", "took a screenshot")
    suspend fun openDm(peerUid: String): String {
        val r = Api.post("/v1/chats/dm", mapOf("uid" to peerUid))
        // If the server omits an id, falls back to the locally derived DM id.
        return (Api.map(r, "chat") ?: Api.map(r))?.get("id") as? String ?: dmId(me(), peerUid)
    }
    suspend fun createGroup(name: String, members: List<String>): String {
        // Duplicate members are removed and the list is capped at 49. Returns "" when no id comes
        // back.
        val r = Api.post("/v1/chats/group", mapOf("name" to name.take(60), "members" to members.distinct().take(49)))
        return (Api.map(r, "chat") ?: Api.map(r))?.get("id") as? String ?: ""
    }

    /** When [me] last read the chat; channels also use the locally stored read time. */
    fun readAt(c: Chat, me: String): Long = when {
        // Takes the later of the server read time and the local one. Each defaults to 0.
        c.isChannel -> maxOf(c.reads[me] ?: 0L, runCatching { localReads().getLong(c.id, 0L) }.getOrDefault(0L))
        else -> c.reads[me] ?: 0L
    }

    /** Snap streak. The shield only heals a two-day miss in a DM. */
    fun streakAlive(c: Chat): Boolean {
        val s = c.streak ?: return false
        val today = s.today()
        // Example with today = 100: a group streak last extended on day 99 is alive, one from day
        // 98 is not.
        if (c.type == "group") return s.count > 0 && s.lastDay >= today - 1
        if (c.type != "dm") return false
        // A DM whose lastDay is 98 still lives when shieldReady(). Other chat types never have a
        // live streak.
        return s.count > 0 && (s.lastDay >= today - 1 || (s.lastDay == today - 2 && s.shieldReady()))
    }
    /** Alive, but not yet extended today. */
    fun streakEnding(c: Chat) = streakAlive(c) && c.streak!!.lastDay < c.streak.today()

    // ---- channels ----
    suspend fun channel(id: String): ChannelInfo? =
        ChannelInfo.of(Api.map(Api.get("/v1/channels/$id")))

    suspend fun channels(q: String): List<ChannelInfo> {
        // A blank query lists channels without a filter; otherwise the trimmed query is encoded.
        val p = if (q.isNotBlank()) "?q=${enc(q.trim())}" else ""
        return Api.items(Api.get("/v1/channels$p")).mapNotNull { ChannelInfo.of(it) }
    }

    suspend fun subscribe(chatId: String, on: Boolean): ChannelInfo? {
        // The join posts on = true to subscribe and false to leave; the returned channel is
        // re-parsed.
        val info = ChannelInfo.of(Api.map(Api.post("/v1/channels/$chatId/join", mapOf("on" to on))))
        Kicks.kick("chats"); Kicks.kick("chat:$chatId")
        return info
    }

    suspend fun createChannel(name: String, description: String): String {
        val r = Api.post("/v1/channels", mapOf("name" to name.trim().take(60), "description" to description.trim().take(500)))
        Kicks.kick("chats")
        // Returns "" when the response carries no id.
        return Api.map(r)?.get("id") as? String ?: ""
    }

    suspend fun deleteChannel(chatId: String) {
        Api.delete("/v1/channels/$chatId")
        Kicks.kick("chats")
    }

    // ids: the sorted pair, so both sides get the same DM id
    fun dmId(a: String, b: String) = listOf(a, b).sorted().joinToString("_")
}
