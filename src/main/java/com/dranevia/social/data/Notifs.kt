/*
 * Exposes follow requests and inbox notifications as flows that poll the server on fixed
 * intervals. items and system split the one inbox feed from fetch, which returns notifications
 * newest first. markAllRead sends the unread ids back to the server.
 */
package com.dranevia.social.data

import kotlinx.coroutines.flow.Flow

internal object Notifs {
    // Pending follow requests as (request id, sender snapshot) pairs, polled every minute.
    fun followRequests(): Flow<List<Pair<String, Snap>>> = poll(60_000, "requests") {
        val resp = Api.get("/v1/me/follow-requests")
        Api.items(resp).mapNotNull {
            // A request with no id falls back to the sender id. Entries with neither are dropped.
            val id = str(it["id"]) ?: str(it["from"]) ?: return@mapNotNull null
            id to Snap.of(it["fromSnap"] ?: it["user"] ?: it)
        }
    }

    // Inbox

    // Inbox notifications without the system ones.
    fun items(): Flow<List<Notif>> = poll(30_000, "notifs") { fetch().filter { !it.system } }

    // System notifications only, read from the same inbox feed.
    fun system(): Flow<List<Notif>> = poll(30_000, "notifs") { fetch().filter { it.system } }

    internal suspend fun fetch(): List<Notif> =
        Api.items(Api.getCached("/v1/notifications")).mapNotNull { Notif.of(it) }.sortedByDescending { it.createdAt }

    suspend fun markAllRead(items: List<Notif>) {
        val ids = items.filter { !it.read }.map { it.id }
        // An empty list sends no request, and any failure from the post is swallowed.
        if (ids.isEmpty()) return
        runCatching { Api.post("/v1/notifications/read", mapOf("ids" to ids)) }
    }

    // Sends user uid a system notice of the given type (staff only), shown in their inbox's Ripple tab.
    suspend fun system(uid: String, type: String, text: String, target: Map<String, Any> = emptyMap()) {
        Api.post("/v1/admin/users/$uid/notify", mapOf("type" to type, "text" to text, "target" to target))
    }
}
