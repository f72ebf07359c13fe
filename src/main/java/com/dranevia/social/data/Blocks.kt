/*
 * Caches the signed-in user's block lists, reloaded from the server, and combines them with muted
 * users from settings to decide who is hidden.
 */
package com.dranevia.social.data

/**
 * Two-way block awareness: uids the current user has blocked, and uids that have blocked the
 * current user, both loaded from the server by [refresh].
 */
object Blocks {
    @Volatile var blocked: Set<String> = emptySet()
        private set
    /** uids that have blocked the current user. Kept separate from [blocked]. */
    @Volatile var blockedBy: Set<String> = emptySet()
        private set

    /** True when this person is blocked either way, or muted. */
    fun hidden(uid: String): Boolean =
        uid in blocked || uid in blockedBy || uid in SettingsStore.value.privacy.mutedUsers

    suspend fun refresh() {
        // With no signed-in uid there is nothing to load, so the sets stay as they are.
        if (Session.uid == null) return
        // Failures are swallowed; if one happens after blocked is assigned, blockedBy keeps its
        // older value.
        runCatching {
            val res = Api.get("/v1/me/blocks")
            blocked = Api.strings(res).toSet()
            blockedBy = Api.strings(res, "blockedBy").toSet()
        }
    }
}
