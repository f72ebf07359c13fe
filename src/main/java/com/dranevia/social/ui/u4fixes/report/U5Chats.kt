/*
 * Wraps the server's chat-history endpoints. Each change is posted through Api and then announced
 * with Kicks keys: "chat:<id>" for a single chat and "chats" for the chat list. Older message
 * pages are kept per chat in two state flows. loadOlder fills them, and olderFlow and moreFlow
 * expose one chat's slice. A one-time migrate step replays locally stored clear and hide
 * timestamps through clear and hide, and records completion in shared preferences.
 */
package com.dranevia.social.ui.u4fixes.report

import com.dranevia.social.data.Api
import com.dranevia.social.data.Kicks
import com.dranevia.social.data.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Chat history calls: clear and hide, older pages, history access and the
 * moderation view of chat cases.
 */
object U5Chats {
    const val PAGE = 300

    /**
     * The "at" key is sent only when a timestamp is given. Both the chat and the chat list are
     * kicked because clearing changes what each one shows.
     */
    suspend fun clear(chatId: String, at: Long? = null) {
        Api.post("/v1/chats/$chatId/clear", buildMap { if (at != null) put("at", at) })
        Kicks.kick("chat:$chatId")
        Kicks.kick("chats")
    }

    /**
     * Only the chat list is kicked, since hiding removes the chat from the list. With the default
     * clear = true, the server is also asked to clear it.
     */
    suspend fun hide(chatId: String, clear: Boolean = true, at: Long? = null) {
        Api.post("/v1/chats/$chatId/hide", buildMap {
            put("clear", clear)
            if (at != null) put("at", at)
        })
        Kicks.kick("chats")
    }

    /** One page of the chat's history. `before` <= 0 leaves out the cursor. */
    suspend fun history(chatId: String, before: Long): Map<String, Any?> =
        Api.map(Api.get("/v1/chats/$chatId/history?limit=50${if (before > 0) "&before=$before" else ""}"))
            ?: emptyMap()

    // Older pages per chat, and whether the server reports more of them.
    private val extra = MutableStateFlow<Map<String, List<Message>>>(emptyMap())
    private val more = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    /**
     * Re-emits on every change to any chat's pages. It emits an empty list until pages exist for
     * this chat.
     */
    fun olderFlow(chatId: String): Flow<List<Message>> = flow { extra.collect { emit(it[chatId].orEmpty()) } }
    /**
     * Emits null until loadOlder has finished once for this chat, which tells "unknown" apart from
     * "no more".
     */
    fun moreFlow(chatId: String): Flow<Boolean?> = flow { more.collect { emit(it[chatId]) } }

    /** Fetch one older page and merge it into the chat's cached pages. The
     *  server's `older` flag tells whether more pages remain. */
    suspend fun loadOlder(chatId: String, cursor: Long) {
        val body = Api.get("/v1/chats/$chatId/messages?limit=100&before=$cursor")
        val page = Api.items(body).mapNotNull { Message.of(it) }
        // New pages are appended and deduplicated by id, keeping the copy already cached, then
        // sorted newest first. For example, cached [m3, m2] plus page [m2, m1] gives [m3, m2, m1].
        extra.value = extra.value + (chatId to
            (extra.value[chatId].orEmpty() + page).distinctBy { it.id }.sortedByDescending { it.createdAt })
        // Comparing as a string accepts both a boolean true and the text "true". A missing flag
        // counts as false.
        more.value = more.value + (chatId to (body["older"]?.toString() == "true"))
    }

    // ── History access ──
    suspend fun grant(chatId: String, uid: String) {
        Api.post("/v1/chats/$chatId/history-access", mapOf("uid" to uid))
        Kicks.kick("chat:$chatId")
    }

    suspend fun revoke(chatId: String, uid: String) {
        Api.delete("/v1/chats/$chatId/history-access/$uid")
        Kicks.kick("chat:$chatId")
    }

    suspend fun access(chatId: String): List<Map<String, Any?>> =
        Api.items(Api.get("/v1/chats/$chatId/history-access"))

    suspend fun sharedWithMe(): List<Map<String, Any?>> =
        Api.items(Api.get("/v1/me/history-access"))

    suspend fun caseChat(caseId: String, context: Int): Map<String, Any?> =
        Api.map(Api.get("/v1/mod/cases/$caseId/chat?context=$context")) ?: emptyMap()

    suspend fun caseDelete(caseId: String, messageId: String, note: String): Map<String, Any?> =
        Api.map(Api.post(
            "/v1/mod/cases/$caseId/chat/delete",
            mapOf("messageId" to messageId, "note" to note),
        )) ?: emptyMap()

    suspend fun modDeletes(): Map<String, Any?> =
        Api.map(Api.get("/v1/mod/chat-deletes")) ?: emptyMap()

    suspend fun undoDelete(entryId: String) {
        Api.post("/v1/mod/chat-deletes/$entryId/undo")
    }
    // The names the chat-access screens call these by.
    suspend fun removeMessage(caseId: String, messageId: String) = caseDelete(caseId, messageId, "")
    suspend fun restoreMessage(entryId: String) = undoDelete(entryId)
    suspend fun grantAccess(chatId: String, uid: String) = grant(chatId, uid)
    suspend fun revokeAccess(chatId: String, uid: String) = revoke(chatId, uid)
    suspend fun loadEarlier(chatId: String, cursor: Long) = loadOlder(chatId, cursor)

    /** Searches users. Queries shorter than two characters and failed requests
     *  give an empty list. */
    suspend fun findPeople(query: String): List<Map<String, Any?>> {
        // Length is checked before the leading '@' is stripped, so "@a" passes and searches for
        // "a".
        if (query.trim().length < 2) return emptyList()
        return runCatching {
            val q = query.trim().trimStart('@')
            val res = Api.get("/v1/search?q=${java.net.URLEncoder.encode(q, "UTF-8")}")
            Api.items(res, "users")
        }.getOrDefault(emptyList())
    }

    /** Sends locally stored clear/hide timestamps to the server once. The
     *  `migrated` flag is set only when no entry failed other than with a 404. */
    suspend fun migrate(
        ctx: android.content.Context,
        fallbacks: Map<String, Pair<Number, Number>>,
    ) {
        val prefs = ctx.getSharedPreferences("u5_chat_state", android.content.Context.MODE_PRIVATE)
        if (prefs.getBoolean("migrated", false)) return
        var ok = true
        // The pair's first value is the clear timestamp and its second is the hide timestamp. A
        // value of zero or less skips that call.
        for ((cid, ts) in fallbacks) {
            val clear = ts.first.toLong()
            val hide = ts.second.toLong()
            try {
                if (clear > 0) clear(cid, clear)
                // clear = false keeps the hide from also clearing. The clear has already been sent
                // with its own timestamp.
                if (hide > 0) hide(cid, clear = false, at = hide)
            } catch (e: Throwable) {
                // Any failure other than a 404 leaves the flag unset so the migration runs again.
                if (e !is com.dranevia.social.data.ApiException || e.code != 404) ok = false
            }
        }
        // apply() writes asynchronously, so the flag may not be on disk yet when this returns.
        if (ok) prefs.edit().putBoolean("migrated", true).apply()
    }
}
