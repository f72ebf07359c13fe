/*
 * Wraps the HTTP calls behind reporting content and the moderator workspace, and turns server
 * replies into maps, lists or small result types. Reporters call reasons() to build the reason
 * picker, then send() to submit one report. Kinds are first rewritten into the catalogue's names
 * by canonical(), and that result picks the server reason list or a filtered built-in one. The
 * only shared state is the reasons cache, which stays in memory for the life of the process.
 * mediaBytes() skips the Api helpers and builds its own authorised request so it can return raw
 * bytes.
 */
package com.dranevia.social.ui.u4fixes.report

import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.Server
import com.dranevia.social.data.bool
import com.dranevia.social.data.list
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.IOException

object ReportApi {
    /** The reasons catalogue by kind, once fetched. */
    private var cache: Map<String, List<Reason>>? = null

    /**
     * The built-in reasons ladder, used when the server catalogue has nothing
     * for a kind.
     */
    private val FALLBACK: List<Pair<String, String>> = listOf(
        "spam" to "Spam or fake engagement",
        "harassment" to "Bullying or harassment",
        "hate" to "Hate speech or symbols",
        "violence" to "Violence or threats",
        "sexual" to "Nudity or sexual content",
        "child" to "Involves a minor",
        "self_harm" to "Self-harm or suicide",
        "scam" to "Scam or fraud",
        "false_info" to "False information",
        "impersonation" to "Pretending to be someone",
        "ip" to "Uses my work without permission",
        "broken" to "Doesn’t work or crashes",
        "other" to "Something else",
    )

    /** Reasons that only make sense on certain kinds. */
    private val ONLY = mapOf(
        "false_info" to setOf("post", "comment", "message", "story", "channel", "bulletin", "bulletin_comment"),
        "impersonation" to setOf("user", "channel", "community"),
        "ip" to setOf("post", "story", "channel", "bulletin", "game", "message"),
        "broken" to setOf("game"),
    )

    /** Reasons treated as urgent. */
    val urgent: Set<String> = setOf("violence", "child", "self_harm")

    /** What the server reported back after a send. */
    data class Sent(val message: String, val blocked: Boolean, val already: Boolean)

    /**
     * Returns an empty map when Api.map yields null, so callers never receive null.
     */
    suspend fun saveSettings(autoHideAt: Int, notifyReporters: Boolean) =
        Api.map(Api.putJson("/v1/mod/settings", mapOf("autoHideAt" to autoHideAt, "notifyReporters" to notifyReporters))) ?: mapOf()

    suspend fun seenWarnings() {
        // Any failure is swallowed, so marking warnings as seen never raises an error to the
        // caller.
        runCatching { Api.post("/v1/me/warnings/seen") }
    }

    /** The kind in the catalogue's grammar (app uses `question`/`snap`); unknown passes through. */
    fun canonical(kind: String): String = when (kind) {
        "question" -> "ask"
        "snap" -> "message"
        "short", "long", "deepdive", "video" -> "post"
        else -> kind
    }

    /** The reason ladder for this kind, from the server catalogue or the built-in fallback. */
    suspend fun reasons(kind: String): List<Reason> {
        // Lookups use the canonical kind, so for example "video" and "deepdive" both read the
        // "post" entry.
        val key = canonical(kind)
        // A cached entry returns at once with no network call.
        cache?.get(key)?.let { return it }
        // Any failure while fetching or parsing is swallowed, so the code below falls through to
        // the cache or the fallback list.
        runCatching {
            // The catalogue is read from the reply's "kinds" entry and keyed by kind.
            val kinds = Api.map(Api.get("/v1/reports/reasons", false), "kinds") ?: mapOf()
            val next = kinds.mapValues { (_, value) ->
                list(value).map { map(it) }.map { r ->
                    Reason(str(r["id"]) ?: "", str(r["label"]) ?: "")
                }
            }
            // The cache is replaced as a whole, and only after every kind has parsed. A server
            // catalogue without this key is still cached, so each later call for that kind fetches
            // again.
            cache = next
        }
        cache?.get(key)?.let { return it }
        // A reason missing from ONLY gives null, and null != false is true, so it is always kept.
        // A listed reason is kept only for its kinds. Example: "snap" becomes "message", which
        // keeps false_info and ip but drops impersonation and broken.
        return FALLBACK.filter { ONLY[it.first]?.contains(key) != false }.map { Reason(it.first, it.second) }
    }

    /** Sends one report and returns the server's answer. */
    suspend fun send(
        target: ReportTarget, reason: String, details: String,
        block: Boolean, notify: Boolean, app: String?,
    ): Sent {
        // If invoking the evidence callback throws, evidenceKey becomes null and the report is
        // still sent, just without that key.
        val evidenceKey = target.evidence?.let { runCatching { it.invoke() }.getOrNull() }
        // The same details text goes out under both "details" and "note". "app" is always
        // included, even when it is null.
        val body = mutableMapOf<String, Any?>(
            "kind" to target.kind,
            "targetId" to target.id,
            "reason" to reason,
            "details" to details,
            "note" to details,
            "block" to block,
            "notify" to notify,
            "app" to app,
        )
        // Owner, path and evidence keys are added only when present, so they are left out of the
        // body rather than sent as null.
        target.ownerId?.let { body["targetOwner"] = it }
        target.targetPath?.let { body["targetPath"] = it }
        if (evidenceKey != null) body["evidenceKey"] = evidenceKey
        val res = Api.map(Api.post("/v1/reports", body))
        // Each missing field in the reply gets a default: a generic thanks message, and whatever
        // bool() gives for an absent value.
        return Sent(
            message = str(res?.get("message")) ?: "Thanks — we got your report.",
            blocked = bool(res?.get("blocked")),
            already = bool(res?.get("already")),
        )
    }

    // ── the moderator workspace ──────────────────────────────────────────

    /** The case queue for one status, optionally by kind. */
    suspend fun queue(status: String, kind: String?) =
        Api.map(Api.get("/v1/mod/queue?status=$status" + (kind?.let { "&kind=$it" } ?: ""))) ?: mapOf()

    /** One case by id. */
    suspend fun case(id: String) = Api.map(Api.get("/v1/mod/cases/$id")) ?: mapOf()

    /** Takes a moderator action on one case. */
    suspend fun act(id: String, body: Map<String, Any?>) =
        Api.map(Api.post("/v1/mod/cases/$id/action", body)) ?: mapOf()

    /** The moderation settings. */
    suspend fun settings() = Api.map(Api.get("/v1/mod/settings")) ?: mapOf()

    /** The moderation audit trail, optionally for one case. */
    suspend fun audit(caseId: String? = null) =
        Api.items(Api.get("/v1/mod/audit" + (caseId?.let { "?case=$it" } ?: "")))

    /**
     * Evidence media bytes and their content type, fetched with the viewer's own token.
     * Throws [ApiException] with 410 when the file is gone, and with 0 when offline.
     */
    suspend fun mediaBytes(path: String): Pair<ByteArray, String?> = withContext(Dispatchers.IO) {
        // The path is added straight onto Server.apiUrl, and the Authorization header is set only
        // when a token exists.
        val req = Request.Builder().url(Server.apiUrl + path).apply {
            Api.token()?.let { header("Authorization", "Bearer $it") }
        }
        try {
            // use() closes the response whether the body is read or an exception is thrown.
            Api.http.newCall(req.build()).execute().use { res ->
                if (!res.isSuccessful)
                    // 410 gets its own message, and every other failing status has its code put
                    // into the text.
                    throw ApiException(res.code, if (res.code == 410) "That file is gone" else "Couldn’t load (${res.code})")
                // The content type is null when the server sends no content-type header.
                Pair(res.body!!.bytes(), res.header("content-type"))
            }
        } catch (e: IOException) {
            // An IOException from the call or from reading the body is reported as code 0 with an
            // offline message.
            throw ApiException(0, "You're offline. Check your connection and try again.")
        }
    }

    /** A human label for a target kind; unknown passes through. */
    fun label(kind: String): String = when (kind) {
        "community" -> "Pool"
        "user" -> "account"
        "bulletin" -> "Bulletin"
        "bulletin_comment" -> "comment"
        "long", "deepdive" -> "Deep Dive"
        "short" -> "Short"
        "snap" -> "snap"
        "ask" -> "question"
        else -> kind
    }

    /** The current user's own reports. */
    suspend fun mine() = Api.items(Api.get("/v1/reports/mine"))

    /** Reads the value under [k] as a Long. */
    fun Map<String, Any?>.n(k: String): Long = long(get(k))

    /** The current user's warnings. */
    suspend fun warnings(): Map<String, Any?> =
        Api.map(Api.get("/v1/me/warnings")) ?: mapOf()

    /** Fallback label for a reason id the catalogue didn't supply. */
    fun reasonLabel(id: String): String =
        FALLBACK.firstOrNull { it.first == id }?.second
            ?: id.replaceFirstChar { it.uppercase() }
}
