/*
 * Fetches story data from the API and shapes it into per-author rings, highlights and viewer
 * lists, and sends story creation, reactions, replies, deletion and highlight changes. Seen state
 * is kept locally in shared preferences keyed by story id and merged with the server's own seen
 * flag when rings are built. Ghost mode suppresses the react and view posts but never the direct
 * message to the author. appCtx must be assigned before any seen-tracking call.
 */
package com.dranevia.social.data

import android.annotation.SuppressLint
import android.content.Context

/** Stories, rings, highlights, close-friends & local seen-tracking. */
object Stories {
    private const val SEEN_KEY = "stories_seen"
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which seen,
     * markSeen and view would hit.
     */
    @SuppressLint("StaticFieldLeak") lateinit var appCtx: Context

    private fun seenPrefs() = appCtx.getSharedPreferences(SEEN_KEY, Context.MODE_PRIVATE)

    /** One author's ring of stories (oldest → newest). */
    data class Ring(val authorId: String, val author: Snap, val stories: List<Story>, val allSeen: Boolean)

    /**
     * Any failure yields an empty list. Order: own ring, then rings with unseen stories, then
     * newest last story first; so own, unseen, seen.
     */
    suspend fun rings(): List<Ring> = runCatching {
        val me = Session.uid
        Api.items(Api.getCached("/v1/stories/rings")).mapNotNull { r ->
            val stories = list(r["stories"]).mapNotNull { Story.of(map(it)) }.sortedBy { it.createdAt }
            // Falls back to the earliest story's author; a ring with neither is dropped.
            val authorId = str(r["authorId"]) ?: stories.firstOrNull()?.authorId ?: return@mapNotNull null
            if (stories.isEmpty() || Blocks.hidden(authorId)) return@mapNotNull null
            val snap0 = Snap.of(r["author"])
            // An author snapshot with an empty username is replaced by the newest story's author.
            val author = if (snap0.username.isNotEmpty()) snap0 else stories.last().author
            // A story counts as seen if the server says so or its id is stored locally.
            Ring(authorId, author, stories, stories.all { it.seen || seen(it.id) })
        }.sortedWith(
            compareBy<Ring> { it.authorId != me }      // own ring first (false sorts before true)
                .thenBy { it.allSeen }
                .thenByDescending { it.stories.last().createdAt }
        )
    }.getOrElse { emptyList() }

    suspend fun highlights(uid: String): List<Story> = runCatching {
        Api.items(Api.get("/v1/users/$uid/highlights")).mapNotNull { Story.of(it) }
    }.getOrElse { emptyList() }

    suspend fun viewers(id: String): List<Pair<Snap, String?>> = runCatching {
        // normalize to (Snap, reaction) pairs
        Api.items(Api.get("/v1/stories/$id/viewers")).map { v ->
            val u = v["snap"] ?: v["user"]
            (if (u != null) Snap.of(u) else Snap.of(v)) to str(v["reaction"])
        }
    }.getOrElse { emptyList() }

    suspend fun create(spec: StorySpec, media: Media) {
        Api.post("/v1/stories", buildMap<String, Any?> {
            put("id", spec.id); put("media", media.toMap()); put("visibility", spec.visibility)
            put("text", spec.text); put("nsfw", spec.nsfw)
            // Overlays are encoded to JSON and parsed back into plain values; an empty list is
            // sent if that fails.
            put("overlays", runCatching { jsonToAny(Api.json.parseToJsonElement(spec.overlays)) }.getOrNull() ?: emptyList<Any>())
        })
    }

    /** React with an emoji: posts the reaction unless ghost mode is on, then sends it to the author as a
     *  `story_reply` carrying the story reference. */
    suspend fun react(story: Story, emoji: String) {
        if (!SettingsStore.value.privacy.ghostMode) {
            // A failed post is swallowed so the message below still goes out.
            runCatching { Api.post("/v1/stories/${story.id}/react", mapOf("emoji" to emoji)) }
        }
        Chats.send(Chats.openDm(story.authorId), "story_reply", text = emoji, extra = mapOf("storyRef" to storyRef(story)))
    }

    suspend fun reply(story: Story, text: String) {
        Chats.send(Chats.openDm(story.authorId), "story_reply", text = text, extra = mapOf("storyRef" to storyRef(story)))
    }

    /**
     * With no media, both thumb and b are null.
     */
    private fun storyRef(story: Story): Map<String, String?> = mapOf(
        "story" to story.id,
        "thumb" to story.media?.let { it.thumb ?: it.key },
        "b" to story.media?.let { it.tb ?: it.b },
    )

    suspend fun delete(story: Story) { Api.delete("/v1/stories/${story.id}") }

    suspend fun setHighlight(story: Story, on: Boolean) {
        Api.patch("/v1/stories/${story.id}", mapOf("highlight" to on))
    }

    /**
     * Only the key's presence matters; the stored timestamp is never read.
     */
    fun seen(id: String): Boolean = seenPrefs().contains(id)

    fun markSeen(id: String) {
        seenPrefs().edit().putLong(id, System.currentTimeMillis()).apply()
    }

    suspend fun view(story: Story) {
        // Marked locally first, even when signed out or viewing one's own story.
        markSeen(story.id)
        val me = Session.uid ?: return
        if (story.authorId == me || SettingsStore.value.privacy.ghostMode) return
        runCatching { Api.post("/v1/stories/${story.id}/view") }
    }

    suspend fun closeFriends(): List<String> = runCatching {
        Api.strings(Api.get("/v1/me/close-friends"))
    }.getOrElse { emptyList() }

    suspend fun setCloseFriend(uid: String, on: Boolean) {
        Api.post("/v1/me/close-friends", mapOf("uid" to uid, "on" to on))
        // Skipped if the post throws.
        Feeds.forgetUser(uid)
    }
}
