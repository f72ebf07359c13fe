/*
 * Runs the app's user actions, such as voting, saving, commenting, following, composing,
 * moderating and reporting, as calls through Api, then updates local state to match. Most methods
 * wait for the request first and only then adjust caches: Feeds entries are dropped or replaced,
 * Kicks channels named "comments:<postId>" are kicked, and Interests receives weighted tag
 * signals. If a request throws, the bookkeeping after it never runs. The object holds two
 * in-memory maps shared across calls: myVotes for vote state and viewed for last-view times, which
 * are also stored in SharedPreferences.
 */
package com.dranevia.social.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Client-side operations. Most are thin wrappers around the HTTP API.
 *  What stays here: `createPost` composition (build + post), dedup bookkeeping
 *  (once-a-day view, my-votes) and derived state (interest scoring after an
 *  action). */
object Ops {
    /**
     * SupervisorJob means one failed view-report coroutine does not cancel the others; the scope
     * lasts as long as the object and is used only by view.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * newId draws 20 times from these 62 characters, giving 62^20 possible ids.
     */
    private val idChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    /**
     * Captures 1 to 40 letters, digits or underscores after '#'; in "#Kotlin rocks" the capture is
     * "Kotlin", which tagsIn lowercases to "kotlin".
     */
    private val tagRx = Regex("#([A-Za-z0-9_]{1,40})")
    /**
     * The character class holds only lowercase letters, digits, '.' and '_', so an uppercase
     * letter ends a match; a name needs at least 3 such characters right after '@'.
     */
    private val mentionRx = Regex("@([a-z0-9._]{3,20})")

    /** Names referenced as @handle anywhere, lowercased, distinct, at most 20. */
    fun mentionNames(vararg texts: String): List<String> {
        // Matches are collected across all texts in order, so distinct() keeps the first
        // occurrence and take(20) caps the list after duplicates are removed.
        val names = texts.flatMap { mentionRx.findAll(it).map { m -> m.groupValues[1].lowercase() } }
        return names.distinct().take(20)
    }

    /**
     * Throws IllegalStateException when no user is signed in; join calls this even in its default
     * argument.
     */
    private fun me() = Session.uid ?: error("Sign in first")

    /** Moderator audit trail — a no-op on the client. */
    suspend fun audit(action: String, targetPath: String, details: Map<String, Any?> = emptyMap()) {}

    /** Random 20-character id; `coll` is not used. */
    fun newId(@Suppress("UNUSED_PARAMETER") coll: String = "posts"): String =
        (1..20).map { idChars.random() }.joinToString("")

    /** Engagement notifications — a no-op on the client. */
    fun notify(@Suppress("UNUSED_PARAMETER") to: String, @Suppress("UNUSED_PARAMETER") type: String,
               @Suppress("UNUSED_PARAMETER") target: Map<String, Any?>,
               @Suppress("UNUSED_PARAMETER") text: String = "", @Suppress("UNUSED_PARAMETER") displayText: String? = null) {}

    // ------------------------------------------------------------------
    // Reactions
    // ------------------------------------------------------------------

    suspend fun vote(postId: String, author: String, v: Int, old: Int,
                     commentId: String? = null, tags: List<String> = emptyList()) {
        // Sending the state already held makes no request and leaves the caches and interests
        // unchanged.
        if (v == old) return
        val path = if (commentId != null) "/v1/comments/$commentId/vote" else "/v1/posts/$postId/vote"
        Api.post(path, mapOf("v" to v))
        // Runs only after the request returns; if Api.post throws, the cached vote stays as it
        // was.
        myVotes[commentId ?: postId] = v   // update local cache (per-comment when commentId given)
        // Only thread votes drop the feed entry and move interests: +3 for an upvote, -4 for a
        // downvote, and no signal when the vote is cleared to 0.
        if (commentId == null) {
            Feeds.forget(postId)
            if (v == 1) Interests.signal(tags, 3.0)
            if (v == -1) Interests.signal(tags, -4.0)
        }
    }

    /**
     * Post ids and comment ids share this in-memory map; it starts empty in each process.
     */
    private val myVotes = HashMap<String, Int>()
    /** The viewer's vote for this thread/comment. `myVotes` is keyed by the post
     *  for the thread itself and by the comment id for replies. The fallback to
     *  `post.my` covers the initial render before the cache is warm. */
    suspend fun myVote(postId: String, commentId: String? = null): Int {
        val key = commentId ?: postId
        // A cached entry wins, including one set earlier by vote or rememberVote.
        myVotes[key]?.let { return it }
        // This 0 is not cached, so a later vote on the comment is read from the map.
        if (commentId != null) return 0   // a comment the viewer hasn't touched → no vote
        // Falls back to the cached post's own vote, or 0 if the post is not cached, and stores the
        // result so later calls skip Feeds.
        val v = Feeds.cachedPost(postId)?.my?.vote ?: 0
        myVotes[key] = v
        return v
    }

    /** Optimistic local update after a vote the viewer made. */
    fun rememberVote(id: String, v: Int) { myVotes[id] = v }

    suspend fun repost(post: Post, on: Boolean) {
        Api.post("/v1/posts/${post.id}/repost", mapOf("on" to on)); Feeds.forget(post.id)
    }

    /** Save to named collections (default: Saved). Sends `on` together with
     *  the full `collections` list. */
    suspend fun save(post: Post, on: Boolean, collections: List<String> = listOf("Saved")) {
        Api.post("/v1/posts/${post.id}/save", mapOf("on" to on, "collections" to collections))
        Feeds.forget(post.id)
        // Unsaving sends no interest signal; saving adds +4 to the post's tags.
        if (on) Interests.signal(post.tags, 4.0)
    }

    /** Last view time per post; a view is counted at most once a day per post. */
    private val viewed = HashMap<String, Long>()

    fun view(post: Post, context: android.content.Context) {
        // Views by signed-out users are neither recorded nor reported.
        if (Session.uid == null) return
        val prefs = context.getSharedPreferences("views", android.content.Context.MODE_PRIVATE)
        // Memory is checked before preferences; a post never seen reads 0, so its first view
        // always passes the check below.
        val lastView = viewed[post.id] ?: prefs.getLong(post.id, 0L)
        // 24*60*60_000 = 86,400,000 ms, a rolling 24-hour window from the last counted view rather
        // than a calendar day.
        if (System.currentTimeMillis() - lastView < 24 * 60 * 60_000) return
        // The time is recorded before the request, so a failed report still holds back another
        // report for a day.
        viewed[post.id] = System.currentTimeMillis()
        prefs.edit().putLong(post.id, System.currentTimeMillis()).apply()
        // Fire-and-forget, which lets view stay non-suspending and return at once.
        scope.launch {
            // Report the view (unrecorded in the history while it is paused); the check above keeps
            // this to once a day per post.
            post.recordView()
            Interests.signal(post.tags, 0.5)
        }
    }

    // ------------------------------------------------------------------
    // Comments
    // ------------------------------------------------------------------

    suspend fun comment(post: Post, text: String, replyTo: Comment? = null,
                        gif: String? = null): String {
        // parentId is added only for replies and gif only when given, so a top-level text comment
        // sends just "text".
        val body = mutableMapOf<String, Any>("text" to text)
        replyTo?.let { body["parentId"] = it.id }
        gif?.let { body["gif"] = it }
        val resp = Api.post("/v1/posts/${post.id}/comments", body)
        Interests.signal(post.tags, 3.0)
        Kicks.kick("comments:${post.id}")
        Feeds.forget(post.id)
        // Reads the id from a nested "comment" map if present, else from the top level; returns ""
        // when neither has a string id.
        return (Api.map(resp, "comment") ?: Api.map(resp))?.get("id") as? String ?: ""
    }

    /** Owner edit of a comment's text. */
    suspend fun editComment(postId: String, comment: Comment, text: String) {
        Api.patch("/v1/comments/${comment.id}", mapOf("text" to text))
        // postId only names the Kicks channel; the request itself uses just the comment id.
        Kicks.kick("comments:$postId")
    }

    suspend fun deleteComment(postId: String, comment: Comment) {
        Api.delete("/v1/comments/${comment.id}")
        Kicks.kick("comments:$postId")
    }

    // ------------------------------------------------------------------
    // Social graph
    // ------------------------------------------------------------------

    suspend fun follow(target: UserProfile, on: Boolean) {
        Api.post("/v1/users/${target.uid}/follow", mapOf("on" to on))
        // Following changes the following feed and the target's profile state, so both caches are
        // reset.
        Feeds.invalidateFollowing(); Feeds.forgetUser(target.uid)
    }

    suspend fun cancelRequest(targetUid: String) {
        Api.delete("/v1/follow-requests/$targetUid")
        Feeds.forgetUser(targetUid)
    }
    suspend fun approveRequest(requesterUid: String) { Api.post("/v1/follow-requests/$requesterUid/approve") }
    suspend fun denyRequest(requesterUid: String) { Api.post("/v1/follow-requests/$requesterUid/deny") }

    suspend fun block(targetUid: String, on: Boolean) {
        Api.post("/v1/users/$targetUid/block", mapOf("on" to on))
        // Besides the cache resets made by follow, Blocks.refresh reloads the block list.
        Feeds.invalidateFollowing(); Feeds.forgetUser(targetUid)
        Blocks.refresh()
    }

    suspend fun removeFollower(targetUid: String) {
        // Leaves local caches untouched, unlike follow and block.
        Api.post("/v1/users/$targetUid/remove-follower")
    }

    suspend fun setBell(targetUid: String, level: String) {
        Api.post("/v1/users/$targetUid/bell", mapOf("level" to level))
        Feeds.forgetUser(targetUid)
    }

    // ------------------------------------------------------------------
    // My profile edits
    // ------------------------------------------------------------------

    suspend fun updateProfile(data: Map<String, Any?>) {
        val r = Api.patch("/v1/me", data)
        // When the response carries "user", the session is updated from it; otherwise the session
        // is reloaded.
        if (r.containsKey("user")) {
            Session.apply(r)
        } else {
            // runCatching keeps a failed reload from turning an edit the server already accepted
            // into an error.
            runCatching { Session.refresh() }
        }
    }

    // ------------------------------------------------------------------
    // Composer helpers
    // ------------------------------------------------------------------

    /** A post being authored. Build with defaults, then `createPost`. */
    data class Draft(
        val id: String = newId(),
        val type: String = "text",
        val text: String = "",
        val title: String = "",
        val body: String = "",
        val media: List<Media> = emptyList(),
        val visibility: String = SettingsStore.value.content.defaultVisibility.id,
        val communityId: String? = null,
        val replyTo: String? = null,
        val threadRoot: String? = null,
        val quoteOf: String? = null,
        val poll: List<String>? = null,
        val pollHours: Int = 24,
        val link: String? = null,
        val nsfw: Boolean = false,
        val spoiler: Boolean = false,
        val flair: String? = null,
        val extraTags: List<String> = emptyList(),   // tags not in the text
        val hideCounts: Boolean = SettingsStore.value.content.hideLikeCountsOnMyPosts,
        val limitReplies: String = "everyone",
        val cf: List<String> = emptyList(),
    )

    /** Compose + publish a post via POST /v1/posts; returns the post's id. */
    suspend fun createPost(draft: Draft): String {
        val r = Api.post("/v1/posts", buildMap {
            // id, type, text, visibility, nsfw and spoiler are always sent; the other fields only
            // when set or different from their defaults.
            put("id", draft.id)
            put("type", draft.type)
            put("text", draft.text)
            put("visibility", draft.visibility)
            if (draft.title.isNotBlank()) put("title", draft.title)
            if (draft.body.isNotBlank()) put("body", draft.body)
            if (draft.media.isNotEmpty()) put("media", draft.media.map { it.toMap() })
            draft.communityId?.let { put("communityId", it) }
            draft.replyTo?.let { put("replyTo", it) }
            draft.quoteOf?.let { put("quoteOf", it) }
            // The poll goes as a nested map, for example {options: ["Yes","No"], hours: 24}.
            draft.poll?.let { put("poll", mapOf("options" to it, "hours" to draft.pollHours)) }
            // A blank link counts as no link.
            draft.link?.takeIf { it.isNotBlank() }?.let { put("link", it) }
            put("nsfw", draft.nsfw)
            put("spoiler", draft.spoiler)
            draft.flair?.let { put("flair", it) }
            if (draft.extraTags.isNotEmpty()) put("tags", draft.extraTags.map {
                // Lowercases and then strips leading '#', so "#Kotlin" is sent as "kotlin".
                it.lowercase().trimStart('#')
            })
            if (draft.hideCounts) put("hideCounts", true)
            if (draft.limitReplies != "everyone") put("limitReplies", draft.limitReplies)
            // Only the first 300 entries of cf are sent.
            if (draft.cf.isNotEmpty()) put("cf", draft.cf.take(300))
        })
        /**
         * The created post may be nested under "post" or be the whole response; it is cached only
         * if Post.of can parse it.
         */
        val created = Post.of(Api.map(r, "post") ?: Api.map(r))
        created?.let { Feeds.cache(it) }
        // Feed the post's tags into interest scoring.
        val tags = tagsIn(draft.text, draft.title, draft.body) + draft.extraTags.map { it.lowercase().trimStart('#') }
        Interests.onCreate(tags.distinct())
        /**
         * Falls back to the client-built id when the response has no parsable post.
         */
        return created?.id ?: draft.id
    }

    /** Edit a post's text, title or body in place. */
    suspend fun editPost(post: Post, text: String? = null, title: String? = null, body: String? = null) {
        val data = mutableMapOf<String, Any?>()
        // Only fields passed as non-null go in the patch, so a null field keeps its server value.
        if (text != null)  data["text"]  = text
        if (title != null) data["title"] = title
        if (body != null)  data["body"]  = body
        val r = Api.patch("/v1/posts/${post.id}", data)
        // The returned post replaces the cached copy instead of the entry being dropped, and an open
        // post page polls it again.
        Post.of(Api.map(r, "post") ?: Api.map(r))?.let { Feeds.cache(it) }
        Kicks.kick("post:${post.id}")
    }

    suspend fun deletePost(post: Post) {
        Api.delete("/v1/posts/${post.id}")
        Feeds.forget(post.id)
    }

    /** Change who can see a post. */
    suspend fun setVisibility(post: Post, visibility: String) {
        Api.patch("/v1/posts/${post.id}", mapOf("visibility" to visibility))
        Feeds.forget(post.id)
    }

    suspend fun shared(post: Post) {
        // A failed share report is ignored and the +4 interest signal still follows.
        runCatching { Api.post("/v1/posts/${post.id}/share") }
        Interests.signal(post.tags, 4.0)
    }

    // ------------------------------------------------------------------
    // Communities
    // ------------------------------------------------------------------

    suspend fun createCommunity(name: String, description: String, type: String,
                                rules: List<String>, nsfw: Boolean,
                                icon: String? = null, banner: String? = null): String {
        val r = Api.post("/v1/communities", buildMap {
            put("name", name)
            put("description", description)
            put("type", type)
            put("rules", rules)
            put("nsfw", nsfw)
            icon?.let { put("icon", it) }
            banner?.let { put("banner", it) }
        })
        val community = Api.map(r, "community") ?: Api.map(r)
        // When the response has no id, the lowercased name is returned instead, for example "Cats"
        // becomes "cats".
        return community?.get("id") as? String ?: name.lowercase()
    }

    suspend fun join(communityId: String, on: Boolean, uid: String = me()) {
        // Acting on your own uid toggles membership; any other uid means handling that user's join
        // request.
        if (uid == me()) {
            Api.post("/v1/communities/$communityId/join", mapOf("on" to on))
        } else if (on) {
            // act on another user's join request
            Api.post("/v1/communities/$communityId/join-requests/$uid")
        } else Api.delete("/v1/communities/$communityId/join-requests/$uid")
    }

    suspend fun communityBan(communityId: String, uid: String, reason: String) {
        Api.post("/v1/communities/$communityId/bans/$uid", mapOf("reason" to reason))
    }

    // ------------------------------------------------------------------
    // Moderation
    // ------------------------------------------------------------------

    suspend fun setPostFlag(postId: String, field: String, value: Any?) {
        // field is sent as the key as given, so one method sets any post flag.
        Api.patch("/v1/posts/$postId", mapOf(field to value))
        Feeds.forget(postId)
    }

    suspend fun pinComment(postId: String, comment: Comment, pinned: Boolean) {
        Api.patch("/v1/comments/${comment.id}", mapOf("pinned" to pinned))
        Kicks.kick("comments:$postId")
    }

    /** Moderator remove of a post, with a reason. */
    suspend fun modRemovePost(post: Post, reason: String?) {
        Api.patch("/v1/posts/${post.id}", mapOf("removed" to true, "removedReason" to reason))
        Feeds.forget(post.id)
    }
    suspend fun modRestorePost(postId: String) {
        // Sends a null removedReason along with removed=false.
        Api.patch("/v1/posts/$postId", mapOf("removed" to false, "removedReason" to null))
        Feeds.forget(postId)
    }
    /** Moderator remove of a comment, with a reason. */
    suspend fun modRemoveComment(postId: String, comment: Comment, reason: String?) {
        // Comment removal sends its reason under "reason", while post removal uses
        // "removedReason".
        Api.patch("/v1/comments/${comment.id}", mapOf("removed" to true, "reason" to reason))
        Kicks.kick("comments:$postId")
    }

    /** The viewer's poll choice from the cached post, or null. */
    suspend fun myPollVote(postId: String): Int? =
        Feeds.cachedPost(postId)?.my?.pollVote

    suspend fun votePoll(post: Post, choice: Int) {
        Api.post("/v1/posts/${post.id}/poll", mapOf("choice" to choice))
        Feeds.forget(post.id)
    }

    suspend fun report(kind: String, targetId: String, reason: String, note: String = "",
                       targetPath: String? = null, copy: Map<String, Any?>? = null,
                       targetOwner: String? = null) {
        Api.post("/v1/reports", buildMap {
            put("kind", kind)
            put("targetId", targetId)
            put("reason", reason)
            // note is always sent as "details", as "" by default.
            put("details", note)
            targetPath?.let  { put("targetPath", it) }
            copy?.let        { put("copy", it) }
            targetOwner?.let { put("targetOwner", it) }
        })
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    fun tagsIn(vararg texts: String): List<String> {
        val tags = texts.flatMap { t ->
            tagRx.findAll(t).map { it.groupValues[1].lowercase() }
        }
        // Dedup runs before the cap of 10, so repeated tags do not use up slots.
        return tags.distinct().take(10)
    }

    /**
     * Returns the current day's 00:00:00.000 UTC in epoch milliseconds, whatever the device time
     * zone.
     */
    fun todayUtc(): Long = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))
        .apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0) }
        .timeInMillis
}
