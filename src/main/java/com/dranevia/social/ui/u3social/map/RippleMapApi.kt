/*
 * Reads and writes the current user's map settings, lists mutual friends and fetches friend pins
 * for the map. Every response for /v1/map/me passes through remember, which publishes it on the me
 * StateFlow and persists the sharing flag to SharedPreferences, so sharingCached still answers
 * after process death. init must run first, or nothing is persisted and sharingCached returns
 * false. friends prefers the U3 endpoint when LiveApi.u3 is set, falls back to the plain HTTP
 * endpoint on a 404, and sets pollHint on both paths.
 */
package com.dranevia.social.ui.u3social.map

import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.ms
import com.dranevia.social.data.str
import com.dranevia.social.ui.u3social.live.LiveApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object RippleMapApi {

    /**
     * 进程级持久缓存：「是否在共享位置」。内存中的 _me 在进程被杀后归零，
     * 此处仍能读到上次写入的共享开关（共享且未潜行）。
     */
    private var app: android.content.Context? = null
    private fun prefs() = app?.getSharedPreferences("ripple_tidemap", android.content.Context.MODE_PRIVATE)
    /**
     * Yields false when init has not run, when nothing has been stored yet, or when the read
     * throws.
     */
    fun sharingCached(): Boolean = runCatching { prefs()?.getBoolean("sharing", false) ?: false }.getOrDefault(false)
    private fun remember(me: MapMe): MapMe {
        _me.value = me
        // The stored flag is sharing and not submerged, so sharing=true with submerged=true stores
        // false; a failed write is swallowed, and the StateFlow has already been updated.
        runCatching { prefs()?.edit()?.putBoolean("sharing", me.sharing && !me.submerged)?.apply() }
        return me
    }

    /** 注入 Application Context，供上面的 SharedPreferences 缓存使用。 */
    fun init(context: android.content.Context) { app = context.applicationContext }

    /** 当前用户路书状态：对 /v1/map/me 的读写都经 remember 更新此处。 */
    private val _me = MutableStateFlow<MapMe?>(null)
    val me: StateFlow<MapMe?> = _me

    /**
     * A null or missing body still produces a default MapMe that gets remembered; a keepHours of
     * zero or less becomes 8.
     */
    suspend fun load(): MapMe = meOf(Api.map(Api.get("/v1/map/me"))).let(::remember)

    suspend fun update(body: Map<String, Any?>): MapMe =
        meOf(Api.map(Api.putJson("/v1/map/me", body))).let(::remember)

    suspend fun mutuals(): List<UserProfile> =
        Api.items(Api.get("/v1/me/friends")).mapNotNull { UserProfile.of(it) }

    suspend fun friends(): List<FriendPin> {
        var mh: JsonObject? = null
        // Only a 404 falls back to HTTP, and every other ApiException reaches the caller; when u3
        // is off, mh stays null.
        if (LiveApi.u3) try {
            mh = Api.get("/v1/u3/map/friends")
        } catch (e: ApiException) {
            if (e.code != 404) throw e
        }
        if (mh != null) {
            // 用返回的 me 只刷新 sharing/submerged 两个标志，其余字段保持不变。
            Api.map(mh, "me")?.let { me ->
                val cur = LiveApi.remember(LiveApi.meOf(me))
                // Before load or update has filled _me, the U3 flags are not applied, and a write
                // happens only when a flag actually differs.
                val v = _me.value
                if (v != null && (v.sharing != cur.sharing || v.submerged != cur.submerged))
                    remember(v.copy(sharing = cur.sharing, submerged = cur.submerged))
            }
            // 服务端下发的轮询间隔（mh["poll"]，限定在 5..120），缺失或无效时复位 30。
            pollHint = (mh["poll"] as? JsonPrimitive)?.content?.toIntOrNull()?.coerceIn(5, 120) ?: 30
        }
        // The U3 response doubles as the pin list; entries without a non-empty user object, or
        // whose profile UserProfile.of rejects, are dropped.
        val arr = mh ?: Api.get("/v1/map/friends").also { pollHint = 30 } // 回退 HTTP 也复位节律
        return Api.items(arr).mapNotNull { o ->
            UserProfile.of(map(o["user"]).takeIf { it.isNotEmpty() })?.let { u ->
                FriendPin(
                    user = u, lat = dbl(o["lat"]), lng = dbl(o["lng"]),
                    acc = dbl(o["acc"]),
                    at = ms(o["at"]),
                    status = status(o["status"]),
                    live = o["live"] == true,
                    liveUntil = ms(o["liveUntil"]),
                    hdg = num(o["hdg"]),
                    spd = num(o["spd"]),
                    batt = num(o["batt"])?.toInt(),
                    app = str(o["app"]),
                )
            }
        }
    }

    /** 轮询间隔提示：来自 mh["poll"]；HTTP 回退时复位 30。 */
    @Volatile var pollHint: Int = 30

    /** 后端返回的 me → MapMe（缺失字段取默认值）。 */
    private fun meOf(j: Map<String, Any?>?): MapMe =
        if (j == null) MapMe() else MapMe(
            sharing = j["sharing"] == true,
            audience = str(j["audience"]) ?: "mutuals",
            allow = list(j["allow"]).mapNotNull { str(it) },
            submerged = j["submerged"] == true,
            ghostUntil = (j["ghostUntil"] as? Number)?.toLong() ?: 0L,
            status = status(j["status"]),
            keepHours = long_(j["keepHours"]).toInt().takeIf { it > 0 } ?: 8,
        )

    /**
     * An absent or empty status object yields null, while a missing emoji or text becomes an empty
     * string.
     */
    private fun status(el: Any?): MapStatus? {
        val o = map(el)
        if (o.isEmpty()) return null
        return MapStatus(str(o["emoji"]) ?: "", str(o["text"]) ?: "", ms(o["until"]))
    }
}

/**
 * Reads a number, or a numeric string, as a Double, and anything else becomes 0.0. Example: "12.5"
 * gives 12.5, while "abc" or null give 0.0.
 */
fun dbl(o: Any?): Double =
    (o as? Number)?.toDouble() ?: (o as? String)?.toDoubleOrNull() ?: 0.0

/**
 * Only numbers convert here; strings and null give null, unlike dbl.
 */
fun num(o: Any?): Double? = (o as? Number)?.toDouble()
