/*
 * Fetches the ripple-effect and tide-report responses through Api and builds models from their
 * loosely typed maps with the list, map, str and long_ helpers. Posts in either response go
 * through post, which also hands each one to Feeds.cache, and users go through user. A null
 * response becomes an empty map, so parsing still runs on absent fields.
 */
package com.dranevia.social.ui.u3social.effect

import com.dranevia.social.data.Api
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.data.Snap
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import java.util.TimeZone

/** Parses the ripple-effect and tide-report responses into typed models. */
object EffectApi {

    const val BETA_OFF = "This beta isn't on for your account"

    /**
     * Anything that is not a map gives null without touching the cache; Feeds.cache only receives
     * posts that Post.of returned.
     */
    private fun post(m: Any?): Post? = (m as? Map<String, Any?>)?.let { Post.of(it) }?.also { Feeds.cache(it) }

    private fun user(m: Any?): EffectUser {
        val o = map(m)
        // A missing id becomes an empty string; tideReport drops fans like that, but ring nodes
        // keep them.
        return EffectUser(str(o["id"]).orEmpty(), Snap.of(o))
    }

    /** The ripple effect of one post. */
    suspend fun rippleEffect(postId: String): RippleEffectData {
        val body = Api.map(Api.get("/v1/u3/ripple-effect/$postId")) ?: emptyMap()
        return RippleEffectData(
            post = post(body["post"]),
            rings = list(body["rings"]).map { ring ->
                list(ring).mapNotNull { item ->
                    val n = map(item)
                    // Nodes without an id are dropped and kind defaults to repost; a ring left
                    // empty is removed afterwards, so later rings move down one index.
                    EffectNode(
                        id = str(n["id"]) ?: return@mapNotNull null,
                        kind = str(n["kind"]) ?: "repost",
                        user = user(n["user"]),
                        at = long_(n["at"]),
                        parent = str(n["parent"]),
                        likes = long_(n["likes"]),
                        text = str(n["text"]).orEmpty()
                    )
                }
            }.filter { it.isNotEmpty() },
            timeline = IntArray(HOURS).also { bins ->
                for (t in list(body["timeline"])) {
                    val o = map(t)
                    val h = long_(o["h"]).toInt()
                    // Hours outside 0..71 are ignored and repeated hours add up: entries (3,5),
                    // (3,2) and (80,9) give bins[3] = 7 and drop the last.
                    if (h in 0 until HOURS) bins[h] += long_(o["n"]).toInt()
                }
            },
            reach = long_(body["reach"]),
            totals = map(body["totals"]).let {
                EffectTotals(
                    views = long_(it["views"]),
                    likes = long_(it["likes"]),
                    reposts = long_(it["reposts"]),
                    quotes = long_(it["quotes"]),
                    shares = long_(it["shares"]),
                    saves = long_(it["saves"]),
                    comments = long_(it["comments"])
                )
            }
        )
    }

    // ── tide report ──

    /** The creator's tide report for [range]. */
    suspend fun tideReport(range: String): TideReportData {
        // Local UTC offset in minutes
        val tzo = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
        // The offset is minutes east of UTC with daylight saving included, e.g. 19_800_000 ms /
        // 60000 = 330, and it is negative west of UTC.
        val b = Api.map(Api.get("/v1/u3/tide-report?range=$range&tzo=$tzo")) ?: emptyMap()
        val made = map(b["made"])
        val got = map(b["got"])
        // An empty or missing bestDay gives a null pair rather than zeros.
        val best = map(b["bestDay"])
        // Arguments are positional, so their order must match the TideReportData constructor.
        // range falls back to the requested value, a missing or non-numeric peakHour stays null,
        // and tags without a name are dropped.
        return TideReportData(
            str(b["range"]) ?: range,
            long_(b["from"]),
            long_(b["to"]),
            long_(made["posts"]), long_(made["shorts"]), long_(made["comments"]), long_(made["likesGiven"]),
            long_(got["views"]), long_(got["likes"]), long_(got["comments"]), long_(got["followers"]),
            post(b["topPost"]),
            post(b["topShort"]),
            if (best.isEmpty()) null else Pair(long_(best["day"]), long_(best["views"])),
            (b["peakHour"] as? Number)?.toInt(),
            list(b["fans"]).map { m -> map(m).let { Pair(user(it["user"]), long_(it["likes"])) } }
                .filter { it.first.id.isNotEmpty() },
            list(b["tags"]).mapNotNull { v -> map(v).let { o -> str(o["tag"])?.let { Pair(it, long_(o["n"])) } } }
        )
    }
}

/** Number of hourly buckets in the ripple-effect timeline. */
private const val HOURS = 72
