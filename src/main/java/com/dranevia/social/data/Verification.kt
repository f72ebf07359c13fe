/*
 * Stages a verification form, then submits it with a selfie key, and serves the admin side through
 * decision posts, badge revocation and a pending-request list. stage must run before attachSelfie.
 * The form is kept in memory and, when appPrefs is set, also stored under "verify_form" so
 * attachSelfie can decode it if the in-memory copy is gone. mine and pending poll their endpoints
 * every 30 seconds, and at once after a request is sent or decided.
 */
package com.dranevia.social.data

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.Serializable

/**
 * The verification flow: stage and submit a request, poll its status,
 * and the admin side of reviewing requests and revoking badges.
 */
object Verification {
    @Serializable data class Form(
        val category: String,
        val realName: String,
        val reason: String,
        val links: List<String>,
        val code: String,
    )

    // Keeps the form in memory and in prefs until the selfie is attached.
    fun stage(form: Form) {
        pendingForm = form

        appPrefs?.edit()
            ?.putString("verify_form", Api.json.encodeToString(Form.serializer(), form))
            ?.apply()
    }

    suspend fun attachSelfie(selfieKey: String) {
        // The in-memory form wins. Failing that, the stored copy is decoded, and with neither the
        // method returns without posting.
        val f = pendingForm ?: run {
            val raw = appPrefs?.getString("verify_form", null) ?: return
            Api.json.decodeFromString(Form.serializer(), raw)
        }
        Api.post("/v1/verification", mapOf(
            "category" to f.category, "realName" to f.realName,
            "reason" to f.reason, "links" to f.links,
            "code" to f.code, "selfieKey" to selfieKey,
        ))
        pendingForm = null
        appPrefs?.edit()?.remove("verify_form")?.apply()
        Kicks.kick("verification")
    }

    fun newCode(): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        // Six picks from a 32-character set give 32^6 = 1,073,741,824 possible codes.
        return (1..6).map { chars.random() }.joinToString("")
    }

    suspend fun decide(id: String, category: String, approved: Boolean, reason: String, needsInfo: Boolean = false) {
        // needsInfo overrides approved, so needsInfo=true with approved=true still sends
        // "needs_info".
        val decision = if (needsInfo) "needs_info" else if (approved) "approved" else "denied"
        Api.post("/v1/admin/verification/$id", mapOf(
            "decision" to decision, "reason" to reason, "category" to category,
        ))
        Kicks.kick("verification")
    }

    // Pending requests keyed by the user's uid, falling back to the request id.
    fun pending(): Flow<List<Pair<String, Map<String, Any?>>>> = poll(everyMs = 30_000, key = "verification") {
        Api.items(Api.get("/v1/admin/verification"))
            .mapNotNull { row -> (row["uid"].str() ?: row["id"].str())?.let { it to row } }
    }

    suspend fun revoke(userId: String, badge: String) {
        // Only the named badge is sent, set to false.
        Api.patch("/v1/admin/users/$userId", mapOf("badges" to mapOf(badge to false)))
    }

    // The staged form.
    private var pendingForm: Form? = null

    /**
     * Must be assigned before stage for the form to persist.
     */
    var appPrefs: SharedPreferences? = null

    // The caller's own request, or null while it has no status.
    fun mine(): Flow<Map<String, Any?>?> = poll(everyMs = 30_000, key = "verification") {
        val res = Api.get("/v1/verification")
        // Accepts the row either nested under "request" or at the top level.
        val row = Api.map(res, "request") ?: Api.map(res)
        row?.takeIf { it["status"] != null }
    }
}
