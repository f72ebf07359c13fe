/*
 * Maps the U2 engagement endpoints onto model objects: target state and adjustments, a paged audit
 * log with undo, alt-account reports and removal, operator pings, release advertising, the HQ
 * channel mute and picks. Every method builds a path or body, calls Api.get, post, putJson or
 * delete, and reads the reply with Api.map, items, cursor or strings. The str, long_, bool, list
 * and map helpers then read each key. The object holds no state, and no call order is required,
 * except that log pages are chained through the cursor each page returns.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.bool
import com.dranevia.social.data.enc
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.str

// ── Engage — network layer. Maps the U2 endpoints onto plain models.
// A key that comes back absent degrades to its zero value.

object EngageApi {

    const val HQ_ID = "undertow-hq"

    const val UPDATE_PAGE = "https://updates.example/"

    // ─── Engage — targets / log / alts / adjust ────────────────────────────

    /** One target's recorded state. */
    suspend fun target(kind: String, id: String): EngTarget =
        EngTarget.of(Api.map(Api.get("/v1/u2/engage/target?kind=$kind&id=${id.trim().enc()}")) ?: emptyMap())

    /** The log under a filter; `before` pages back. Returns the page and the next cursor. */
    suspend fun log(
        query: String, type: String?, kind: String?, from: Long, to: Long, before: Long,
    ): Pair<List<EngLog>, Long?> {
        // Only the filters that are set are added. Zero or negative from, to and before count as
        // unset. For example, query " cats ", type null, kind "post", from 0, to 0 and before 1700
        // give q=<encoded "cats">&kind=post&before=1700&limit=50. Only the query is trimmed and
        // encoded; type and kind are sent as given.
        val qs = buildList {
            if (query.isNotBlank()) add("q=${query.trim().enc()}")
            type?.let { add("type=$it") }
            kind?.let { add("kind=$it") }
            if (from > 0) add("from=$from")
            if (to > 0) add("to=$to")
            if (before > 0) add("before=$before")
            // Every request asks for 50 entries per page.
            add("limit=50")
        }.joinToString("&")
        val res = Api.get("/v1/u2/engage/log?$qs")
        // actor falls back to "owner" when absent, while undoOf and undoneBy stay null, so callers
        // can tell "no link" from an empty id. Non-string entries in accounts are dropped.
        val items = Api.items(res).map { m ->
            EngLog(
                id = m["id"].str().orEmpty(),
                batch = m["batch"].str().orEmpty(),
                at = m["at"].long_(),
                actor = m["actor"].str() ?: "owner",
                type = m["type"].str().orEmpty(),
                kind = m["kind"].str().orEmpty(),
                target = m["target"].str().orEmpty(),
                label = m["label"].str().orEmpty(),
                field = m["field"].str().orEmpty(),
                oldValue = m["oldValue"].long_(),
                newValue = m["newValue"].long_(),
                reason = m["reason"].str().orEmpty(),
                undoOf = m["undoOf"].str(),
                undoneBy = m["undoneBy"].str(),
                accounts = m["accounts"].list().mapNotNull { it.str() },
                undoable = m["undoable"].bool(),
            )
        }
        // The cursor comes back as a string. If it is absent or not numeric, toLongOrNull yields
        // null, which marks the last page. Otherwise the caller passes it back as before to fetch
        // the next page.
        return items to Api.cursor(res)?.toLongOrNull()
    }

    /** Alt candidates for one target. */
    suspend fun alts(kind: String, id: String): AltReport {
        // The id is trimmed and encoded, but kind is not. A null reply becomes an empty map,
        // giving an empty label, zero checked, no groups and an empty note.
        val j = Api.map(Api.get("/v1/u2/engage/alts?kind=$kind&id=${id.trim().enc()}")) ?: emptyMap()
        return AltReport(
            label = j["label"].str().orEmpty(),
            checked = j["checked"].long_(),
            groups = j["groups"].list().map { g ->
                val m = g.map()
                // Each group element is read through map(), and mapNotNull drops non-string
                // entries from reasons and remove.
                AltGroup(
                    reasons = m["reasons"].list().mapNotNull { it.str() },
                    keep = m["keep"].str().orEmpty(),
                    remove = m["remove"].list().mapNotNull { it.str() },
                    creatorInGroup = m["creatorInGroup"].bool(),
                    users = m["users"].list().map { u ->
                        val um = u.map()
                        // The per-user fields are read the same way; only engagement is filtered
                        // down to string entries.
                        AltUser(
                            id = um["id"].str().orEmpty(),
                            username = um["username"].str().orEmpty(),
                            name = um["name"].str().orEmpty(),
                            createdAt = um["createdAt"].long_(),
                            engagement = um["engagement"].list().mapNotNull { it.str() },
                            creator = um["creator"].bool(),
                        )
                    },
                )
            },
            note = j["signals"].map()["note"].str().orEmpty(),
        )
    }

    /** Sets [field] on one target by [value] or [delta]. */
    suspend fun adjust(
        kind: String, id: String, field: String, value: Long?, delta: Long?,
        reason: String, batch: String? = null,
    ): EngTarget = EngTarget.of(
        Api.map(
            Api.post(
                "/v1/u2/engage/adjust",
                buildMap<String, Any> {
                    put("kind", kind); put("id", id); put("field", field)
                    put("reason", reason)
                    // value and delta are each included only when non-null, so the caller picks an
                    // absolute set or a relative change by which one it passes.
                    if (value != null) put("value", value)
                    if (delta != null) put("delta", delta)
                    // An optional batch id is sent along with the adjustment; undoBatch reverses a
                    // batch by that id.
                    if (batch != null) put("batch", batch)
                },
            )
        ) ?: emptyMap()
    )

    /** Removes the given alt accounts; returns the removed count and the batch id. */
    suspend fun removeAlts(kind: String, id: String, uids: List<String>, reason: String): Pair<Long, String> {
        // A null reply becomes an empty map, so the result is 0 removed and an empty batch id.
        val j = Api.map(
            Api.post(
                "/v1/u2/engage/alts/remove",
                mapOf("kind" to kind, "id" to id, "uids" to uids, "reason" to reason),
            )
        ) ?: emptyMap()
        // The batch id returned here is the one undoBatch takes.
        return j["removed"].long_() to j["batch"].str().orEmpty()
    }

    /** Reverse one recorded action. */
    suspend fun undo(id: String) {
        // The response body is discarded; only the call itself matters.
        Api.post("/v1/u2/engage/log/$id/undo")
    }

    /** Reverse an entire batch. Returns the count. */
    suspend fun undoBatch(batch: String): Long =
        Api.map(Api.post("/v1/u2/engage/batch/$batch/undo"))?.get("undone").long_()

    // ─── Operator pings ────────────────────────────────────────────────────

    /** The body shared by preview / send / schedule — one audience, one shape. */
    private fun pingBody(app: String, audience: String, user: String, belowCode: Long): Map<String, Any> =
        buildMap {
            // app and audience are always sent. For example, audience "all" with user "bob" and
            // belowCode 0 yields only {app, audience}.
            put("app", app)
            put("audience", audience)
            // user is included, trimmed, only when audience is exactly "user".
            if (audience == "user") put("user", user.trim())
            // A belowCode of zero or less is omitted.
            if (belowCode > 0) put("belowCode", belowCode)
        }

    /** Reads one ping record; null when it has no id. */
    private fun pingOf(m: Map<String, Any?>?): EngPingInfo? {
        // A record with no id is treated as no record, which lets pings() drop it with mapNotNull.
        if (m == null) return null
        val id = m["id"].str() ?: return null
        return EngPingInfo(
            id = id,
            title = m["title"].str().orEmpty(),
            body = m["body"].str().orEmpty(),
            app = m["app"].str() ?: "both",
            audience = m["audience"].str() ?: "all",
            userId = m["userId"].str(),
            sendAt = m["sendAt"].long_(),
            status = m["status"].str().orEmpty(),
            reach = m["reach"].long_(),
            liveDelivered = m["liveDelivered"].long_(),
        )
    }

    /**
     * The preview reuses pingBody, so it counts the same audience that sendPing would target with
     * the same arguments.
     */
    suspend fun preview(app: String, audience: String, user: String, belowCode: Long): EngReach {
        val j = Api.map(Api.post("/v1/u2/pings/preview", pingBody(app, audience, user, belowCode))) ?: emptyMap()
        // Each speed entry is turned into a string, with a non-string value becoming "".
        return EngReach(
            reach = j["reach"].long_(),
            liveNow = j["liveNow"].long_(),
            unifiedPush = j["unifiedPush"].long_(),
            speed = j["speed"].map().mapValues { it.value.str().orEmpty() },
        )
    }

    /**
     * The title and body fields are added to the shared audience body; the two maps have no keys
     * in common.
     */
    suspend fun sendPing(
        title: String, body: String, app: String, audience: String, user: String,
        belowCode: Long, sendAt: Long?, link: String?,
    ): EngPingInfo? {
        val j = Api.map(
            Api.post(
                "/v1/u2/pings",
                pingBody(app, audience, user, belowCode) + buildMap<String, Any> {
                    put("title", title.trim())
                    put("body", body.trim())
                    // sendAt is omitted when null, and a null or blank link is omitted too.
                    if (sendAt != null) put("sendAt", sendAt)
                    if (!link.isNullOrBlank()) put("link", link.trim())
                },
            )
        )
        // Returns null when the reply is missing or has no id.
        return pingOf(j)
    }

    /**
     * Entries without an id are skipped.
     */
    suspend fun pings(): List<EngPingInfo> =
        Api.items(Api.get("/v1/u2/pings")).mapNotNull { pingOf(it) }

    /**
     * The reply is ignored.
     */
    suspend fun cancelPing(pingId: String) {
        Api.post("/v1/u2/pings/$pingId/cancel")
    }

    /**
     * app, vc and after go into the query string unencoded, and entries without an id are dropped.
     */
    suspend fun myPings(app: String, vc: Long, after: Long): List<EngPing> =
        Api.items(Api.get("/v1/u2/pings/mine?app=$app&vc=$vc&after=$after")).mapNotNull { m ->
            val id = m["id"].str() ?: return@mapNotNull null
            EngPing(
                id = id,
                title = m["title"].str().orEmpty(),
                body = m["body"].str().orEmpty(),
                link = m["link"].str(),
                at = m["at"].long_(),
            )
        }

    // ─── Install heartbeat / required updates ──────────────────────────────

    suspend fun hello(app: String, vc: Long, vn: String, install: String): EngLatest? = EngLatest.of(
        Api.map(
            Api.post(
                "/v1/u2/hello",
                mapOf("app" to app, "vc" to vc, "vn" to vn, "install" to install),
            )
        )?.get("latest").map()
    )

    /** The latest release of both apps. */
    suspend fun latest(): Map<String, EngLatest?> {
        // The false argument is passed through to Api.get unchanged.
        val j = Api.map(Api.get("/v1/u2/latest", false)) ?: emptyMap()
        // Both keys are always present. An app missing from the reply is built by EngLatest.of
        // from an empty map.
        return mapOf(
            "sonar" to EngLatest.of(j["sonar"].map()),
            "ripple" to EngLatest.of(j["ripple"].map()),
        )
    }

    /** Overwrites the advertised release for one app. A blank [url] falls back to [UPDATE_PAGE]. */
    suspend fun putLatest(app: String, code: Long, name: String, url: String, notes: String, required: Boolean) {
        // name and notes are trimmed before sending; url is also trimmed, and a blank url becomes
        // UPDATE_PAGE.
        Api.putJson(
            "/v1/u2/latest",
            mapOf(
                "app" to app, "code" to code, "name" to name.trim(),
                "url" to url.trim().ifBlank { UPDATE_PAGE },
                "notes" to notes.trim(), "required" to required,
            ),
        )
    }

    // ─── HQ channel ────────────────────────────────────────────────────────

    /** Whether the HQ channel exists, and whether it is muted. */
    suspend fun hq(): Pair<Boolean, Boolean> {
        // A null reply counts as no channel and not muted.
        val j = Api.map(Api.get("/v1/u2/hq")) ?: emptyMap()
        // The channel counts as existing when its map is non-empty.
        return j["channel"].map().isNotEmpty() to j["muted"].bool()
    }

    /** Returns the muted state the backend reports back. */
    suspend fun setHqMuted(muted: Boolean): Boolean =
        Api.map(Api.post("/v1/u2/hq", mapOf("muted" to muted)))?.get("muted").bool()

    // ─── Picks ─────────────────────────────────────────────────────────────

    suspend fun picks(): List<EngPick> = Api.items(Api.get("/v1/u2/picks")).map { m ->
        EngPick(
            id = m["id"].str().orEmpty(),
            kind = m["kind"].str().orEmpty(),
            target = m["target"].str().orEmpty(),
            surface = m["surface"].str().orEmpty(),
            until = m["until"].long_(),
            note = m["note"].str().orEmpty(),
            live = m["live"].bool(),
            label = m["label"].str().orEmpty(),
        )
    }

    /**
     * target and note are trimmed; surface and hours are sent as given.
     */
    suspend fun createPick(target: String, surface: String, hours: Int, note: String) {
        Api.post(
            "/v1/u2/picks",
            mapOf("target" to target.trim(), "surface" to surface, "hours" to hours, "note" to note.trim()),
        )
    }

    /**
     * Ends a pick with an HTTP DELETE on its id; nothing is returned.
     */
    suspend fun endPick(pickId: String) {
        Api.delete("/v1/u2/picks/$pickId")
    }

    /**
     * surface is sent unencoded, and the result is copied into a List with toList.
     */
    suspend fun activePicks(surface: String): List<String> =
        Api.strings(Api.get("/v1/u2/picks/active?surface=$surface", false)).toList()
}
