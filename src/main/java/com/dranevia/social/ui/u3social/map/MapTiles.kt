/*
 * Turns a tile request into a rendered tile. It finds the source's tile URL template, fetches and
 * decodes the vector tile at the deepest zoom the source serves, and rasterises the requested
 * slice. load drives the whole path: raster cache, then tileTemplate (which also sets maxZoom),
 * then sourceTile, then VectorTileRenderer. Raw bytes go to the OkHttp disk cache, parsed tiles to
 * decoded (shared by light and dark), and finished rasters to mem (kept per style). Semaphores cap
 * fetches at four and renders at two, and two key sets stop the same work from running twice at
 * once.
 */
package com.dranevia.social.ui.u3social.map

import android.content.Context
import android.os.Build
import android.util.LruCache
import com.dranevia.social.data.Api
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Fetches OpenFreeMap vector tiles and rasterizes them on-device (see [VectorTileRenderer]).
 *
 * Tiles are fetched at whatever zoom the service actually has; for a request z deeper than
 * that we pull the ancestor tile and draw only our 1/2^s slice of it.
 */
object MapTiles {
    /** The TileJSON address: the setting ripple.tileUrl when set, else OpenFreeMap's planet. */
    val TILEJSON: String get() = System.getProperty("ripple.tileUrl")?.trim()?.takeIf { it.isNotEmpty() }
        ?: "https://tiles.openfreemap.org/planet"

    /**
     * The budget is in bytes: each entry counts width × height × 4 of its bitmap, so 512-pixel
     * entries cost 1 MiB each and about 48 fit.
     */
    private val mem: LruCache<String, ImageBitmap> = object : LruCache<String, ImageBitmap>(48 * 1024 * 1024) {
        override fun sizeOf(key: String, value: ImageBitmap): Int {
            val b = value.asAndroidBitmap()
            return b.width * b.height * 4
        }
    }

    /**
     * Decoded vector tiles, kept in a cache of their own apart from the rasters above, so a tile
     * already fetched can be rasterised again without fetching the pbf again.
     */
    internal val decoded = object : LruCache<String, MvtTile>(24 * 1024 * 1024) {
        // coerceAtLeast(1) keeps every tile counting against the budget even if its weight comes
        // out as zero.
        override fun sizeOf(key: String, value: MvtTile) = value.weight.coerceAtLeast(1)
    }

    /** Cap on concurrent tile fetches. */
    internal val fetchGate = Semaphore(4)

    /** Cap on concurrent rasterisations. */
    internal val drawGate = Semaphore(2)
    /**
     * Raster keys being loaded right now. A second load for the same key returns null at once
     * instead of waiting.
     */
    private val inflight = ConcurrentHashMap.newKeySet<String>()

    /**
     * Source tile fetches in flight, keyed by z/x/y, so concurrent callers share one fetch+decode.
     */
    internal val pendingTiles = HashMap<String, Deferred<MvtTile?>>()
    /**
     * Fetches run in this scope, not the caller's, so a caller cancelled while awaiting does not
     * cancel a fetch that others share. SupervisorJob keeps one failed fetch from cancelling the
     * rest.
     */
    private val bg = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var client: OkHttpClient? = null
    @Volatile private var template: String? = null
    /** Highest z the source actually serves; requests past this fall back to overzooming it. */
    @Volatile private var maxZoom = 14

    /** Sent with every tile and TileJSON request. */
    val userAgent = "Ripple/1.10 (Android ${Build.VERSION.RELEASE}; com.dranevia.social; +https://app-site.example/)"

    /**
     * Built on first use and then reused. It has a 64 MiB on-disk response cache under the app
     * cache directory, so repeated tile requests can skip the network.
     */
    @Synchronized internal fun http(context: Context): OkHttpClient {
        client?.let { return it }
        val c = OkHttpClient.Builder()
            .cache(Cache(File(context.applicationContext.cacheDir, "map_tiles"), 64L * 1024 * 1024))
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .build()
        client = c
        return c
    }

    /** Decoded source tile z/x/y, from the cache or fetched once for all concurrent callers. */
    private suspend fun sourceTile(ctx: Context, z: Int, x: Int, y: Int): MvtTile? {
        val k = "$z/$x/$y"
        decoded.get(k)?.let { return it }
        // The lookup and the insert happen under one lock, so all concurrent callers for a key get
        // the same Deferred. The finally block takes this same lock, so it cannot remove the entry
        // before it is stored.
        val job = synchronized(pendingTiles) {
            pendingTiles[k] ?: bg.async {
                try {
                    val tpl = tileTemplate(ctx) ?: return@async null
                    val url = tpl.replace("{z}", z.toString()).replace("{x}", x.toString()).replace("{y}", y.toString())
                    val bytes = fetchGate.withPermit {
                        http(ctx).newCall(Request.Builder().url(url).header("User-Agent", userAgent).build()).execute().use { r ->
                            if (r.isSuccessful) r.body?.bytes() else null
                        }
                    } ?: return@async null
                    // The tile enters decoded before the pending entry is removed, so a caller
                    // arriving in between finds one or the other.
                    Mvt.decode(bytes).also { decoded.put(k, it) }
                } catch (e: Exception) {
                    // Any failure yields null and nothing is cached, so the next request tries the
                    // network again.
                    null
                } finally {
                    synchronized(pendingTiles) { pendingTiles.remove(k) }
                }
            }.also { pendingTiles[k] = it }
        }
        return job.await()
    }

    /** The tiles template from OpenFreeMap's TileJSON. Cached in preferences for a day. */
    internal suspend fun tileTemplate(context: Context): String? {
        template?.let { return it }
        val prefs = context.getSharedPreferences("ripple_tidemap", 0)
        val cached = prefs.getString("ofm_tiles", null)
        // 86 400 000 ms is 24 hours. With no stored timestamp, the default of 0 makes the copy
        // stale.
        val fresh = System.currentTimeMillis() - prefs.getLong("ofm_at", 0) < 86_400_000L
        // A copy fetched within the last day is used as is.
        if (cached != null && fresh) {
            template = cached; maxZoom = prefs.getInt("ofm_maxz", 14).coerceIn(10, 16); return cached
        }
        val fetched = withContext(Dispatchers.IO) {
            runCatching {
                val c = http(context)
                val r = c.newCall(Request.Builder().url(TILEJSON).header("User-Agent", userAgent).build()).execute()
                r.use {
                    if (!it.isSuccessful) return@runCatching null
                    // A missing body or a non-object root throws here, and runCatching turns that
                    // into null.
                    val root = Api.json.parseToJsonElement(it.body!!.string()) as JsonObject
                    val tiles = (root["tiles"] as? JsonArray)?.firstOrNull()?.let { e ->
                        (e as? JsonPrimitive)?.content
                    }
                    val z = (root["maxzoom"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 14
                    // A template without {z} counts as unusable, which leads to the fallback
                    // below.
                    if (tiles != null && tiles.contains("{z}")) tiles to z else null
                }
            }.getOrNull()
        }
        if (fetched != null) {
            prefs.edit().putString("ofm_tiles", fetched.first)
                .putInt("ofm_maxz", fetched.second).putLong("ofm_at", System.currentTimeMillis()).apply()
            // A TileJSON maxzoom of 14 stays 14 in memory, while one of 20 becomes 16.
            template = fetched.first; maxZoom = fetched.second.coerceIn(10, 16)
            return fetched.first
        }
        // Fall back to a stale copy over nothing.
        if (cached != null) { template = cached; maxZoom = prefs.getInt("ofm_maxz", 14).coerceIn(10, 16) }
        return cached
    }

    fun cached(key: String): ImageBitmap? = mem.get(key)

    /**
     * For example, dark with z 15, x 3, y 7 gives "d/15/3/7".
     */
    fun key(dark: Boolean, z: Int, x: Int, y: Int) = "${if (dark) "d" else "l"}/$z/$x/$y"

    /** Returns the basemap tile, or null whenever there is none to show or the same tile is
     *  already being loaded. */
    suspend fun load(context: Context, dark: Boolean, z: Int, x: Int, y: Int, px: Int): ImageBitmap? {
        val k = key(dark, z, x, y)
        mem.get(k)?.let { return it }
        if (!inflight.add(k)) return null
        try {
            // This must run before the clamp below so that maxZoom is current.
            if (tileTemplate(context) == null) return null

            // Fetch at the deepest level the source actually has, at or above the request, and
            // let VectorTileRenderer magnify the slice.
            val dz = minOf(z, maxZoom)
            // Shifting by z - dz maps the request to its ancestor. With z 16 and maxZoom 14, dz is
            // 14, so x 40001 becomes 40001 shr 2 = 10000. When z ≤ maxZoom, the shift is 0.
            val tile = MapTiles.sourceTile(context, dz, x shr (z - dz), y shr (z - dz)) ?: return null

            // Rasterise off the main thread, at most two tiles at a time.
            val b = withContext(Dispatchers.Default) {
                drawGate.withPermit {
                    VectorTileRenderer.render(tile, z, x, y, dz, px, if (dark) MapStyle.DARK else MapStyle.LIGHT)
                }
            }

            // Only successful renders are cached. A null from any earlier step leaves mem
            // untouched, so the tile is tried again later.
            return b.asImageBitmap().also { mem.put(k, it) }
        } catch (e: Exception) {
            return null
        } finally {
            // This runs on every exit, including early returns, so a failed key does not stay
            // blocked.
            inflight.remove(k)
        }
    }
}
