/*
 * Holds the user's own live-location state in a StateFlow and calls the server routes that change
 * it. Every call that changes state publishes through remember, so me always carries the last
 * value set. position and refresh set u3 to false on a 404, and position then uses the generic
 * route on every later call; nothing in this object sets it back to true. stopAll works from the
 * cached state and calls refresh only when nothing is cached yet.
 */
package com.dranevia.social.ui.u3social.live

import android.location.Location
import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.ms
import com.dranevia.social.data.str
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Client for the u3 live-location and lantern routes. */
object LiveApi {

    /**
     * Backing flow, written only through remember.
     */
    private val _me = MutableStateFlow<LiveMe?>(null)
    val me: StateFlow<LiveMe?> = _me

    /**
     * True until the server answers 404 on a u3 route; after that the
     * generic position route is used instead.
     */
    @Volatile
    var u3 = true
        private set

    /**
     * Only an ApiException with code 404 counts here; callers either rethrow or swallow every
     * other failure.
     */
    private fun is404(t: Throwable): Boolean = t is ApiException && t.code == 404

    /** Mount live mode for [minutes]; 0 = end it. Returns the resulting state. */
    suspend fun goLive(minutes: Int): LiveMe {
        val r = Api.post("/v1/u3/map/live", mapOf("minutes" to minutes))
        return remember(meOf(Api.map(r)))
    }

    suspend fun lantern(chatId: String): LanternView {
        val r = Api.get("/v1/u3/lantern/$chatId")
        // Entries whose user has no id are dropped.
        val lanterns = Api.items(r).mapNotNull { l ->
            val u = map(l["user"])
            val id = str(u["id"]) ?: return@mapNotNull null
            LanternSpot(
                uid = id,
                name = str(u["name"]) ?: str(u["displayName"]).orEmpty(),
                username = str(u["username"]).orEmpty(),
                avatar = str(u["avatar"]),
                until = ms(l["until"]),
                msgId = str(l["msgId"]),
                mine = l["mine"] == true,
                lat = num(l["lat"]),
                lng = num(l["lng"]),
                acc = num(l["acc"]) ?: 0.0,
                at = ms(l["at"]),
                hdg = num(l["hdg"]),
                spd = num(l["spd"]),
                batt = num(l["batt"])?.toInt(),
                app = str(l["app"])
            )
        }
        // The poll interval is 5 when the response has no numeric poll.
        val poll = (Api.map(r)?.get("poll") as? Number)?.toInt() ?: 5
        // The view is stamped with the local clock at the time of the fetch.
        return LanternView(lanterns, poll, System.currentTimeMillis())
    }

    suspend fun lanternStart(chatId: String, minutes: Int): Long {
        val r = Api.post("/v1/u3/lantern", mapOf("chatId" to chatId, "minutes" to minutes))
        // until is read from the nested lantern object in the response.
        val until = ms(map(Api.map(r).orEmpty()["lantern"])["until"])
        val prev = _me.value ?: LiveMe()
        // Replaces any cached lantern for this chat instead of adding a duplicate: with [a, b],
        // starting b gives [a, b'] with b' last. next is set to 5 locally, and a default LiveMe is
        // the base when nothing is cached.
        remember(prev.copy(lanterns = prev.lanterns.filter { it.chatId != chatId } + LanternLit(chatId, until), next = 5))
        return until
    }

    suspend fun lanternStop(chatId: String) {
        val r = Api.delete("/v1/u3/lantern/$chatId")
        // The server's remaining lanterns replace the cached list wholesale, and entries without a
        // chatId are dropped.
        val lanterns = list(Api.map(r).orEmpty()["lanterns"]).mapNotNull { item ->
            val m = map(item)
            str(m["chatId"])?.let { id -> LanternLit(id, ms(m["until"])) }
        }
        // Nothing is published when no state is cached.
        _me.value?.let { remember(it.copy(lanterns = lanterns)) }
    }

    /**
     * A null map gives a default LiveMe; missing booleans count as false and a missing next counts
     * as 0.
     */
    fun meOf(m: Map<String, Any?>?): LiveMe = when (m) {
        null -> LiveMe()
        else -> LiveMe(
            sharing = m["sharing"] == true,
            submerged = m["submerged"] == true,
            liveUntil = ms(map(m["live"])["until"]),
            lanterns = list(m["lanterns"]).mapNotNull { item ->
                val l = map(item)
                str(l["chatId"])?.let { id -> LanternLit(id, ms(l["until"])) }
            },
            next = num(m["next"])?.toInt() ?: 0
        )
    }

    /**
     * Report one fix to /v1/u3/map/position, which answers with the verdict
     * (stored/reason), the live and lantern flags and the next interval.
     * If the server 404s on the u3 route, fall back to /v1/map/position and
     * stop using the u3 routes.
     */
    suspend fun position(location: Location, batteryPct: Int?): PosResult {
        if (u3) {
            val body = buildMap<String, Any> {
                put("lat", location.latitude)
                put("lng", location.longitude)
                put("acc", location.accuracy.toDouble())
                // Heading is sent only when bearing and speed both exist and speed is above 0.5
                // m/s.
                if (location.hasBearing() && location.hasSpeed() && location.speed > 0.5f)
                    put("hdg", location.bearing.toDouble())
                if (location.hasSpeed()) put("spd", location.speed.toDouble())
                batteryPct?.let { put("batt", it) }
                put("app", APP)
            }
            try {
                val r = Api.map(Api.post("/v1/u3/map/position", body)).orEmpty()
                // next defaults to 300 when missing.
                return PosResult(
                    stored = r["stored"] == true,
                    reason = str(r["reason"]),
                    live = r["live"] == true,
                    lantern = r["lantern"] == true,
                    next = num(r["next"])?.toInt() ?: 300
                )
            } catch (t: Exception) {
                // Failures other than 404 propagate. A 404 falls through to the generic route
                // below within this same call.
                if (!is404(t)) throw t
                u3 = false // no u3 routes on this server; use the generic route from now on
            }
        }
        // The generic route receives only coordinates and accuracy.
        val body = mapOf(
            "lat" to location.latitude,
            "lng" to location.longitude,
            "acc" to location.accuracy.toDouble()
        )
        val r = Api.map(Api.post("/v1/map/position", body)).orEmpty()
        val stored = r["stored"] == true
        // The generic route returns no interval, so next is 300 when stored and 0 otherwise, and
        // live and lantern are always false.
        return PosResult(stored, str(r["reason"]), live = false, lantern = false, next = if (stored) 300 else 0)
    }

    /** The user's own state: GET /v1/u3/map/me, else null. */
    suspend fun refresh(): LiveMe? {
        try {
            val r = Api.get("/v1/u3/map/me")
            return remember(meOf(Api.map(r)))
        } catch (t: Exception) {
            // Every other failure is swallowed as well, and the caller gets null either way.
            if (is404(t)) u3 = false
        }
        return null
    }

    fun remember(me: LiveMe): LiveMe {
        _me.value = me
        return me
    }

    /** Everything off: live mode and every lantern; failures are ignored. */
    suspend fun stopAll() {
        val st = _me.value ?: refresh()
        // When no state is known, live mode is ended anyway.
        runCatching { if (st == null || st.live) goLive(0) }
        // Iterates the snapshot taken before goLive, so a stop is attempted for every lantern even
        // as lanternStop rewrites me.
        st?.lanterns?.forEach { runCatching { lanternStop(it.chatId) } }
        // Resets the cached state so it reads as off even if requests failed; skipped when nothing
        // is cached.
        _me.value?.let { remember(it.copy(liveUntil = 0L, lanterns = emptyList(), next = 0)) }
    }

    /**
     * Sent as app on u3 position reports.
     */
    const val APP = "ripple"
}
