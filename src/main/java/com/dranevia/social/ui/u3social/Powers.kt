/*
 * Keeps the signed-in user's power set and owner flag as Compose state, fetched by refresh and
 * cached per user id, while the other methods wrap admin endpoints. Until refresh succeeds, has
 * returns false and owner stays false.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dranevia.social.data.Api
import com.dranevia.social.data.Session

/** The signed-in user's U3-social power set. */
object Powers {
    /**
     * The uid the cached powers belong to; a different signed-in uid makes refresh fetch again.
     */
    private var loadedFor: String? = null

    /**
     * Backed by mutableStateOf, so composables reading it recompose when refresh replaces the set.
     */
    var mine: Set<String> by mutableStateOf(emptySet())
        private set
    var owner: Boolean by mutableStateOf(false)
        private set

    fun has(p: String): Boolean = p in mine

    /** Load the signed-in user's powers once per user unless forced. */
    suspend fun refresh(force: Boolean = false) {
        val uid = Session.uid
        // Signing out clears mine and loadedFor but leaves owner unchanged.
        if (uid == null) { mine = emptySet(); loadedFor = null; return }
        if (!force && loadedFor == uid) return
        // Users who are neither dev nor owner get an empty set with no network call, and are
        // marked loaded so only a forced refresh rechecks them.
        if (!Session.role.dev && !Session.isOwner()) {
            mine = emptySet(); owner = false; loadedFor = uid; return
        }
        // A failed or null response changes nothing and leaves loadedFor unset, so the next call
        // retries.
        runCatching { Api.map(Api.get("/v1/u3/powers/me")) }.getOrNull()?.let { r ->
            mine = (r["powers"] as? List<*>)?.filterIsInstance<String>()?.toSet() ?: emptySet()
            owner = r["owner"] == true
            loadedFor = uid
        }
    }

    /* ── Admin helpers ───── */

    /** Send an adjustment request. */
    suspend fun adjust(m: Map<String, Any>): Map<String, Any?> =
        Api.map(Api.post("/v1/u3/power/adjust", m)) ?: emptyMap()

    /** Reset a field of a target. */
    suspend fun reset(kind: String, id: String, field: String, reason: String) =
        Api.map(Api.post("/v1/u3/power/reset",
            mapOf("kind" to kind, "id" to id, "field" to field, "reason" to reason))) ?: emptyMap()
    suspend fun undo(id: String) = Api.post("/v1/u3/power/log/$id/undo", mapOf("reason" to "Undo"))

    /** Edit a comment's text, optionally marking it as edited. */
    suspend fun editComment(id: String, text: String, showEdited: Boolean, reason: String) =
        Api.map(Api.patch("/v1/u3/power/comments/$id",
            mapOf("text" to text, "showEdited" to showEdited, "reason" to reason))) ?: emptyMap()

    /** Fetch the current state of a target. */
    suspend fun target(kind: String, id: String): Map<String, Any?> =
        Api.map(Api.get("/v1/u3/power/target?kind=$kind&id=${java.net.URLEncoder.encode(id, "UTF-8")}")) ?: emptyMap()

    suspend fun log(q: String): List<Map<String, Any?>> {
        // For example, "  spam " becomes "&q=spam", and a blank query sends only limit=80.
        val query = if (q.isBlank()) "" else "&q=${java.net.URLEncoder.encode(q.trim(), "UTF-8")}"
        return Api.items(Api.get("/v1/u3/power/log?limit=80$query"))
    }
}
