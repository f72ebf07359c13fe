package com.dranevia.social.data

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Profile screen data, read from the API. List reads degrade to an empty list
 * on any failure. No persistence.
 */
object ProfileData {

    /** Follower join-times for the growth chart, sorted. Reads the followers list
     *  for a followedAt-ish field; entries without one are dropped, failure yields empty. */
    suspend fun followerTimes(uid: String): List<Long> = runCatching {
        // Any failure in the request, in Api.items or in mapping lands in runCatching and becomes
        // an empty list, so a failed read looks the same as having no followers.
        val o = Api.items(Api.get("/v1/users/$uid/followers"))
        o.map { m ->
            val v = m["followedAt"] ?: m["at"] ?: m["createdAt"]
            // The first non-null of followedAt, at and createdAt wins, so a row with only
            // createdAt still counts; whatever ms returns at or below zero is then dropped by the
            // filter.
            ms(v)
        }.filter { it > 0L }.sorted()
    }.getOrDefault(emptyList())

    /** Whether [uid] has any live story right now. */
    suspend fun hasActiveStory(uid: String): Boolean = runCatching {
        // A failure while loading story rings gives false, the same answer as having no live
        // story.
        Stories.rings().any { it.authorId == uid }
    }.getOrDefault(false)

    /** Pools owned by [uid], as communities; empty on failure. */
    suspend fun ownedPools(uid: String): List<Community> = runCatching {
        Api.items(Api.get("/v1/users/$uid/pools")).mapNotNull { Community.of(it) }
    }.getOrDefault(emptyList())

    /**
     * Each id is fetched in its own async call inside coroutineScope, and the results are awaited
     * in id order, so the output keeps the input order. Ids whose lookup returns null are skipped.
     * There is no runCatching here, so an exception from one fetch cancels the others and reaches
     * the caller.
     */
    suspend fun pools(ids: List<String>): List<Community> = coroutineScope {
        ids.map { async { Feeds.community(it) } }.mapNotNull { it.await() }
    }

    /** [uid]'s bell setting read off `rel.bell`, or "none" when absent. */
    suspend fun bell(uid: String): String =
        Feeds.user(uid, true)?.rel?.bell ?: "none"

    /**
     * A row from a moderation list endpoint: user id, timestamp and the raw fields.
     */
    data class Entry(val uid: String, val at: Long, val extra: Map<String, Any?>)

    /** Whether the current user moderates community [cid]. */
    suspend fun isMod(cid: String): Boolean =
        Feeds.community(cid)?.my?.mod ?: false

    /** Whether the current user is a member of community [cid]. */
    suspend fun isMember(cid: String): Boolean =
        Feeds.community(cid)?.my?.member ?: false

    /** Whether the current user has requested to join community [cid]. */
    suspend fun requestedJoin(cid: String): Boolean =
        Feeds.community(cid)?.my?.requested ?: false

    /**
     * Unlike the list reads, the write calls here have no runCatching, so request failures reach
     * the caller.
     */
    suspend fun updateCommunity(cid: String, body: Map<String, Any?>) {
        Api.patch("/v1/communities/$cid", body)
    }

    suspend fun requestJoin(cid: String) {
        Api.post("/v1/communities/$cid/join-requests")
    }

    /** Posts of [cid] for moderators, newest first (`.../posts?sort=new&mod=1`). */
    suspend fun queue(cid: String): List<Post> = runCatching {
        Api.items(Api.get("/v1/communities/$cid/posts?sort=new&mod=1"))
            .mapNotNull { Post.of(it) }
    }.getOrDefault(emptyList())

    /** Join requests of [cid] (`.../join-requests`). */
    suspend fun joinRequests(cid: String): List<Entry> = entries("/v1/communities/$cid/join-requests")
    suspend fun approveJoin(cid: String, uid: String) {
        // Approving posts to the same per-user path that denyJoin deletes.
        Api.post("/v1/communities/$cid/join-requests/$uid")
    }
    suspend fun denyJoin(cid: String, uid: String) {
        Api.delete("/v1/communities/$cid/join-requests/$uid")
    }
    suspend fun cancelJoinRequest(cid: String) {
        // Without a session uid there is no path to build, so this returns quietly and sends
        // nothing.
        val uid = Session.uid ?: return
        Api.delete("/v1/communities/$cid/join-requests/$uid")
    }

    /** Mod-log (`.../modlog`). */
    suspend fun modlog(cid: String): List<Entry> = entries("/v1/communities/$cid/modlog")

    /** Moderators of [cid] (`.../mods`). */
    suspend fun mods(cid: String): List<Entry> = entries("/v1/communities/$cid/mods")
    suspend fun addMod(cid: String, uid: String) {
        Api.post("/v1/communities/$cid/mods/$uid")
    }
    suspend fun removeMod(cid: String, uid: String) {
        // Uses the same per-user path that addMod posts to.
        Api.delete("/v1/communities/$cid/mods/$uid")
    }

    /** Bans of [cid] (`.../bans`). */
    suspend fun bans(cid: String): List<Entry> = entries("/v1/communities/$cid/bans")
    suspend fun unban(cid: String, uid: String) {
        Api.delete("/v1/communities/$cid/bans/$uid")
    }

    /**
     * Shared reader for the join-request, modlog, mods and bans lists. A failed read becomes an
     * empty list.
     */
    private suspend fun entries(path: String): List<Entry> = runCatching {
        Api.items(Api.get(path)).map {
            // The uid falls back from uid to id to an empty string. The time comes from at, else
            // createdAt. The whole raw row is kept as extra, so endpoint-specific fields stay
            // available.
            Entry(
                uid = str(it["uid"]) ?: str(it["id"]) ?: "",
                at = ms(it["at"] ?: it["createdAt"]),
                extra = it,
            )
        }
    }.getOrDefault(emptyList())
}
