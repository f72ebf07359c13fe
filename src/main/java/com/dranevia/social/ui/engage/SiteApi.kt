/*
 * Wraps the discussion-board, moderation and announcement endpoints as suspend calls on Api,
 * turning each response's items into DiscPost, DiscBan, DiscReport or SiteAnn values. Path
 * segments built from caller ids and usernames pass through enc. Write calls return nothing, and
 * only the reads and saveAnn hand back parsed data. The object keeps no state, so the calls can
 * run in any order.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.enc
import com.dranevia.social.data.list
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str

/** Server calls for site discussions, moderation and announcements. */
object SiteApi {

    /**
     * Returns one page of posts plus the next cursor from Api.cursor; a null cursor leaves the
     * cursor parameter off the query, sort is appended without enc, and items that DiscPost.of
     * rejects are dropped.
     */
    suspend fun board(board: String, sort: String, cursor: String?): Pair<List<DiscPost>, String?> {
        val c = if (cursor == null) "" else "&cursor=" + enc(cursor)
        val d = Api.get("/v1/site/discussions/" + enc(board) + "?sort=" + sort + c)
        return Api.items(d).mapNotNull { DiscPost.of(it) } to Api.cursor(d)
    }

    suspend fun bans(): List<DiscBan> =
        Api.items(Api.get("/v1/site/discussions/mod/bans")).map {
            // A missing reason becomes an empty string, while by stays nullable.
            DiscBan(DiscAuthor.of(map(it["user"])), long(it["until"]), str(it["reason"]) ?: "", str(it["by"]))
        }

    suspend fun ban(username: String, days: Int, reason: String, purge: Boolean) {
        Api.post("/v1/site/discussions/mod/bans", mapOf("username" to username, "days" to days, "reason" to reason, "purge" to purge))
    }

    suspend fun unban(username: String) {
        Api.delete("/v1/site/discussions/mod/bans/" + enc(username))
    }

    suspend fun mod(id: String, op: String) {
        Api.post("/v1/site/discussions/posts/" + enc(id) + "/mod", mapOf("action" to op))
    }

    suspend fun reports(): List<DiscReport> =
        Api.items(Api.get("/v1/site/discussions/mod/reports")).mapNotNull {
            // A report whose post does not parse is skipped entirely, not shown without a post.
            val post = DiscPost.of(map(it["post"])) ?: return@mapNotNull null
            // The individual reports collapse into one comma-separated string, e.g. reasons spam
            // by ann and other with no reporter give "spam (@ann), other".
            DiscReport(post, long(it["count"]),
                list(it["reports"]).joinToString(", ") { r -> reportLabel(map(r)) })
        }

    suspend fun decide(id: String, status: String) {
        Api.post("/v1/site/discussions/mod/reports/" + enc(id), mapOf("status" to status))
    }

    /** ripple site announcements: list / upsert / delete */
    suspend fun manage(): List<SiteAnn> =
        Api.items(Api.get("/v1/site/announcements/manage")).mapNotNull { SiteAnn.of(it) }

    suspend fun saveAnn(id: String?, body: Map<String, Any>): SiteAnn? {
        // A null id creates a new announcement with POST, and any other id patches that one.
        // Either way the response body is parsed, and null comes back if SiteAnn.of rejects it.
        val d = if (id == null) Api.post("/v1/site/announcements", body)
        else Api.patch("/v1/site/announcements/" + enc(id), body)
        return SiteAnn.of(Api.map(d))
    }

    suspend fun deleteAnn(id: String) {
        Api.delete("/v1/site/announcements/" + enc(id))
    }

    // The call forms the site moderation screens use.
    suspend fun createAnnouncement(body: Map<String, Any>) = saveAnn(null, body)
    suspend fun updateAnnouncement(id: String, body: Map<String, Any>) = saveAnn(id, body)
    suspend fun deleteAnnouncement(id: String) = deleteAnn(id)
    suspend fun dismissReports(postId: String) = decide(postId, "dismissed")
    suspend fun deletePost(id: String) = mod(id, "delete")
    suspend fun pin(post: DiscPost) = mod(post.id, if (post.pinned) "unpin" else "pin")
    suspend fun lock(post: DiscPost) = mod(post.id, if (post.locked) "unlock" else "lock")
    suspend fun delete(post: DiscPost) = mod(post.id, "delete")
    /** An appeal decision for a banned [username]. */
    suspend fun decideAppeal(username: String, status: String) {
        Api.post("/v1/site/discussions/mod/bans/" + enc(username) + "/appeal", mapOf("status" to status))
    }

    /**
     * The reason defaults to other, and the reporter is added in parentheses only when present.
     */
    private fun reportLabel(m: Map<String, Any?>): String {
        val reason = str(m["reason"]) ?: "other"
        val reporter = str(m["reporter"])?.let { " (@$it)" } ?: ""
        return "$reason$reporter"
    }
}
