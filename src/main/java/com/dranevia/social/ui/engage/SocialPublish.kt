/*
 * Turns a PostSpec and its uploaded media into a new short post on the server. spec encodes a link
 * and a sound id as JSON under the keys link and soundId. finish parses the same keys from spec.u2
 * and merges them into the request body. After the post call, finish caches the created post,
 * drops the linked post from the feed cache and records the tags with Interests.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Interests
import com.dranevia.social.data.Media
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.data.PostSpec
import com.dranevia.social.data.jsonToAny
import com.dranevia.social.data.map

object SocialPublish {

    /** Encodes a draft's extras (linked item, sound) as JSON. */
    fun spec(link: Map<String, Any?>? = null, soundId: String? = null): String {
        val m = mutableMapOf<String, Any?>()
        if (link != null) m["link"] = link
        if (soundId != null) m["soundId"] = soundId
        return Api.toJson(m).toString()
    }

    /**
     * Creates the post from the spec and its already uploaded media and
     * returns the id of the new post. */
    suspend fun finish(spec: PostSpec, media: List<Media>): String? {
        // A null u2 or malformed JSON throws inside runCatching, and both cases, like a result
        // that is not a map, fall back to empty extras, so the post is still created.
        val extras = runCatching {
            jsonToAny(Api.json.parseToJsonElement(spec.u2!!))
        }.getOrNull() as? Map<String, Any?> ?: emptyMap()

        val body = mutableMapOf<String, Any?>(
            "id" to spec.id,
            "type" to "short",
            "text" to spec.text,
            "visibility" to spec.visibility,
            "media" to media.map { it.toMap() },
        )
        spec.communityId?.let { body["communityId"] = it }
        body["nsfw"] = spec.nsfw
        body["spoiler"] = spec.spoiler
        // extra tags, lowercased and without a leading '#'
        if (spec.extraTags.isNotEmpty()) body["tags"] = spec.extraTags.map { it.lowercase().trimStart('#') }
        if (spec.hideCounts) body["hideCounts"] = true
        // cf is capped at 300 by take.
        if (spec.cf.isNotEmpty()) body["cf"] = spec.cf.take(300)
        // extras are only sent when present
        extras["link"]?.let { body["link"] = it }
        extras["soundId"]?.let { body["soundId"] = it }

        // If the response does not parse into a Post, nothing is cached and the spec's own id is
        // returned instead.
        val post = Post.of(Api.map(Api.post("/v1/posts/linked", body)))
        post?.let { Feeds.cache(it) }
        // the linked post is dropped from the feed cache
        (map(extras["link"])["postId"] as? String)?.let { Feeds.forget(it) }
        // Interests get the hashtags found in the text plus the extra tags in the form sent to the
        // server, with duplicates removed.
        Interests.onCreate((Ops.tagsIn(spec.text) + spec.extraTags.map { it.lowercase().trimStart('#') }).distinct())
        return post?.id ?: spec.id
    }
}
