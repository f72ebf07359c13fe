/*
 * Wraps the server's social endpoints (asks, bulletins, comment extras, remix settings, sounds and
 * creator stats) as suspend calls on one stateless object. Each call builds a path by string
 * concatenation, sends it through Api, and decodes the loosely typed JSON map it gets back into
 * this package's data classes. Missing fields fall back to defaults. Writes that change comments
 * or posts then call Kicks.kick or Feeds.forget so other views reload, and every decoded post list
 * passes through Feeds.cache.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Kicks
import com.dranevia.social.data.Media
import com.dranevia.social.data.Post
import com.dranevia.social.data.Snap
import com.dranevia.social.data.bool
import com.dranevia.social.data.enc
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.ms
import com.dranevia.social.data.str
import kotlinx.serialization.json.JsonObject

/**
 * Endpoints for asks, bulletins, comment extras, remix info, sounds and gauge stats.
 */
object SocialApi {
    // ── decoding helpers

    private fun ask(j: Map<String, Any?>): Ask {
        // The asker object is read once. Snap is built only when it is non-empty, and the asker id
        // comes from the same map. id and text default to "", and status defaults to "new".
        val asker = map(j["asker"])
        return Ask(
            id = str(j["id"]) ?: "",
            toUid = str(j["toUid"]) ?: "",
            text = str(j["text"]) ?: "",
            anon = bool(j["anon"]),
            createdAt = ms(j["createdAt"]),
            status = str(j["status"]) ?: "new",
            answer = str(j["answer"]),
            answerPostId = str(j["answerPostId"]),
            answerPost = (j["answerPost"] as? Map<String, Any?>)?.let { Post.of(it) },
            answeredAt = ms(j["answeredAt"]),
            asker = if (asker.isEmpty()) null else Snap.of(asker),
            askerId = str(asker["id"]))
    }

    /**
     * Keeps only entries whose value is a real Boolean. For example, {"duet": true, "stitch": "x"}
     * yields {duet=true}.
     */
    private fun bools(v: Any?): Map<String, Boolean> =
        map(v).mapNotNull { e -> (e.value as? Boolean)?.let { e.key to it } }.toMap()

    /**
     * Each item is decoded with Post.of, and items that decode to null are dropped. Every
     * remaining post is handed to Feeds.cache before the list is returned, so callers receive
     * posts that are already cached. key defaults to "items".
     */
    private fun posts(r: JsonObject, key: String = "items"): List<Post> =
        Api.items(r, key).mapNotNull { Post.of(it) }.onEach(Feeds::cache)

    // ── Asks ─────────────────────────────────────────────────────────────

    suspend fun askQuestion(uid: String, text: String, anon: Boolean) {
        // The reply is ignored, so callers must refetch userAsks or myAsks to see the new
        // question.
        Api.post("/v1/users/" + uid + "/ask", mapOf("text" to text, "anon" to anon))
    }

    suspend fun userAsks(uid: String): List<Ask> =
        Api.items(Api.get("/v1/users/" + uid + "/asks")).map { ask(it) }

    /**
     * status is appended verbatim as the query value.
     */
    suspend fun myAsks(status: String): List<Ask> =
        Api.items(Api.get("/v1/me/asks?status=" + status)).map { ask(it) }

    suspend fun answer(id: String, text: String) {
        Api.post("/v1/asks/" + id + "/answer", mapOf("text" to text))
    }

    suspend fun deleteAsk(id: String) { Api.delete("/v1/asks/" + id) }
    suspend fun hideAsk(id: String, hidden: Boolean) {
        // The hidden flag is sent under the key "on", the same key the like, heart and pin calls
        // use.
        Api.post("/v1/asks/" + id + "/hide", mapOf("on" to hidden))
    }

    // ── Social settings ──────────────────────────────────────────────────

    suspend fun userSocial(uid: String): UserSocial {
        // An absent body becomes an empty map, so every field falls back to its default: askMe
        // off, empty prompt, and counts as read by long_.
        val j = Api.map(Api.get("/v1/users/" + uid + "/social")) ?: emptyMap()
        val m = map(j["askMe"])
        return UserSocial(bool(m["on"]), str(m["prompt"]) ?: "", long_(j["bulletins"]), long_(j["answers"]))
    }

    suspend fun mySocial(): MySocial {
        val j = Api.map(Api.get("/v1/me/social")) ?: emptyMap()
        val a = map(j["askMe"])
        return MySocial(bools(j["remix"]), bool(a["on"]), str(a["prompt"]) ?: "")
    }

    /**
     * The PUT reply is discarded and a fresh GET follows. The returned settings therefore reflect
     * the server state after the write, at the cost of two requests.
     */
    suspend fun putMySocial(body: Map<String, Any>): MySocial {
        Api.putJson("/v1/me/social", body)
        return mySocial()
    }

    // ── Bulletins ────────────────────────────────────────────────────────

    fun bulletin(m: Map<String, Any?>): Bulletin {
        // Public because list, single-item and mutation replies all reuse it. poll is null when
        // the poll map is empty. Tally values go through long_, keyed by whatever option keys the
        // server sends. myVote stays null unless pollVote is a Number: for example, 2.0 becomes 2.
        val poll = map(m["poll"])
        val my = map(m["my"])
        val p = if (poll.isEmpty()) null else BPoll(
            options = list(poll["options"]).map { str(it) ?: "" },
            tally = map(poll["tally"]).mapValues { long_(it.value) },
            total = long_(poll["total"]),
            endsAt = ms(poll["endsAt"]),
            closed = bool(poll["closed"]))
        val c = map(m["counts"])
        return Bulletin(
            id = str(m["id"]) ?: "",
            authorId = str(m["authorId"]) ?: "",
            author = Snap.of(m["author"]),
            text = str(m["text"]) ?: "",
            media = list(m["media"]).mapNotNull { Media.of(it) },
            poll = p,
            likes = long_(c["likes"]),
            comments = long_(c["comments"]),
            createdAt = ms(m["createdAt"]),
            editedAt = ms(m["editedAt"]),
            removed = bool(m["removed"]),
            liked = bool(my["liked"]),
            pollVote = (my["pollVote"] as? Number)?.toInt())
    }

    suspend fun bulletins(uid: String, cursor: String? = null): Pair<List<Bulletin>, String?> {
        // The first page sends no query. Later pages pass the cursor returned as the second
        // element of the previous call's Pair, and a null second element is what Api.cursor gave
        // for this reply.
        val r = Api.get("/v1/users/" + uid + "/bulletins" + if (cursor != null) "?cursor=" + cursor else "")
        return Api.items(r).map { bulletin(it) } to Api.cursor(r)
    }

    suspend fun getBulletin(id: String): Bulletin =
        bulletin(Api.map(Api.get("/v1/bulletins/" + id)) ?: emptyMap())

    suspend fun createBulletin(
        id: String, text: String, media: List<Media>, options: List<String>?, hours: Int): Bulletin {
        // Optional parts are left out rather than sent empty. media is omitted when the list is
        // empty, and poll is omitted when options is null. hours is only sent inside the poll.
        val body = buildMap<String, Any?> {
            put("id", id)
            put("text", text)
            if (media.isNotEmpty()) put("media", media.map { it.toMap() })
            if (options != null) put("poll", mapOf("options" to options, "hours" to hours))
        }
        return bulletin(Api.map(Api.post("/v1/bulletins", body)) ?: emptyMap())
    }

    /**
     * Returns the server's updated bulletin, so the caller can replace its copy without
     * refetching. voteBulletin below does the same.
     */
    suspend fun likeBulletin(id: String, on: Boolean): Bulletin =
        bulletin(Api.map(Api.post("/v1/bulletins/" + id + "/like", mapOf("on" to on))) ?: emptyMap())

    suspend fun voteBulletin(id: String, choice: Int): Bulletin =
        bulletin(Api.map(Api.post("/v1/bulletins/" + id + "/poll", mapOf("choice" to choice))) ?: emptyMap())

    suspend fun editBulletin(id: String, text: String) {
        Api.patch("/v1/bulletins/" + id, mapOf("text" to text))
    }

    suspend fun deleteBulletin(id: String) { Api.delete("/v1/bulletins/" + id) }

    /**
     * Unlike deleteBulletin, this is a PATCH that flags the bulletin as removed and sends a
     * reason.
     */
    suspend fun removeBulletin(id: String, reason: String) {
        Api.patch("/v1/bulletins/" + id, mapOf("removed" to true, "reason" to reason))
    }

    suspend fun bulletinComments(id: String): List<BComment> =
        Api.items(Api.get("/v1/bulletins/" + id + "/comments")).map {
            // Arguments are positional, so their order must match the BComment constructor.
            BComment(
                str(it["id"]) ?: "",
                str(it["authorId"]) ?: "",
                Snap.of(it["author"]),
                str(it["text"]) ?: "",
                ms(it["createdAt"]),
                bool(it["deleted"]))
        }

    suspend fun addBulletinComment(id: String, text: String) {
        Api.post("/v1/bulletins/" + id + "/comments", mapOf("text" to text))
    }

    suspend fun deleteBulletinComment(cid: String) { Api.delete("/v1/bulletin-comments/" + cid) }

    // ── Comment extras ───────────────────────────────────────────────────

    suspend fun heart(feedId: String, cid: String, on: Boolean) {
        // feedId only forms the kick key "comments:<feedId>", which tells listeners on that feed's
        // comments to reload after the change.
        Api.post("/v1/comments/" + cid + "/heart", mapOf("on" to on))
        Kicks.kick("comments:" + feedId)
    }

    suspend fun pin(feedId: String, cid: String, on: Boolean) {
        // Pinning also calls Feeds.forget on the feed id, so the cached feed entry is dropped as
        // well as the comment list being kicked.
        Api.post("/v1/comments/" + cid + "/pin", mapOf("on" to on))
        Kicks.kick("comments:" + feedId)
        Feeds.forget(feedId)
    }

    suspend fun commentVideos(cid: String): List<Post> =
        posts(Api.get("/v1/comments/" + cid + "/videos"))

    // ── Remix, backs and sounds ──────────────────────────────────────────

    suspend fun remixInfo(postId: String): RemixInfo {
        // soundId falls back to the post's own id, and soundTitle falls back to "Original sound".
        // defaults is null only when the key is absent or null, which keeps "no defaults" distinct
        // from an empty map.
        val j = Api.map(Api.get("/v1/posts/" + postId + "/remix")) ?: emptyMap()
        val sound = map(j["sound"])
        val set = map(j["settings"])
        val allow = bools(j["allow"])
        return RemixInfo(
            allow = allow,
            soundId = str(sound["id"]) ?: postId,
            soundTitle = str(sound["title"]) ?: "Original sound",
            soundOriginal = bool(sound["original"]),
            counts = map(j["counts"]).mapValues { long_(it.value) },
            postSettings = bools(set["post"]),
            defaults = set["defaults"]?.let { bools(it) })
    }

    /**
     * A null value is put into the body map as is, alongside the key. The post's cached feed entry
     * is forgotten afterwards.
     */
    suspend fun setPostRemix(postId: String, key: String, value: Boolean?) {
        Api.putJson("/v1/posts/" + postId + "/remix", mapOf(key to value))
        Feeds.forget(postId)
    }

    suspend fun backs(postId: String, kind: String = "all"): List<Post> =
        posts(Api.get("/v1/posts/" + postId + "/backs?kind=" + kind))

    suspend fun sound(soundId: String): Pair<SoundInfo, List<Post>> {
        // One GET serves both results: the sound object under "sound" and the post list read by
        // posts under its default key. Only sound ids are passed through enc before going into the
        // path.
        val r = Api.get("/v1/sounds/" + enc(soundId))
        val s = Api.map(r, "sound") ?: emptyMap()
        val author = map(s["author"])
        val media = map(s["media"])
        return SoundInfo(
            id = soundId,
            title = str(s["title"]) ?: "Sound",
            authorId = str(s["authorId"]),
            author = if (author.isEmpty()) null else Snap.of(author),
            uses = long_(s["uses"]),
            canUse = bool(s["canUse"]),
            available = bool(s["available"]),
            durationSec = (s["durationSec"] as? Number)?.toDouble() ?: 0.0,
            media = str(media["key"])?.let {
                // A preview exists only when media carries a key. Its kind is always "video",
                // bucket defaults to "pub", and a non-numeric dur becomes 0.0.
                Media(kind = "video", key = it, b = str(media["b"]) ?: "pub",
                    dur = (media["dur"] as? Number)?.toDouble() ?: 0.0)
            }) to posts(r)
    }

    suspend fun renameSound(sound: String, title: String) {
        Api.patch("/v1/sounds/" + enc(sound), mapOf("title" to title))
    }

    // ── Gauge (creator stats) ────────────────────────────────────────────

    suspend fun gauge(days: Int): Gauge {
        // days in the result comes from the reply, not the argument. Top entries whose post fails
        // to decode are dropped, and a source with no src is counted under "other".
        val j = Api.map(Api.get("/v1/gauge?days=$days")) ?: emptyMap()
        val t = map(j["totals"])
        val prev = map(t["previous"])
        return Gauge(
            days = long_(j["days"]).toInt(),
            series = list(j["series"]).map { m ->
                val d = map(m)
                GaugeDay(ms(d["date"]), long_(d["views"]), long_(d["watchMs"]), long_(d["followers"]))
            },
            views = long_(t["views"]),
            watchMs = long_(t["watchMs"]),
            avgWatchMs = long_(t["avgWatchMs"]),
            followersGained = long_(t["followersGained"]),
            followers = long_(t["followers"]),
            lifetimeViews = long_(t["lifetimeViews"]),
            posts = long_(t["posts"]),
            prevViews = long_(prev["views"]),
            prevWatchMs = long_(prev["watchMs"]),
            top = list(j["top"]).mapNotNull { m ->
                val e = map(m); Post.of(map(e["post"]))?.let { GaugeTop(it, long_(e["views"]), long_(e["watchMs"])) }
            },
            sources = list(j["sources"]).map { m ->
                val e = map(m); (str(e["src"]) ?: "other") to long_(e["n"])
            })
    }
}
