/*
 * Gives the dev and owner tools one suspend function per server endpoint, each a thin pass-through
 * to Api with the path, query and body built here. Reads that expect an object go through Api.map
 * and fall back to an empty map when that yields null, so callers can read keys without null
 * checks. List reads go through Api.items, and the rest return Api's raw result. Optional filters
 * are added only when non-null, and no state is kept between calls, so they may run in any order.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.Server

// Developer and owner endpoints used by the dev tools.
object DevApi {
    /**
     * Delegates to the shared data-layer enc, used here on ids and free text placed in paths and
     * query strings.
     */
    private fun enc(s: String) = com.dranevia.social.data.enc(s)

    /** Round-trip time of /v1/health in milliseconds. */
    suspend fun health(): Long {
        // The elapsed time covers the whole unauthenticated request; integer division truncates,
        // so 2,600,000 ns reports 2 ms.
        val t = System.nanoTime()
        Api.get("/v1/health", auth = false)
        return (System.nanoTime() - t) / 1_000_000
    }

    /**
     * Identifies this client to the server with the app name plus DevApp's version and build.
     */
    suspend fun hello() = Api.post("/v1/dev/hello", mapOf(
        "app" to "ripple", "version" to DevApp.version, "build" to DevApp.build))

    suspend fun status(): Map<String, Any?> = Api.map(Api.get("/v1/dev/status")) ?: emptyMap()

    suspend fun testNotification() = Api.post("/v1/dev/test-notification", mapOf("app" to "ripple"))

    /** PATCH /v1/dev/bugs/{id}. */
    suspend fun patchBug(id: String, body: Map<String, Any>) = Api.patch("/v1/dev/bugs/$id", body)

    /**
     * With status null the path is /v1/dev/bugs; with "open" it becomes /v1/dev/bugs?status=open.
     * The response is returned without unwrapping.
     */
    suspend fun bugs(status: String?): kotlinx.serialization.json.JsonObject =
        Api.get("/v1/dev/bugs" + (status?.let { "?status=$it" } ?: ""))

    suspend fun bug(id: String): Map<String, Any?> = Api.map(Api.get("/v1/dev/bugs/$id")) ?: emptyMap()

    /**
     * Only builds the screenshot address from Server.apiUrl; no request is made here.
     */
    fun bugShotUrl(id: String) = "${Server.apiUrl}/v1/dev/bugs/$id/shot"

    suspend fun postBug(body: Map<String, Any?>) = Api.post("/v1/dev/bugs", body)

    /** Files a Flare: the text, the phone (maker, model, API level), the screenshot (JPEG, base64) and, if [includeLogs], the Ship's log. */
    suspend fun flare(text: String, shot: ByteArray?, includeLogs: Boolean) = postBug(mapOf(
        "app" to "ripple", "version" to DevApp.version, "build" to DevApp.build, "text" to text,
        "device" to "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}", "android" to android.os.Build.VERSION.SDK_INT,
        "shot" to shot?.let { android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP) },
        "logs" to if (includeLogs) DevLog.dump() else null))

    // ── crashes ─────────────────────────────────────────────────
    /** `{groups: [{fp, app, message, count, last}]}`. */
    suspend fun crashes(app: String?, days: Int): Map<String, Any?> =
        Api.map(Api.get("/v1/dev/crashes?days=$days" + (app?.let { "&app=$it" } ?: ""))) ?: emptyMap()

    /** `{samples: [report, ...]}`, newest first. */
    suspend fun crashGroup(group: String): Map<String, Any?> = Api.map(Api.get("/v1/dev/crashes/$group")) ?: emptyMap()

    // ── owner endpoints ─────────────────────────────────────────
    suspend fun live(): Map<String, Any?> = Api.map(Api.get("/v1/owner/live")) ?: emptyMap()
    suspend fun ghost(): Map<String, Any?> = Api.map(Api.get("/v1/owner/ghost")) ?: emptyMap()
    /**
     * Sends {"on": on} as a JSON PUT and returns the server's reply as a map, or an empty map when
     * there is none.
     */
    suspend fun putGhost(on: Boolean) =
        Api.map(Api.putJson("/v1/owner/ghost", mapOf("on" to on))) ?: emptyMap()
    suspend fun switches(): Map<String, Any?> = Api.map(Api.get("/v1/owner/switches")) ?: emptyMap()
    suspend fun putSwitches(body: Map<String, Any?>) =
        Api.map(Api.putJson("/v1/owner/switches", body)) ?: emptyMap()
    suspend fun wheelhouse(): Map<String, Any?> = Api.map(Api.get("/v1/dev/wheelhouse")) ?: emptyMap()
    suspend fun me() = Api.get("/v1/me")

    /**
     * Both ids are encoded because they share one query string.
     */
    suspend fun spyglass(asUserId: String, targetUserId: String): Map<String, Any?> =
        Api.map(Api.get("/v1/owner/spyglass?as=${enc(asUserId)}&target=${enc(targetUserId)}")) ?: emptyMap()

    // ── betas and their changelogs ──────────────────────────────
    suspend fun shipyard(app: String?) =
        Api.get("/v1/dev/betas" + (app?.let { "?app=$it" } ?: ""))
    /**
     * Sends the patch as a POST body to the beta's path.
     */
    suspend fun patchBeta(id: String, patch: Map<String, Any?>) =
        Api.map(Api.post("/v1/dev/betas/${enc(id)}", patch)) ?: emptyMap()
    suspend fun devChangelog(betaId: String) =
        Api.items(Api.get("/v1/dev/betas/${enc(betaId)}/changelog"))
    suspend fun addChangelog(betaId: String, text: String) =
        Api.map(Api.post("/v1/dev/betas/${enc(betaId)}/changelog", mapOf("text" to text))) ?: emptyMap()
    suspend fun deleteChangelog(betaId: String, version: String) =
        Api.map(Api.delete("/v1/dev/betas/${enc(betaId)}/changelog/$version")) ?: emptyMap()
    suspend fun betaHistory(betaId: String) =
        Api.items(Api.get("/v1/dev/betas/${enc(betaId)}/history"))

    // ── the last 100 messages of a chat, oldest first ───────────
    suspend fun chatMessages(chatId: String) =
        Api.items(Api.get("/v1/chats/$chatId/messages?limit=100")).sortedBy { devNum(it["createdAt"]) }

    suspend fun searchUsers(query: String) =
        Api.items(Api.get("/v1/admin/users?q=${enc(query)}"))

    // ── soundings ───────────────────────────────────────────────
    suspend fun soundings(feature: String?) =
        Api.get("/v1/dev/soundings" + (feature?.let { "?feature=${enc(it)}" } ?: ""))
    suspend fun addSounding(feature: String, text: String) =
        Api.post("/v1/dev/soundings", mapOf("feature" to feature, "text" to text))
    suspend fun deleteSounding(id: String) = Api.delete("/v1/dev/soundings/$id")
}
