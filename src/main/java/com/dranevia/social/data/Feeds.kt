/*
 * Serves posts, user profiles, follow lists, tags and communities from the server, and hides posts
 * that the current user's moderation, block and mute settings exclude. Posts, profiles and the
 * follow list sit in time-stamped memory maps. Paged scopes keep their next cursor under a string
 * key, and a stored null marks the end. A seen-id set is loaded from shared preferences by init,
 * which must run before markSeen or resetSeen touch prefs. Almost every fetch runs inside
 * runCatching and yields an empty list or null on failure, while the ranking functions only
 * reorder lists already fetched. Sort and TopWindow map to their lowercase API strings through
 * the api extensions at the end.
 */
package com.dranevia.social.data

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonObject
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.pow

/**
 * Source of truth for posts. Has a memory cache (1 min for posts, 5 min for
 * user profiles, 2 min for following) and a persisted seen-set (up to 2000 post ids,
 * survives app restarts).
 */
object Feeds {

    /**
     * Base unit for cache ages: posts last 60,000 ms, profiles 300,000 ms and the follow list
     * 120,000 ms.
     */
    private const val FRESH_MS = 60_000L
    /**
     * Three states per scope key: absent means no page fetched yet, present with a value is the
     * next cursor, and present with null means the scope is exhausted. Keys look like "following",
     * "rec:<key>" or "user:<uid>:<kind>".
     */
    private val cursors = HashMap<String, String?>()
    /**
     * Maps a post id to a pair of the time it was stored and the post; only post() checks that
     * age, and cachedPost accepts any age.
     */
    private val postCache = HashMap<String, Pair<Long, Post>>()
    private val userCache = HashMap<String, Pair<Long, UserProfile>>()
    /**
     * Null until first fetched and again after invalidateFollowing.
     */
    private var followingCache: Pair<Long, List<String>>? = null

    private const val CACHE_POST_MS = FRESH_MS
    private const val CACHE_USER_MS = FRESH_MS * 5
    private const val CACHE_FOLLOWING_MS = FRESH_MS * 2
    /** Fetches one page of a scope. The first page goes through the cache, later pages
        (with a cursor) don't. Returns an empty list once the scope has no more pages. */
    private suspend fun page(cacheKey: String, path: String, first: Boolean): List<Post> {
        // A first page clears the scope's cursor so an earlier end marker can't short-circuit the
        // new session.
        if (first) cursors.remove(cacheKey)
        // The scope was already read to its end, so no request is made.
        if (cursors.containsKey(cacheKey) && cursors[cacheKey] == null) return emptyList()
        val cur = cursors[cacheKey]
        val url = path + (if ('?' in path) "&" else "?") +
            (if (cur != null) "cursor=" + enc(cur) else "")
        // Cursor pages use Api.get, while first pages use Api.getCached with the dangling
        // separator trimmed off.
        val resp = if (cur != null) Api.get(url) else Api.getCached(url.trimEnd('?', '&'))
        cursors[cacheKey] = Api.cursor(resp)
        // posts() caches every parsed post, hidden ones included, before this filter runs.
        return posts(resp).filter { visible(it) }
    }


    /**
     * Insertion order makes first() the oldest id, which lets markSeen evict oldest-first.
     */
    private val seen = LinkedHashSet<String>()
    /**
     * markSeen and resetSeen throw UninitializedPropertyAccessException if init has not run.
     */
    private lateinit var prefs: SharedPreferences

    /** Load the persisted seen ids from disk. */
    fun init(ctx: Context) {
        prefs = ctx.getSharedPreferences("seen", Context.MODE_PRIVATE)
        // Ids are stored comma-joined; blank pieces are dropped, so an empty string yields no ids.
        prefs.getString("ids", "")!!.split(',').filter { it.isNotBlank() }
            .forEach { seen.add(it) }
    }

    /** Remember that this post was shown. Keeps memory capped, saves to disk every 10th size. */
    fun markSeen(id: String) {
        // Removing then re-adding moves an id that was already present to the newest end.
        seen.remove(id); seen.add(id)
        // Evicts the oldest ids until at most 2000 remain.
        while (seen.size > 2000) seen.remove(seen.first())
        // Writes only when the size is a multiple of ten; once the cap of 2000 is reached, every
        // call writes. Ids added since the last write live only in memory.
        if (seen.size % 10 == 0) prefs.edit().putString("ids", seen.joinToString(",")).apply()
    }

    /** Forget all seen posts and paging cursors. */
    fun resetSeen() {
        seen.clear()
        // Cursors are cleared too, so every paged scope starts again from its first page.
        cursors.clear()
        prefs.edit().remove("ids").apply()
    }

    /** Drop the paging cursors of a scope, including its recommendation scope. */
    fun resetSession(key: String) {
        // Matches by prefix: resetSession("following") drops "following" and any key starting with
        // "rec:following".
        cursors.keys.filter { it.startsWith(key) || it.startsWith("rec:$key") }
            .forEach { cursors.remove(it) }
    }

    /**
     * Reads the array under key, drops entries Post.of rejects, and caches the rest.
     */
    private fun posts(resp: JsonObject, key: String = "items"): List<Post> {
        val list = Api.items(resp, key).mapNotNull { Post.of(it) }
        list.forEach { cache(it) }
        return list
    }

    /** Keep a post (and its original) in memory. */
    fun cache(p: Post) {
        // The post and its original are both stamped with the current time, so each can be served
        // by post() for 60 s.
        postCache[p.id] = Pair(System.currentTimeMillis(), p)
        p.original?.let { postCache[it.id] = Pair(System.currentTimeMillis(), it) }
    }

    /** A post from memory if we have it, else fetched. */
    suspend fun cachedPost(id: String): Post? = postCache[id]?.second ?: post(id)

    /**
     * A removed post stays visible only to its author or a moderator. Muted tags come from both
     * the privacy settings and Interests. Muted words match case-insensitively as substrings of
     * text, title and body, and blank words are ignored, so "Cat" hides a title "cats".
     */
    fun visible(p: Post): Boolean {
        if (p.removed && p.authorId != Session.uid && !Session.isMod) return false
        if (Blocks.hidden(p.authorId)) return false
        val privacy = SettingsStore.value.privacy
        val mutedTags = privacy.mutedTags
        if (p.tags.any { it in mutedTags || it in Interests.muted.value }) return false
        val words = privacy.mutedWords
        if (words.isNotEmpty()) {
            val text = "${p.text} ${p.title} ${p.body}".lowercase()
            if (words.any { it.isNotBlank() && text.contains(it.lowercase()) }) return false
        }
        return true
    }

    // MARK: - Feeds

    /** Top-level posts of the following feed. Paged. */
    suspend fun followingFeed(cursor: Long? = null, limit: Int = 25): List<Post> {
        // A null cursor restarts the scope at its first page, and any other value continues from
        // the stored scope cursor. Replies are dropped, leaving only top-level posts.
        val list = runCatching { page("following", "/v1/feed/following", cursor == null) }
            .getOrElse { emptyList() }.filter { it.replyTo == null }
        return list
    }

    /**
     * Not paged and fetched with Api.get on every call.
     */
    suspend fun replies(postId: String): List<Post> = runCatching {
        posts(Api.get("/v1/posts/$postId/replies"))
    }.getOrElse { emptyList() }.filter { visible(it) }

    /** Posts from pools, sorted by the server. */
    suspend fun poolsFeed(sort: Sort, window: TopWindow = TopWindow.Day): List<Post> = runCatching {
        // One cached request with no paging; failures give an empty list.
        posts(Api.getCached("/v1/feed/pools?sort=${sort.api}&window=${window.api}"))
    }.getOrElse { emptyList() }.filter { visible(it) }

    /** IDs the user follows (memory cache). `refresh = true` pulls them again. */
    suspend fun following(refresh: Boolean = false): List<String> {
        // Without a signed-in uid, no request is made.
        if (Session.uid == null) return emptyList()
        val cached = followingCache
        // The stored list is reused for 2 minutes unless refresh is set.
        if (cached != null && !refresh && System.currentTimeMillis() - cached.first < CACHE_FOLLOWING_MS) {
            return cached.second
        }
        val result = runCatching {
            val resp = Api.getCached("/v1/me/following")
            Api.strings(resp)
        }.getOrElse { return followingCache?.second ?: emptyList() }
        followingCache = Pair(System.currentTimeMillis(), result)
        return result
    }

    /** Clear the "following" cache. */
    fun invalidateFollowing() {
        followingCache = null
    }

    /** Is `uid` someone the current user follows? */
    suspend fun isFollowing(uid: String): Boolean = user(uid, true)?.rel?.following ?: false

    /** Does the current user have a pending follow request to `uid`? */
    suspend fun requested(uid: String): Boolean = user(uid, true)?.rel?.requested ?: false

    /**
     * The community id is URL-encoded into the path.
     */
    suspend fun communityPosts(cid: String, sort: Sort, window: TopWindow = TopWindow.Day, refresh: Boolean): List<Post> =
        runCatching {
            posts(Api.getCached("/v1/communities/${enc(cid)}/posts?sort=${sort.api}&window=${window.api}"))
        }.getOrElse { emptyList() }.filter { visible(it) }

    /** For-you feed: with `shorts` only short posts, otherwise shorts follow the home setting. Paged. */
    suspend fun recommend(key: String, shorts: Boolean, limit: Int = 20): List<Post> {
        // Always passes first = false, so each call continues the "rec:" scope until resetSession
        // or resetSeen clears it, and returns empty once it is exhausted. With shorts only short
        // posts are kept; otherwise short posts are kept only when shortsInHome is on. A failed
        // fetch throws, so callers can tell it from the end of the feed.
        val list = page("rec:$key", "/v1/feed/foryou?shorts=${if (shorts) 1 else 0}", false)
        return list.filter { p ->
            if (shorts) p.isShort
            else !(p.isShort && !SettingsStore.value.content.shortsInHome)
        }
    }

    /** Drop a post from the cache. */
    fun forget(id: String) {
        // The next post() or cachedPost call for this id fetches again.
        postCache.remove(id)
    }

    /** Drop a user profile from the cache. */
    fun forgetUser(uid: String) {
        userCache.remove(uid)
    }

    suspend fun post(id: String, refresh: Boolean = false): Post? {
        // A cached post younger than 60,000 ms is returned without a request.
        if (!refresh) postCache[id]?.let { (t, p) -> if (System.currentTimeMillis() - t < CACHE_POST_MS) return p }
        val p = runCatching {
            // Accepts the post nested under "post" or as the top-level map.
            val resp = Api.getCached("/v1/posts/$id"); Post.of(Api.map(resp, "post") ?: Api.map(resp))
        }.getOrNull()
        // Failed fetches are not cached, so the next call retries.
        if (p != null) {
            cache(p)
        }
        return p
    }

    // MARK: - Lightweight fetches

    suspend fun profilePosts(uid: String, kind: String, cursor: Long? = null): List<Post> =
        runCatching { page("user:$uid:$kind", "/v1/users/$uid/posts?kind=$kind", cursor == null) }.getOrElse { emptyList() }

    suspend fun saved(collection: String? = null): List<Post> = runCatching {
        // Without a collection, no query string is added.
        val qs = collection?.let { "?collection=" + enc(it) } ?: ""
        posts(Api.getCached("/v1/me/saved$qs"))
    }.getOrElse { emptyList() }
    /**
     * These lists are cached through posts() like any feed.
     */
    suspend fun liked(): List<Post> = runCatching { posts(Api.getCached("/v1/me/likes")) }.getOrElse { emptyList() }
    suspend fun disliked(): List<Post> = runCatching { posts(Api.getCached("/v1/me/dislikes")) }.getOrElse { emptyList() }
    suspend fun history(): List<Post> = runCatching { posts(Api.getCached("/v1/me/history")) }.getOrElse { emptyList() }

    /** The user's custom Saved COLLECTIONS (the default "Saved"/"Watch later"
        always lead the list). */
    suspend fun collections(): List<String> {
        // Accepts either a plain string list or objects carrying a "name".
        val custom = runCatching {
            val r = Api.getCached("/v1/me/collections")
            Api.strings(r).ifEmpty {
                Api.items(r).mapNotNull { str(it["name"]) }
            }
        }.getOrElse { emptyList() }
        // Defaults always lead, and distinct removes a custom name that repeats one: ["Saved",
        // "Trips"] gives ["Saved", "Watch later", "Trips"].
        return (listOf("Saved", "Watch later") + custom).distinct()
    }
    suspend fun tagPosts(tag: String, sort: Sort): List<Post> = runCatching {
        // The tag is normalized, so "#Cats" is requested as "cats".
        posts(Api.getCached("/v1/tags/${enc(tag.lowercase().trimStart('#'))}/posts?sort=${sort.api}"))
    }.getOrElse { emptyList() }.filter { visible(it) }
    suspend fun relatedTags(seed: List<String>): List<String> = emptyList()

    /** Popular tags, useful as interest ideas. */
    suspend fun popularTags(limit: Int = 30): List<String> = runCatching {
        val resp = Api.getCached("/v1/tags/popular")
        // Accepts plain strings or objects with a "tag", and the limit applies to whichever form
        // was found.
        Api.strings(resp).ifEmpty {
            Api.items(resp).mapNotNull { str(it["tag"]) }
        }.take(limit)
    }.getOrElse { emptyList() }
    suspend fun featured(): List<Post> = runCatching { posts(Api.getCached("/v1/featured")) }.getOrElse { emptyList() }

    // MARK: - Ranking (sort the already-fetched page)

    /** How "alive" a post is: recency vs activity. */
    fun hot(p: Post): Double {
        val score = p.counts.score.toDouble()
        // The score's order of magnitude: 100 gives 2, -100 gives -2, and anything with magnitude
        // under 1 gives 0.
        val order = log10(maxOf(abs(score), 1.0))
        val signed = when { score > 0 -> order; score < 0 -> -order; else -> 0.0 }
        val seconds = p.createdAt / 1000.0
        // Every 45,000 s of newer creation time adds 1, which equals a tenfold score. A post 12.5
        // hours newer with score 10 ties an older one with score 100.
        return seconds / 45_000.0 + signed
    }

    /** Rising: activity per hour since posting (at least a quarter hour). */
    fun rising(p: Post): Double {
        val age = (System.currentTimeMillis() - p.createdAt) / 3_600_000.0
        // A floor of a quarter hour keeps brand-new or future-dated posts from dividing by a tiny
        // or negative age.
        val hours = if (age < 0.25) 0.25 else age
        // Score 10, 5 comments and 500 views after 2 hours gives (10 + 10 + 10) / 2 = 15.
        return (p.counts.score + 2.0 * p.counts.comments + 0.02 * p.counts.views) / hours
    }

    /** Controversial: many reactions on both sides, near the ideal 50/50. */
    fun controversy(p: Post): Double {
        val u = p.counts.up.toDouble(); val d = p.counts.down.toDouble()
        // A post with no votes on one side scores 0.
        if (u <= 0.0 || d <= 0.0) return 0.0
        // Total votes raised to the balance ratio: 50 up and 50 down gives 100^1 = 100, while 90
        // up and 10 down gives 100^(1/9) ≈ 1.67.
        return (u + d).pow(if (u > d) d / u else u / d)
    }

    /** Engagement: weighted reactions and views, on a log scale. */
    fun engagement(p: Post): Double {
        val eng = 1.0 + p.counts.up + 2.0 * p.counts.comments + 3.0 * p.counts.shares +
            3.0 * p.counts.saves + 2.0 * p.counts.reposts
        // 10 up, 5 comments and 200 views give eng = 21 and net = 31, so ln is about 3.43;
        // downvotes subtract 1.5 each.
        val net = eng + 0.05 * p.counts.views - 1.5 * p.counts.down
        val log = ln(net)
        // A net below 1 has a negative log and is clamped to 0, so net 0.5 gives 0.
        return if (log < 0 || log.isNaN()) 0.0 else log
    }

    fun sort(list: List<Post>, sort: Sort, window: TopWindow = TopWindow.Day): List<Post> = when (sort) {
        Sort.New         -> list.sortedWith(SortByCreatedAt())
        Sort.Hot         -> list.sortedWith(SortByHot())
        // Top keeps posts created within window.hours (times 3,600,000 ms) of now, or all posts
        // for TopWindow.All, and ranks them by raw score.
        Sort.Top         -> list.filter { window == TopWindow.All || it.createdAt >= System.currentTimeMillis() - window.hours * 3_600_000L }.sortedWith(SortByScore())
        // Rising only considers posts from the last 86,400,000 ms (24 hours).
        Sort.Rising      -> list.filter { it.createdAt > System.currentTimeMillis() - 86_400_000L }.sortedWith(SortByRising())
        Sort.Controversial -> list.sortedWith(SortByControversy())
    }

    // MARK: - User profile & channels

    suspend fun user(uid: String, refresh: Boolean = false): UserProfile? {
        // A cached profile younger than 300,000 ms is returned without a request.
        if (!refresh) userCache[uid]?.let { (t, p) -> if (System.currentTimeMillis() - t < CACHE_USER_MS) return p }
        val p = runCatching {
            val resp = Api.getCached("/v1/users/$uid")
            UserProfile.of(Api.map(resp, "user") ?: Api.map(resp))
        }.getOrNull()
        // Only successful fetches are cached, so failures retry.
        if (p != null) userCache[uid] = Pair(System.currentTimeMillis(), p)
        return p
    }

    /** Find a user by handle (with or without a leading @). */
    suspend fun userByName(name: String): UserProfile? {
        val p = runCatching {
            // The handle is normalized, so "@Alice" is requested as "alice".
            val resp = Api.getCached("/v1/u/" + enc(name.lowercase().trimStart('@')))
            UserProfile.of(Api.map(resp, "user") ?: Api.map(resp))
        }.getOrNull()
        // Cached under the returned uid, so a later user(uid) call can hit it.
        if (p != null) userCache[p.uid] = Pair(System.currentTimeMillis(), p)
        return p
    }

    // MARK: - Polling (near-live)

    fun userFlow(uid: String, intervalMs: Long = 30_000): Flow<UserProfile?> =
        poll(intervalMs) { user(uid, refresh = true) }

    // MARK: - Connections / relationships

    suspend fun followList(uid: String, followers: Boolean): List<UserProfile> = runCatching {
        // Uncached request for either the followers or the following list of uid.
        val r = Api.get("/v1/users/$uid/${if (followers) "followers" else "following"}")
        Api.items(r).mapNotNull { UserProfile.of(it) }
    }.getOrElse { emptyList() }

    suspend fun mutuals(uid: String): List<UserProfile> = runCatching {
        val r = Api.get("/v1/users/$uid/mutuals")
        Api.items(r).mapNotNull { UserProfile.of(it) }
    }.getOrElse { emptyList() }

    suspend fun joinedPools(): List<String> = runCatching {
        Api.strings(Api.getCached("/v1/me/pools"))
    }.getOrElse { emptyList() }

    // MARK: - Search & discovery

    data class SearchResults(
        val users: List<UserProfile>,
        val tags: List<String>,
        val pools: List<Community>,
        val posts: List<Post>
    )

    suspend fun search(query: String): SearchResults {
        /**
         * A blank or whitespace-only query returns empty results without a request.
         */
        val q = query.trim()
        if (q.isEmpty()) return SearchResults(emptyList(), emptyList(), emptyList(), emptyList())
        return runCatching {
            val resp = Api.get("/v1/search?q=${enc(q)}")
            // Users who are deactivated or blocked are dropped, tags accept either strings or
            // objects with "tag", and posts are cached then filtered by visibility.
            SearchResults(
                users = Api.items(resp, "users").mapNotNull { UserProfile.of(it) }
                    .filter { !it.deactivated && !Blocks.hidden(it.uid) },
                tags = Api.strings(resp, "tags").ifEmpty { Api.items(resp, "tags").mapNotNull { i -> str(i["tag"]) } },
                pools = Api.items(resp, "pools").mapNotNull { Community.of(it) },
                posts = posts(resp, "posts").filter { visible(it) }
            )
        }.getOrElse { SearchResults(emptyList(), emptyList(), emptyList(), emptyList()) }
    }

    suspend fun trendingTags(limit: Int = 20): List<Pair<String, Long>> = runCatching {
        val resp = Api.getCached("/v1/trending")
        // Pairs each tag with its "today" count, skipping entries without a tag, then takes the
        // limit.
        Api.items(resp).mapNotNull { i -> str(i["tag"])?.let { it to long(i["today"]) } }.take(limit)
    }.getOrElse { emptyList() }

    data class TagInfo(val tag: String, val total: Long, val today: Long)
    suspend fun tagInfo(tag: String): TagInfo? = runCatching {
        val resp = Api.get("/v1/tags/${enc(tag.lowercase().trimStart('#'))}")
        /**
         * runCatching is inline, so this return exits tagInfo with null when neither map is
         * present.
         */
        val meta = Api.map(resp, "tag") ?: Api.map(resp) ?: return null
        TagInfo(tag, long(meta["total"]), long(meta["today"]))
    }.getOrNull()

    suspend fun topCommunities(limit: Int = 10): List<Community> = runCatching {
        Api.items(Api.getCached("/v1/communities/top")).mapNotNull { Community.of(it) }.take(limit)
    }.getOrElse { emptyList() }

    suspend fun suggestedUsers(limit: Int = 15): List<UserProfile> = runCatching {
        val resp = Api.getCached("/v1/suggested")
        // Blocked users and the current user are removed before the limit is applied.
        Api.items(resp).mapNotNull { UserProfile.of(it) }.filter { !Blocks.hidden(it.uid) && it.uid != Session.uid }.take(limit)
    }.getOrElse { emptyList() }

    // MARK: - Communities lookup / live

    suspend fun community(cid: String): Community? = runCatching {
        // The community id is lowercased before encoding, so lookups ignore case.
        val resp = Api.getCached("/v1/communities/${enc(cid.lowercase())}")
        Community.of(Api.map(resp, "community") ?: Api.map(resp))
    }.getOrNull()

    fun communityFlow(cid: String, intervalMs: Long = 30_000): Flow<Community?> =
        poll(intervalMs, "community:${cid.lowercase()}") { community(cid) }

}

/**
 * The string comes from the constant's name, so renaming a Sort constant changes its API value.
 */
val Sort.api
    get() = name.lowercase()

val TopWindow.api
    get() = when (this) {
        TopWindow.Hour -> "hour"
        TopWindow.Day -> "day"
        TopWindow.Week -> "week"
        TopWindow.Month -> "month"
        TopWindow.All -> "all"
    }
