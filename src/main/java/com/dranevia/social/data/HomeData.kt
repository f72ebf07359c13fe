/*
 * Serves home-screen data: user suggestions, a post's collections, polled comments and posts, mod
 * status and the joined-pool set. Polls are keyed strings that refresh functions kick by the same
 * key. Two in-memory caches cut requests: mod status is kept per community for the process
 * lifetime, and the joined set lasts 60 seconds or until invalidateJoined().
 */
package com.dranevia.social.data

object HomeData {
    private var joinedCache: Pair<Long, Set<String>>? = null
    // viewer-is-mod, memoized per community
    private val modCache = HashMap<String, Boolean>()

    suspend fun usersByPrefix(query: String, limit: Long = 6L): List<UserProfile> {
        // Text from the first '@' onward is dropped, so "Ann@x" searches for "ann".
        val name = query.lowercase().trim().substringBefore('@')
        if (name.isEmpty()) return emptyList()
        val hits = Feeds.search("@$name").users
        // Search hits are filtered again, so only username or lowercased display-name prefix
        // matches remain.
        return hits.filter {
            it.username.startsWith(name) || it.displayName.lowercase().startsWith(name)
        }.take(limit.toInt())
    }

    suspend fun savedIn(postId: String): List<String> {
        val p = Feeds.post(postId, refresh = true) ?: return emptyList()
        if (!p.my.saved) return emptyList()
        // A saved post in no collection reports "Saved".
        return p.my.collections.ifEmpty { listOf("Saved") }
    }

    // post comments, polled every 10s and shown oldest-first
    fun comments(postId: String) = poll(10_000, "comments:$postId") {
        val t = Api.getCached("/v1/posts/$postId/comments?sort=new")
        // Fetched newest-first, then re-sorted oldest-first; each comment's vote is stored for
        // Ops.
        Api.items(t).mapNotNull { Comment.of(it) }.sortedBy { it.createdAt }
            .onEach { Ops.rememberVote(it.id, it.myVote) }
    }

    /**
     * The key must match the one given to poll in comments().
     */
    fun refreshComments(postId: String) { Kicks.kick("comments:$postId") }

    suspend fun commentAuthorFollowsMe(userId: String) = Feeds.user(userId)?.rel?.followsMe == true

    suspend fun isCommunityMod(communityId: String?): Boolean {
        if (communityId == null) return false
        // A cached false also returns early, so a new mod role goes unseen until the process
        // restarts.
        modCache[communityId]?.let { return it }
        val mod = Feeds.community(communityId)?.my?.mod == true
        modCache[communityId] = mod
        return mod
    }
    suspend fun reposted(postId: String) = Feeds.cachedPost(postId)?.my?.reposted == true

    suspend fun joined(): Set<String> {
        // The cached set is reused for up to 60 seconds.
        joinedCache?.let { (t, v) -> if (System.currentTimeMillis() - t < 60_000) return v }
        val v = Feeds.joinedPools().toSet()
        joinedCache = System.currentTimeMillis() to v
        return v
    }

    fun invalidateJoined() { joinedCache = null }

    fun livePost(id: String) = poll(15_000, "post:$id") { Feeds.post(id, refresh = true) }

    suspend fun createCollection(name: String) {
        // The name is trimmed and cut to 40 characters before sending.
        Api.post("/v1/me/collections", mapOf("name" to name.trim().take(40)))
    }
}
