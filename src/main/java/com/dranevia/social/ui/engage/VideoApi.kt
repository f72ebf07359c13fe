/*
 * Wraps the server's video, trail, Current, Chest, anchor, launch, search and tune endpoints as
 * suspend calls, all made through Api. Each call builds a path from fixed segments and enc-wrapped
 * ids, sends it, and turns the JSON reply into model objects through private mappers such as
 * videoOf, currentOf, chestOf, launchInfoOf and tuneOf. Missing reply fields become defaults, so
 * callers get empty strings, zeros or nulls rather than errors. The exception is videoOf, which
 * throws when the post is missing. No state is kept between calls, so they can be made in any
 * order.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.Post
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.bool
import com.dranevia.social.data.enc
import com.dranevia.social.data.list
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.ms
import com.dranevia.social.data.str
import kotlinx.serialization.json.JsonObject

/**
 * REST calls for long-form video, Currents, Chests, the trail, the tune and
 * Launches. Every call routes through [Api].
 */
object VideoApi {
    /**
     * Deep Dives feed, ordered by [sort]. [uid] scopes it to one author;
     * [cursor] pages it.
     */
    suspend fun deepDives(
        sort: String = "new",
        uid: String? = null,
        cursor: String? = null,
    ): Pair<List<Post>, String?> {
        // sort always opens the query with "?", so each optional part starts with "&". For
        // example, uid "a" with no cursor gives "/v1/videos?sort=new&uid=" plus enc("a").
        val qUid = if (uid == null) {
            ""
        } else {
            "&uid="+enc(uid)
        }
        val qCur = if (cursor == null) {
            ""
        } else {
            "&cursor="+enc(cursor)
        }
        val r = Api.get("/v1/videos?sort="+sort+qUid+qCur)
        // The cursor is read from the same reply as the posts, so a page and its continuation
        // always match.
        return posts(r) to Api.cursor(r)
    }

    /** The player bundle for one video. */
    suspend fun video(id: String): VideoInfo {
        val r = Api.get("/v1/videos/"+enc(id))
        // A reply with no map still reaches videoOf as an empty map, and videoOf then throws
        // because there is no post.
        return videoOf(Api.map(r) ?: emptyMap())
    }

    /**
     * Builds a [VideoInfo] from a video map: its post, chapters, captions,
     * progress, anchor state, Currents and launch. Throws when the post is missing.
     */
    fun videoOf(m: Map<String, Any?>): VideoInfo {
        // Only the post is mandatory. Every other field below falls back to false, 0.0, an empty
        // list or null.
        val post = Post.of(map(m["post"])) ?: throw IllegalStateException("That video is gone")
        val captions = map(m["captions"])
        // The arguments are positional, so their order must follow the VideoInfo constructor.
        return VideoInfo(
            post,
            bool(m["long"]),
            num(m["dur"]),
            list(m["chapters"]).map { map(it) }.map {
                // A chapter with no title gets "", and a missing time reads as 0.0 through num.
                Buoy(num(it["t"]), str(it["title"]) ?: "")
            },
            str(captions["lang"]),
            list(captions["cues"]).map { map(it) }.map {
                // Each cue takes its start from "s", its end from "e" and its text from "t".
                // Missing bounds read as 0.0.
                Cue(num(it["s"]), num(it["e"]), str(it["t"]) ?: "")
            },
            progressOf(m["progress"]),
            bool(m["anchored"]),
            list(m["currents"]).mapNotNull { str(it) },
            launchOf(m["launch"]),
        )
    }

    /** Report the viewer's watch position [pos] out of [dur] for video [id]. */
    suspend fun progress(
        id: String,
        pos: Double,
        dur: Double,
    ): Result<JsonObject> = runCatching {
        // Inside runCatching, a failed request comes back as Result.failure instead of throwing to
        // the caller.
        Api.putJson(
            "/v1/videos/"+enc(id)+"/progress",
            mapOf("pos" to pos, "dur" to dur),
        )
    }

    /** The viewer's upload quota; missing fields fall back to defaults. */
    suspend fun quota(): Quota {
        val r = Api.get("/v1/videos/quota")
        // "enabled" counts as true unless its text is exactly "false", so a missing field leaves
        // uploads enabled. Missing sizes fall back to 0, a cap of 157286400 bytes, 180 seconds and
        // 0 videos.
        return Quota(
            long(r, "usedBytes") ?: 0L,
            long(r, "capBytes") ?: 157286400L,
            (long(r, "maxSeconds") ?: 180L).toInt(),
            long(r, "videos") ?: 0L,
            r["enabled"]?.toString() != "false",
        )
    }

    /** Pause or resume recording the trail. */
    suspend fun pauseTrail(paused: Boolean): JsonObject =
        Api.putJson("/v1/trail", mapOf("paused" to paused))

    /**
     * One page of the viewer's trail: the entries, the next cursor, and
     * whether the trail is paused. Null [cursor] pulls the first page.
     */
    suspend fun trail(cursor: String? = null): Triple<List<TrailItem>, String?, Boolean> {
        // The cursor is the only parameter here, so it opens the query with "?" instead of "&".
        val path = "/v1/trail" + if (cursor == null) {
            ""
        } else {
            "?cursor="+enc(cursor)
        }
        val r = Api.get(path)
        // An entry whose post cannot be built is dropped rather than failing the whole page.
        val items = Api.items(r)
            .mapNotNull { e ->
                Post.of(map(e["post"]))?.let {
                    TrailItem(
                        it,
                        ms(e["at"]),
                        progressOf(e["progress"]),
                    )
                }
            }
        // Paused is true only when the element prints as true. In kotlinx.serialization a JSON
        // string "true" prints with quotes and so reads as false, and a missing field also reads
        // as false.
        return Triple(items, Api.cursor(r), r["paused"]?.toString() == "true")
    }

    /**
     * Wipe the viewer's trail. Called with null ⇒ the whole trail; with a
     * video id ⇒ just that one entry.
     */
    suspend fun clearTrail(id: String? = null): JsonObject =
        Api.delete("/v1/trail" + (id?.let { "/"+enc(it) } ?: ""))

    /** The viewer's own Currents. */
    suspend fun myCurrents(): List<CurrentInfo> =
        Api.items(Api.get("/v1/currents")).map(::currentOf)

    /** Create a Current; [postIds] may be empty and grown later via [currentItem]. */
    suspend fun createCurrent(
        name: String,
        visibility: String,
        postIds: List<String> = emptyList(),
        description: String = "",
    ): CurrentInfo = currentOf(
        Api.map(
            Api.post(
                "/v1/currents",
                mapOf(
                    "name" to name,
                    "visibility" to visibility,
                    "postIds" to postIds,
                    "description" to description,
                ),
            ),
            "current",
        ) ?: emptyMap(),
    )

    /** One Current plus the posts inside it. */
    suspend fun current(id: String): Pair<CurrentInfo, List<Post>> {
        val r = Api.get("/v1/currents/"+enc(id))
        val info = currentOf(Api.map(r, "current") ?: emptyMap())
        return info to posts(r)
    }

    /**
     * Returns the server's raw reply. No local list of Currents is updated.
     */
    suspend fun deleteCurrent(id: String): JsonObject = Api.delete("/v1/currents/"+enc(id))

    /** Add ([on] true) or remove ([on] false) one post in a Current. */
    suspend fun currentItem(
        currentId: String,
        postId: String,
        on: Boolean,
    ): JsonObject = Api.post("/v1/currents/"+enc(currentId)+"/items", mapOf("postId" to postId, "on" to on))

    /** The ids of the Currents the server lists for [postId]. */
    suspend fun postCurrents(postId: String): List<String> =
        Api.strings(Api.get("/v1/posts/"+enc(postId)+"/currents"))

    /** Replace the set of Chests [postId] belongs to. */
    suspend fun setPostChests(
        postId: String,
        chestIds: List<String>,
    ): JsonObject = Api.post("/v1/posts/"+enc(postId)+"/chests", mapOf("chests" to chestIds))

    /** Make [currentIds] the Currents [postId] is in: one add or remove per Current that changes. */
    suspend fun setPostCurrents(postId: String, currentIds: List<String>) {
        val was = postCurrents(postId).toSet()
        (currentIds - was).forEach { currentItem(it, postId, true) }
        (was - currentIds.toSet()).forEach { currentItem(it, postId, false) }
    }

    /** The Chests [postId] is in. */
    suspend fun postChests(postId: String): List<String> =
        Api.strings(Api.get("/v1/posts/"+enc(postId)+"/chests"), "chests")

    /** The viewer's Chests. */
    suspend fun chests(): List<ChestInfo> =
        Api.items(Api.get("/v1/chests")).map(::chestOf)

    /** Rename a Chest; returns the viewer's Chests afterwards. */
    suspend fun renameChest(
        id: String,
        name: String,
    ): List<ChestInfo> {
        // The reply is expected to carry the full, updated list of Chests under the items key,
        // which replaces the caller's copy.
        val r = Api.patch("/v1/chests/"+enc(id), mapOf("name" to name))
        return Api.items(r).map(::chestOf)
    }

    /** Create a Chest; returns the viewer's Chests afterwards. */
    suspend fun createChest(label: String): List<ChestInfo> {
        // The label is sent under the "name" key, the same key that renameChest uses.
        val r = Api.post("/v1/chests", mapOf("name" to label))
        return Api.items(r).map(::chestOf)
    }

    /**
     * As with rename and create, the reply is read as the remaining Chests.
     */
    suspend fun deleteChest(id: String): List<ChestInfo> {
        val r = Api.delete("/v1/chests/"+enc(id))
        return Api.items(r).map(::chestOf)
    }

    /** One page of the posts saved in [collection], plus the next cursor. */
    suspend fun chestPosts(
        collection: String,
        cursor: String? = null,
    ): Pair<List<Post>, String?> {
        // Unlike the trail, this query already has the collection, so the cursor joins with "&".
        val qCur = if (cursor == null) {
            ""
        } else {
            "&cursor="+enc(cursor)
        }
        // Saved posts are read from /v1/me/saved filtered by collection, not from the /v1/chests
        // path.
        val r = Api.get("/v1/me/saved?collection="+enc(collection)+qCur)
        return posts(r) to Api.cursor(r)
    }

    /**
     * The cover key and the "b" value are both read from the one nested cover object.
     */
    private fun chestOf(m: Map<String, Any?>): ChestInfo =
        ChestInfo(
            str(m["name"]) ?: "",
            long(m["count"]),
            str(map(m["cover"])["key"]),
            str(map(m["cover"])["b"]),
        )

    /** Anchor or unanchor a post; returns the server's resulting state. */
    suspend fun anchor(
        postId: String,
        on: Boolean,
    ): Boolean {
        // The returned flag comes from the reply, not from on, so the caller sees what the server
        // actually stored.
        val r = Api.post("/v1/posts/"+enc(postId)+"/anchor", mapOf("on" to on))
        return r["anchored"]?.toString() == "true"
    }

    /** The Anchor List, each entry with its watch progress. */
    suspend fun anchorList(): List<TrailItem> =
        Api.items(Api.get("/v1/anchor")).mapNotNull { e ->
            Post.of(map(e["post"]))?.let {
                // Anchor entries carry no timestamp, so the time is fixed at 0L.
                TrailItem(it, 0L, progressOf(e["progress"]))
            }
        }

    /** Drop the watched entries from the Anchor List; returns how many were removed. */
    suspend fun anchorClearWatched(): Long = long(Api.delete("/v1/anchor/watched"), "removed") ?: 0L

    /** Turn the reminder for launch [streamId] on or off. */
    suspend fun remind(
        streamId: String,
        on: Boolean,
    ): JsonObject =
        Api.post("/v1/launch/"+enc(streamId)+"/remind", mapOf("on" to on))

    /** One launch by id. */
    suspend fun launch(id: String): LaunchInfo = launchInfoOf(Api.map(Api.get("/v1/launch/"+enc(id))) ?: emptyMap())

    /** The viewer's own launches. */
    suspend fun myLaunches(): List<LaunchInfo> =
        Api.items(Api.get("/v1/launch/mine")).map(::launchInfoOf)

    /** Edit a scheduled launch. */
    suspend fun patchLaunch(
        id: String,
        fields: Map<String, Any>,
    ): JsonObject = Api.patch("/v1/launch/"+enc(id), fields)

    /** Upcoming launches plus the server's clock, or the local clock when it is absent. */
    suspend fun upcoming(): Pair<List<LaunchInfo>, Long> {
        // The server clock is returned so that countdowns can be measured against it. When
        // "serverNow" is absent, the device clock is used instead.
        val r = Api.get("/v1/launch/upcoming")
        return Api.items(r).map(::launchInfoOf) to
            (long(r, "serverNow") ?: System.currentTimeMillis())
    }

    /** Schedule [post] to launch at [localAtMillis], optionally as a premiere. */
    suspend fun scheduleLaunch(
        post: Map<String, Any>,
        localAtMillis: Long,
        premiere: Boolean,
    ): JsonObject =
        Api.post(
            "/v1/launch",
            mapOf("post" to post, "at" to localAtMillis, "premiere" to premiere),
        )

    /**
     * An absent visibility defaults to "public" and an absent state to "scheduled". Author and
     * post are passed as null when their maps are empty, so an empty object is never turned into a
     * profile or post.
     */
    private fun launchInfoOf(m: Map<String, Any?>): LaunchInfo =
        LaunchInfo(
            str(m["id"]) ?: "",
            str(m["uid"]) ?: "",
            ms(m["at"]),
            bool(m["premiere"]),
            str(m["visibility"]) ?: "public",
            str(m["state"]) ?: "scheduled",
            str(m["title"]) ?: "",
            ms(m["serverNow"]),
            UserProfile.of(map(m["author"]).takeIf { it.isNotEmpty() }),
            bool(m["reminded"]),
            long(m["reminders"]),
            str(map(m["poster"])["key"]),
            str(map(m["poster"])["b"]),
            num(m["dur"]),
            Post.of(
                map(m["post"]).takeIf { it.isNotEmpty() },
            ),
        )

    /** A video's launch schedule, or null when it has none. */
    fun launchOf(v: Any?): LaunchSpec? =
        map(v).takeIf { it.isNotEmpty() }?.let {
            // An absent or empty launch map gives null instead of a LaunchSpec with zero time and
            // false flags.
            LaunchSpec(ms(it["at"]), bool(it["premiere"]), bool(it["live"]))
        }

    /** Search posts for [q] with the given date, length and type filters, ordered by [sort]. */
    suspend fun search(
        q: String,
        postDate: String,
        length: String,
        type: String,
        sort: String,
    ): List<Post> =
        posts(Api.get("/v1/search/posts?q="+enc(q)+"&date="+postDate+"&length="+length+"&type="+type+"&sort="+sort))

    /** Rising posts of [kind], each with its velocity. */
    suspend fun rising(kind: String): List<Pair<Post, Double>> =
        Api.items(Api.get("/v1/rising?kind="+kind)).mapNotNull { e ->
            Post.of(e)?.let { it to num(map(e["rising"])["velocity"]) }
        }

    /** The viewer's tune. */
    suspend fun tune(): TuneInfo = tuneOf(Api.get("/v1/tune"))

    /** Replace the viewer's more/less tune lists. */
    suspend fun putTune(
        more: List<String>,
        less: List<String>,
    ): TuneInfo = tuneOf(Api.putJson("/v1/tune", mapOf("more" to more, "less" to less)))

    /**
     * The reply is mapped the same way whether it comes from a read, a replace or a reset.
     * Creators that fail UserProfile.of are dropped, and posts defaults to 0.
     */
    private fun tuneOf(r: JsonObject) =
        TuneInfo(
            Api.strings(r, "more"),
            Api.strings(r, "less"),
            Api.items(r, "creators").mapNotNull { UserProfile.of(it) },
            long(r, "posts") ?: 0L,
        )

    /**
     * Mark a post and/or a creator as not interesting; [on] false
     * removes the mark again.
     */
    suspend fun notInterested(
        postId: String? = null,
        uid: String? = null,
        on: Boolean = true,
    ): JsonObject =
        Api.post(
            "/v1/tune/not-interested",
            buildMap {
                // Only the ids that were given are sent, so passing neither id sends just the on
                // flag.
                if (postId != null) put("postId", postId)
                if (uid != null) put("uid", uid)
                // The on flag is always included, so sending false is what removes the mark.
                put("on", on)
            },
        )

    /** Reset the tune part named [kind]. */
    suspend fun resetTune(kind: String): TuneInfo = tuneOf(Api.delete("/v1/tune/"+kind))

    /** Edit a Current's fields. */
    suspend fun patchCurrent(
        id: String,
        fields: Map<String, Any>,
    ): JsonObject = Api.patch("/v1/currents/"+enc(id), fields)

    /** Edit a video's fields; returns the updated video. */
    suspend fun patchVideo(
        id: String,
        fields: Map<String, Any>,
    ): VideoInfo = videoOf(Api.map(Api.patch("/v1/videos/"+enc(id), fields)) ?: emptyMap())

    /** A user's Currents. */
    suspend fun userCurrents(uid: String): List<CurrentInfo> =
        Api.items(Api.get("/v1/users/"+enc(uid)+"/currents")).map(::currentOf)

    /**
     * Visibility defaults to "private" here, while launches default to "public". Owner is passed
     * as null when its map is empty.
     */
    private fun currentOf(m: Map<String, Any?>): CurrentInfo =
        CurrentInfo(
            str(m["id"]) ?: "",
            str(m["uid"]) ?: "",
            str(m["name"]) ?: "",
            str(m["description"]) ?: "",
            str(m["visibility"]) ?: "private",
            long(m["count"]),
            ms(m["updatedAt"]),
            str(map(m["cover"])["key"]),
            str(map(m["cover"])["b"]),
            UserProfile.of(map(m["owner"]).takeIf { it.isNotEmpty() }),
        )

    /**
     * Entries for which Post.of gives null are skipped, so the list can be shorter than the
     * reply's items.
     */
    private fun posts(r: JsonObject, key: String = "items"): List<Post> =
        Api.items(r, key).mapNotNull { Post.of(it) }

    /** A watch position, or null when the map is absent or empty. */
    private fun progressOf(v: Any?): Progress? =
        map(v).takeIf { it.isNotEmpty() }?.let { Progress(num(it["pos"]), num(it["dur"])) }

    /** Any number as a Double; anything else reads as 0. */
    private fun num(v: Any?): Double = (v as? Number)?.toDouble() ?: 0.0
}
