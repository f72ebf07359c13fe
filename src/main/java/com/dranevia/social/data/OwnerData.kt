/*
 * Reads and changes admin data over Api: site stats, daily growth, top posts, the audit log,
 * reports, user records, beta features and config. Loosely typed response maps become the data
 * classes here, with missing text fields set to empty strings and missing numbers set to zero.
 * Most reads are wrapped in runCatching and return empty results on failure, while writes let
 * exceptions reach the caller. The stats payload is cached in lastStats: stats() always refetches
 * it, and growth and topPosts reuse it, so calling stats first gives them fresh data. Changes to a
 * user kick "admin:<uid>" so the polled adminUser flow fetches that user again.
 */
package com.dranevia.social.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonObject

object OwnerData {

    /**
     * All fields default to zero, so stats() marks a failed fetch with -1 in every field to tell
     * it apart from a real count of zero.
     */
    data class Stats(
        val users: Long = 0, val newUsersToday: Long = 0, val postsToday: Long = 0,
        val uploadsToday: Long = 0, val openReports: Long = 0, val pendingVerifications: Long = 0,
    )

    data class AuditEntry(
        val id: String, val actorId: String, val action: String, val target: String,
        val details: Map<String, Any?>, val at: Long,
    )

    data class Report(
        val id: String, val reporterId: String, val kind: String, val targetId: String,
        val targetPath: String?, val reason: String, val details: String,
        val createdAt: Long, val copy: Map<String, Any?>?, val targetOwner: String?,
    )

    data class BetaAdmin(
        val features: List<BetaFeatureAdmin>, val developers: List<BetaPerson>,
    )

    data class BetaFeatureAdmin(
        val id: String, val app: String, val name: String, val description: String,
        val everyone: Boolean, val grants: List<BetaPerson>,
    )

    data class BetaPerson(
        val uid: String, val username: String, val name: String, val at: Long = 0L,
    )

    /**
     * Holds the last successful stats payload; it is only replaced by a non-null fetch, so a
     * failed refresh leaves the previous payload in place for growth and topPosts.
     */
    private var lastStats: JsonObject? = null

    /** The stats payload, reused from the last fetch unless [refresh] is set.
     *  Null when the fetch fails. */
    private suspend fun statsJson(refresh: Boolean): JsonObject? {
        // Even without refresh, the first call fetches because the cache starts null.
        if (!refresh) lastStats?.let { return it }
        val json = runCatching { Api.get("/v1/admin/stats") }.getOrNull()
        if (json != null) lastStats = json
        return json
    }

    /** Daily counts for the last [days] days, one point per day, zero where
     *  there is no data. The stats payload carries either plain counts or
     *  rows with a day and a count. */
    suspend fun growth(days: Int = 14): List<Pair<Long, Int>> {
        // For example, with days = 14 and epochDay() = 20000, start is 19987 and the range covers
        // 19987 through 20000 inclusive; a negative days makes takeLast throw.
        val start = epochDay() - (days - 1)
        val map = statsJson(false)
        val stats = map?.let { Api.map(it) }
        // Looks for growth at the top level first and then under a nested "stats" map; an empty or
        // missing list falls through to the row branch and yields all zeros.
        val growth = list(stats?.get("growth") ?: map?.let { Api.map(it, "stats") }?.get("growth"))
        if (growth.isNotEmpty() && growth.all { it is Number }) {
            // Plain counts: the last [days] values, aligned to the end of the range.
            val vals = growth.map { (it as Number).toInt() }.takeLast(days)
            return (0 until days).map { i ->
                val back = vals.getOrElse(i - (days - vals.size)) { 0 }
                ((start + i) to back)
            }
        } else {
            val byDay = growth.map { map(it) }.associate { row ->
                val d = long_(row["day"])
                // Values above 100_000 are passed through epochDay to get a day number, and
                // smaller ones are used as day numbers directly; if two rows map to the same day,
                // associate keeps the last one.
                val day = if (d > 100_000L) epochDay(d) else d
                day to long_(row["count"]).toInt()
            }
            return (0 until days).map { i -> (start + i) to (byDay[start + i] ?: 0) }
        }
    }

    /** Top posts from the cached stats payload. */
    suspend fun topPosts(days: Int = 7, limit: Int = 8): List<Post> {
        val map = statsJson(false)
        return if (map != null) {
            // take(limit) runs after mapNotNull, so entries that Post.of rejects do not count
            // toward the limit.
            Api.items(map, "topPosts").mapNotNull { Post.of(it) }.take(limit)
        } else {
            emptyList()
        }
    }

    suspend fun audit(limit: Long = 200L): List<AuditEntry> =
        runCatching {
            // A failed fetch or parse returns an empty list, which looks the same as an empty log.
            Api.items(Api.get("/v1/admin/audit")).map { a ->
                AuditEntry(
                    id = str(a["id"]).orEmpty(),
                    actorId = str(a["actorId"]).orEmpty(),
                    action = str(a["action"]).orEmpty(),
                    target = str(a["target"]).orEmpty(),
                    details = map(a["details"]),
                    at = ms(a["at"]),
                )
            }.take(limit.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt())
        }.getOrDefault(emptyList<AuditEntry>())

    suspend fun openReports(): List<Report> =
        runCatching {
            Api.items(Api.get("/v1/admin/reports"))
                .filter { (str(it["status"]) ?: "open") == "open" }
                .map { r ->
                    Report(
                        id = str(r["id"]).orEmpty(),
                        reporterId = str(r["reporterId"]).orEmpty(),
                        kind = str(r["kind"]).orEmpty(),
                        targetId = str(r["targetId"]).orEmpty(),
                        targetPath = str(r["targetPath"]),
                        reason = str(r["reason"]).orEmpty(),
                        details = str(r["details"]).orEmpty(),
                        createdAt = ms(r["createdAt"]),
                        copy = map(r["copy"]).takeIf { it.isNotEmpty() },
                        targetOwner = str(r["targetOwner"]),
                    )
                }
        }.getOrDefault(emptyList<Report>())

    suspend fun resolve(reports: List<Report>, status: String, action: String) {
        // Patches run one at a time without runCatching, so an exception stops the loop: earlier
        // reports stay updated and later ones are left as they were.
        for (r in reports)
            Api.patch(
                "/v1/admin/reports/${r.id}",
                mapOf(
                    "status" to status,
                    "action" to action,
                ),
            )
    }

    /** The uid that owns a report's target, looked up by the target's kind. */
    suspend fun ownerOf(report: Report): String? {
        // An explicit targetOwner on the report wins; otherwise a "user" report owns itself and
        // unknown kinds give null.
        report.targetOwner?.let { return it }
        return when (report.kind) {
            "community" -> Feeds.community(report.targetId)?.ownerId
            "post" -> Feeds.post(report.targetId, true)?.authorId
            "user" -> report.targetId
            else -> null
        }
    }

    suspend fun removeComment(commentPath: String, reason: String) {
        Api.patch(
            "/v1/comments/" + commentPath.substringAfterLast('/'),
            mapOf("removed" to true, "reason" to reason),
        )
    }

    suspend fun removeStory(storyId: String) {
        Api.delete("/v1/stories/$storyId")
    }

    suspend fun announce(title: String, body: String) {
        Api.post("/v1/admin/announce", mapOf("title" to title, "body" to body))
    }

    /** Polled admin record of one user, refreshed when "admin:<uid>" is kicked. */
    fun adminUser(uid: String): Flow<Map<String, Any?>?> =
        poll(20_000L, "admin:$uid") {
            runCatching { Api.map(Api.get("/v1/admin/users/$uid")) }.getOrNull()
        }

    /**
     * Both this and userFlow are built on adminUser, so a kick of "admin:<uid>" refreshes both.
     */
    fun roleFlow(uid: String): Flow<String?> = adminUser(uid).map { str(it?.get("role")) }

    fun userFlow(uid: String): Flow<UserProfile?> = adminUser(uid).map { it?.let { u -> UserProfile.of(u) } }

    suspend fun searchUsers(query: String): List<UserProfile> =
        runCatching {
            // Surrounding spaces and leading @ signs are removed before encoding, so "@ann "
            // searches for "ann".
            val path = "/v1/admin/users?q=" + enc(query.trim().trimStart('@'))
            Api.items(Api.get(path)).mapNotNull { UserProfile.of(it) }
        }.getOrDefault(emptyList<UserProfile>())

    suspend fun developers(): List<UserProfile> =
        runCatching {
            Api.items(Api.get("/v1/admin/dev")).mapNotNull { UserProfile.of(it) }
        }.getOrDefault(emptyList<UserProfile>())

    suspend fun cloakedIds(): Set<String> =
        runCatching {
            // Entries whose id is not a String are dropped.
            Api.items(Api.get("/v1/owner/cloak"), "cloaked").mapNotNull { it["id"] as? String }.toSet()
        }.getOrDefault(emptySet<String>())

    /**
     * People without a uid are dropped from both the grants and the developer list.
     */
    private fun betaAdmin(y: JsonObject): BetaAdmin = BetaAdmin(
        features = Api.items(y, "features").map { f ->
            BetaFeatureAdmin(
                id = str(f["id"]).orEmpty(),
                app = str(f["app"]).orEmpty(),
                name = str(f["name"]).orEmpty(),
                description = str(f["description"]).orEmpty(),
                everyone = bool(f["everyone"]),
                grants = list(f["grants"]).map { betaAdminPerson(map(it)) }.filter { it.uid.isNotEmpty() },
            )
        },
        developers = Api.items(y, "developers").map { betaAdminPerson(it) }.filter { it.uid.isNotEmpty() },
    )

    private fun betaAdminPerson(u: Map<String, Any?>) =
        BetaPerson(uid = str(u["uid"]).orEmpty(), username = str(u["username"]).orEmpty(), name = str(u["name"]).orEmpty(), at = ms(u["at"]))

    suspend fun betaAdmin(): BetaAdmin = betaAdmin(Api.get("/v1/admin/beta"))

    /** Saves the admin config without its blockedRegex entry, then reloads the
     *  session's config. */
    suspend fun saveConfig(config: Map<String, Any?>, by: String) {
        val payload = config.filterKeys { it != "blockedRegex" }
        Api.putJson("/v1/admin/config", payload)
        Session.loadConfig()
    }

    /** Adds the tag to, or removes it from, the hidden-tags config. */
    suspend fun setTagHidden(tag: String, hidden: Boolean, configuredList: List<String>) {
        // "#Art" becomes "art"; distinct keeps a tag from being added twice, and minus removes
        // every copy when unhiding.
        val slug = tag.lowercase().trimStart('#')
        val next = if (hidden) (configuredList + slug).distinct() else configuredList - slug
        saveConfig(mapOf("hiddenTags" to next), by = "hidden_tags")
    }

    fun blockedRegex(words: List<String>): String = ""

    suspend fun setPerms(uid: String, perms: Map<String, Any?>) {
        updateRole(
            uid, mapOf("perms" to perms), "set_perms",
            perms,
        )
    }

    suspend fun setRole(uid: String, role: String) {
        updateRole(
            uid, mapOf("role" to role), "set_role",
            mapOf("role" to role),
        )
    }

    /** Shadow limit: marks the account limited and takes away its
     *  canBeRecommended permission; lifting it restores the base value. */
    suspend fun shadowLimit(uid: String, on: Boolean, basePerms: Map<String, Any?>) {
        // toMutableMap makes a new map, so the caller's basePerms is not changed.
        val perms = basePerms.toMutableMap()
        if (on) perms["canBeRecommended"] = false else perms.remove("canBeRecommended")
        updateRole(
            uid,
            mapOf("perms" to perms, "shadowLimited" to on),
            if (on) "shadow_limit" else "shadow_unlimit",
        )
    }

    suspend fun setCloak(targetUid: String, on: Boolean) {
        Api.post("/v1/owner/cloak", mapOf("uid" to targetUid, "on" to on))
        // These run only after the post succeeds; they refresh the polled admin record and drop
        // the user from Feeds.
        Kicks.kick("admin:$targetUid")
        Feeds.forgetUser(targetUid)
    }

    suspend fun setBadge(uid: String, kind: String, on: Boolean) {
        when (kind) {
            // The dev badge has its own endpoint; other badges are patched on the user.
            "dev" -> Api.post("/v1/admin/dev/$uid", mapOf("on" to on))
            else -> Api.patch("/v1/admin/users/$uid", mapOf("badges" to mapOf(kind to on)))
        }
        Kicks.kick("admin:$uid")
        Feeds.forgetUser(uid)
    }

    suspend fun betaGrant(feature: String, uid: String, on: Boolean): BetaAdmin =
        betaAdmin(Api.post("/v1/admin/beta/grant", mapOf("feature" to feature, "uid" to uid, "on" to on)))

    suspend fun betaRelease(feature: String, admins: Boolean): BetaAdmin {
        // Beta.refresh runs only after a successful release; betaGrant does not call it.
        val out = betaAdmin(Api.post("/v1/admin/beta/release", mapOf("feature" to feature, "on" to admins)))
        Beta.refresh()
        return out
    }

    suspend fun stats(): Stats {
        // Forces a refetch; on failure every field is -1.
        val j = statsJson(true) ?: return Stats(-1, -1, -1, -1, -1, -1)
        // Counts may be nested under "stats" or sit at the top level, and newUsersToday also
        // accepts the "newToday" key.
        val st = Api.map(j, "stats") ?: Api.map(j) ?: emptyMap()
        return Stats(
            users = long_(st["users"]),
            newUsersToday = long_(st["newUsersToday"] ?: st["newToday"]),
            postsToday = long_(st["postsToday"]),
            uploadsToday = long_(st["uploadsToday"]),
            openReports = long_(st["openReports"]),
            pendingVerifications = long_(st["pendingVerifications"]),
        )
    }

    suspend fun suspend(uid: String, until: Long?) {
        // A null until clears suspendedUntil and lifts the suspension.
        val verb = if (until == null) "lift_suspension" else "suspend"
        updateRole(uid, mapOf("suspendedUntil" to until), verb)
    }

    suspend fun updateRole(uid: String, fields: Map<String, Any?>, logAction: String?, details: Map<String, Any?> = emptyMap()) {
        // The kick follows the patch, so a failed patch throws before the polled record is
        // refreshed.
        Api.patch("/v1/admin/users/$uid", fields)
        Kicks.kick("admin:$uid")
    }

    /** Whether the owner has cloaked [uid]. */
    suspend fun isCloaked(uid: String): Boolean = uid in cloakedIds()

    suspend fun setCloaked(uid: String, on: Boolean) = setCloak(uid, on)

    /** Drops every permission override of [uid]. */
    suspend fun resetPerms(uid: String) = setPerms(uid, emptyMap())

    /** One permission override on top of [role]'s current ones. */
    suspend fun setPerm(uid: String, role: Role, flag: String, value: Any) = setPerms(uid, role.perms + (flag to value))

    suspend fun setShadowLimited(uid: String, on: Boolean, role: Role) = shadowLimit(uid, on, role.perms)
}
