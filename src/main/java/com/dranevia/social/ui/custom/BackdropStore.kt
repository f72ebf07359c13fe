/*
 * Turns a picked image into a backdrop photo and serves it back as bitmaps. A pick is compressed
 * to at most 300 KB, uploaded in one request or in parts, and then moved to a file named after a
 * hash of the returned key. If the upload fails, the file stays under its local name until
 * syncPending uploads it. load finds the file on disk or downloads it, decodes it at a sampled
 * size, optionally blurs it, and keeps both results in one shared LRU cache. setPhoto snapshots
 * the settings before changing them so that cleanup can delete whatever no slot references any
 * more.
 */
package com.dranevia.social.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.LruCache
import com.dranevia.social.compat.Compat
import com.dranevia.social.data.Api
import com.dranevia.social.data.MediaHttp
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.long
import com.dranevia.social.data.str
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * Picking, compressing, uploading and caching of backdrop photos: files live on disk under
 * `backdrops/`, decoded and pre-blurred bitmaps in RAM.
 */
object BackdropStore {
    /**
     * SupervisorJob keeps one failed pick, sync or cleanup job from cancelling the rest, and all
     * of them run on the IO pool.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Screen whose photo is being picked and uploaded ("universal" for the universal slot), null when idle. */
    val busy = MutableStateFlow<String?>(null)

    /** Decoded and pre-blurred bitmaps keyed by [ck]. Bounded at 36 MB. */
    private val cache = object : LruCache<String, Bitmap>(36 * 1024 * 1024) {
        // Measuring entries by byteCount makes the bound 36 MiB of pixels rather than an entry
        // count; a 1080×1920 ARGB_8888 bitmap is about 7.9 MiB, so roughly four of them fit.
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /** Serialises downloads. */
    private val fetch = Mutex()

    /**
     * mkdirs runs on every call, so callers can write into the directory without checking that it
     * exists.
     */
    fun dir(ctx: Context): File =
        File(ctx.filesDir, "backdrops").apply { mkdirs() }

    /**
     * Blur 0 marks the plain decode, so "id@1080/0" and "id@1080/6" are separate entries that
     * coexist.
     */
    private fun ck(photo: BackdropPhoto, maxSide: Int, blur: Int): String = "${photo.id}@$maxSide/$blur"

    // ── pick → compress → upload ──────────────────────────────────────────────────────────

    /** Downscale + compress to ≤300KB: WebP on API 30+, JPEG below; quality steps down, then
     *  the image itself shrinks. */
    suspend fun compress(ctx: Context, uri: Uri): Triple<File, String, Pair<Int, Int>> =
        withContext(Dispatchers.IO) {
            var bmp = Compat.decodeBitmap(ctx, uri, 1440)
            val mime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "image/webp" else "image/jpeg"
            // The nanoTime suffix keeps each pick in its own file.
            val out = File(dir(ctx), "pick-${System.nanoTime()}.${if (mime == "image/webp") "webp" else "jpg"}")
            val fmt =
                if (mime == "image/webp") Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.JPEG
            // Each round tries five qualities and then scales the image by 0.8, so a 1440-wide
            // image is tried at widths 1440, 1152, 921 and 736, at most 20 encodes in all.
            repeat(4) { // shrink the picture too, after quality has bottomed out
                for (q in listOf(82, 72, 62, 52, 44)) {
                    out.outputStream().use { bmp.compress(fmt, q, it) }
                    // 300 KB is 307,200 bytes; the first encode that fits wins, and its bitmap is
                    // recycled after its dimensions are read.
                    if (out.length() <= 300 * 1024) {
                        val size = bmp.width to bmp.height
                        bmp.recycle()
                        return@withContext Triple(out, mime, size)
                    }
                }
                if (it == 3) return@repeat
                val smaller =
                    Bitmap.createScaledBitmap(bmp, (bmp.width * 0.8f).toInt(), (bmp.height * 0.8f).toInt(), true)
                // The previous bitmap is released as soon as its scaled copy exists, so two
                // full-size bitmaps are never held across rounds.
                bmp.recycle()
                bmp = smaller
            }
            // When no encode fits, the loop ends and the file keeps the last quality-44 write.
            val size = bmp.width to bmp.height
            bmp.recycle()
            Triple(out, mime, size)
        }

    /** Upload [file]; when the server hands out an upload id, it goes up in parts. */
    private suspend fun upload(file: File, mime: String): Pair<String, String> {
        val start = Api.post(
            "/v1/upload/start",
            mapOf("purpose" to "backdrop", "mime" to mime, "size" to file.length(),
                "visibility" to "private", "scope" to "me"),
        )
        // A start reply without a key throws here; both callers treat that as a failed upload.
        val key = start.str("key")!!
        val b = start.str("b") ?: "prv"
        // The key travels in a query string, so it is URL-encoded.
        val k = URLEncoder.encode(key, "UTF-8")
        val uid = start.str("uploadId")
        // Without an uploadId, the server expects the whole file in a single PUT.
        if (uid == null) {
            Api.put("/v1/upload/single?key=$k&b=$b", file.asRequestBody(mime.toMediaType()))
        } else {
            val bytes = file.readBytes()
            // When the server gives no partSize, parts are 8 shl 20 = 8,388,608 bytes.
            val partSize = (long(start, "partSize") ?: (8L shl 20)).toInt()
            val parts = mutableListOf<Map<String, Any?>>()
            // Ceiling division: a 20 MiB file with 8 MiB parts gives 3 parts of 8, 8 and 4 MiB,
            // numbered 1 to 3 on the wire.
            for (n in 0 until (bytes.size + partSize - 1) / partSize) {
                val from = n * partSize
                val to = minOf(bytes.size, (n + 1) * partSize)
                val encUid = URLEncoder.encode(uid, "UTF-8")
                val res = Api.put(
                    "/v1/upload/part?key=$k&b=$b&uploadId=$encUid&n=${n + 1}",
                    bytes.copyOfRange(from, to).toRequestBody("application/octet-stream".toMediaType()),
                )
                // The etag of each part is kept in part order, because the complete call lists
                // them all.
                parts += mapOf("partNumber" to (n + 1), "etag" to res.str("etag"))
            }
            Api.post("/v1/upload/complete", mapOf("key" to key, "b" to b, "uploadId" to uid, "parts" to parts))
        }
        return key to b
    }

    // ── disk + decode ─────────────────────────────────────────────────────────────────────

    private fun fileFor(context: Context, photo: BackdropPhoto): File =
        if (photo.key.isNotBlank()) File(dir(context), sha(photo.key) + ".img")
        else File(dir(context), photo.local.substringAfterLast('/'))

    /**
     * Every failure is swallowed, and a non-success response simply leaves no file; callers detect
     * this through exists().
     */
    private fun download(photo: BackdropPhoto, file: File) {
        runCatching {
            val client = MediaHttp.client
            val req = Request.Builder().url(MediaUrls.url(photo.key, photo.b)).build()
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) return
                // The body is written to a ".part" file and renamed only when complete, so an
                // interrupted download never shows up under the final name.
                val tmp = File(file.parentFile, file.name + ".part")
                val body = r.body ?: return
                body.byteStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
                tmp.renameTo(file)
            }
        }
    }

    /** First 24 hex digits of the SHA-1 of [s]. */
    private fun sha(s: String): String =
        MessageDigest.getInstance("SHA-1").digest(s.toByteArray())
            .joinToString("") { "%02x".format(it) }
            .take(24)

    /**
     * The first decode reads only the bounds, and the second decodes with a power-of-two sample
     * size; any failure yields null.
     */
    private fun decode(file: File, maxSide: Int): Bitmap? {
        return runCatching {
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, opts)
            var sample = 1
            // For a 4000×3000 image at maxSide 1080: 4000/2 ≥ 1080 gives sample 2, and 4000/4 <
            // 1080 stops the loop, so the decode is 2000×1500. A failed bounds read leaves the
            // sample at 1.
            while (maxOf(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) sample *= 2
            BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
        }.getOrNull()
    }

    /** Scale down + two box-blur passes. */
    private fun preBlur(bitmap: Bitmap, radius: Int): Bitmap {
        // Most of the blur comes from this downscale: radius 6 gives a ratio of 1/15.2, so a width
        // of 2000 becomes 131, with at least 8 px per side.
        val ratio = 1f / (2f + radius * 2.2f)
        val w = maxOf(8, (bitmap.width * ratio).toInt())
        val h = maxOf(8, (bitmap.height * ratio).toInt())
        // copy makes a mutable ARGB_8888 bitmap, which setPixels requires; the source bitmap is
        // left alone because load keeps it cached.
        val small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        repeat(2) { boxBlur(pixels, w, h, 2) }
        small.setPixels(pixels, 0, w, 0, 0, w, h)
        return small
    }

    /**
     * A separable blur: the horizontal pass writes into tmp and the vertical pass writes back into
     * pixels. Each channel is averaged over 2r+1 samples, and indices are clamped at the edges.
     */
    private fun boxBlur(pixels: IntArray, w: Int, h: Int, r: Int) {
        val tmp = IntArray(pixels.size)
        fun pass(src: IntArray, dst: IntArray, horizontal: Boolean) {
            val iw = if (horizontal) w else h
            val ih = if (horizontal) h else w
            for (i in 0 until ih) for (j in 0 until iw) {
                var a = 0; var rr = 0; var gg = 0; var bb = 0; var n = 0
                for (o in -r..r) {
                    val idx = (j + o).coerceIn(0, iw - 1)
                    // Both directions index the row-major array with stride w; only the loop roles
                    // of i and j swap.
                    val px = if (horizontal) src[i * w + idx] else src[idx * w + i]
                    // ushr stops alpha from sign-extending; the other channels are shifted and
                    // then masked to 0–255.
                    a += px ushr 24; rr += px shr 16 and 0xFF
                    gg += px shr 8 and 0xFF; bb += px and 0xFF; n++
                }
                dst[if (horizontal) i * w + j else j * w + i] =
                    (a / n shl 24) or (rr / n shl 16) or (gg / n shl 8) or (bb / n)
            }
        }
        pass(pixels, tmp, true)
        pass(tmp, pixels, false)
    }

    // ── public API ────────────────────────────────────────────────────────────────────────

    /** Compress + upload off-main, install the photo via [setPhoto] and report it (or the
     *  error message) to [done] on the main thread. */
    fun pick(ctx: Context, uri: Uri, screen: String?, done: (BackdropPhoto?, String?) -> Unit) {
        // The application context keeps the background job from holding on to an Activity.
        val app = ctx.applicationContext
        // busy is set before the launch, so observers see the pick start at once.
        busy.value = screen ?: "universal"
        this.scope.launch {
            // fromPicker already turns upload failures into a local photo, so a failure here means
            // compression or decoding failed.
            val photo = runCatching { fromPicker(app, uri) }
            photo.getOrNull()?.let { setPhoto(app, screen, it) }
            // busy is cleared before done runs, so the callback already sees the idle state.
            busy.value = null
            withContext(Dispatchers.Main) { done(photo.getOrNull(), photo.exceptionOrNull()?.message) }
        }
    }

    /** Install [photo] as [scope]'s backdrop (null = universal) and prune whatever the change
     *  orphaned. */
    fun setPhoto(ctx: Context, scope: String?, photo: BackdropPhoto?) {
        // This snapshot of the settings before the change is what cleanup compares against.
        val before = SettingsStore.value.custom
        custom { c ->
            if (scope == null) c.copy(universal = photo)
            else {
                // A screen without a slot starts from a default BackdropSlot; copy(false, photo)
                // sets the first constructor parameter to false.
                val slot = c.screens[scope] ?: BackdropSlot()
                c.copy(screens = c.screens + (scope to slot.copy(false, photo)))
            }
        }
        cleanup(ctx.applicationContext, before)
    }

    /**
     * The flag is set before the launch and reset in finally, so a failed run cannot block later
     * syncs.
     */
    private var syncing = false

    /** Upload photos that only exist locally and swap every reference to them for the
     *  uploaded identity. */
    fun syncPending(app: Context) {
        // Nothing is synced when no user is signed in.
        if (syncing || Session.uid == null) return
        syncing = true
        scope.launch {
            try {
                val s = SettingsStore.value.custom
                // Only key-less photos that have a local name qualify; distinctBy uploads a file
                // shared by several slots only once.
                val photos = (listOfNotNull(s.universal) + s.screens.values.mapNotNull { it.photo })
                    .filter { it.key.isBlank() && it.local.isNotBlank() }
                    .distinctBy { it.local }
                for (photo in photos) {
                    val src = File(dir(app), photo.local)
                    if (!src.exists()) continue
                    val mime = if (src.name.endsWith(".webp")) "image/webp" else "image/jpeg"
                    // A failed upload skips the photo; its reference stays local and is retried on
                    // the next call.
                    val (key, b) = runCatching { upload(src, mime) }.getOrNull() ?: continue
                    val homed = fileFor(app, BackdropPhoto(key = key))
                    // If the rename fails, copy-then-delete still leaves the file only at its
                    // keyed path.
                    if (!src.renameTo(homed)) { src.copyTo(homed, overwrite = true); src.delete() }
                    // The copy keeps the dimensions and other fields and swaps only the identity.
                    val promoted = photo.copy(key = key, b = b, local = "")
                    custom { c ->
                        c.copy(
                            universal = c.universal?.let {
                                // Matches are made inside the transform on fresh settings, so only
                                // slots still pointing at the same key-less local file are
                                // replaced.
                                if (it.local == photo.local && it.key.isBlank()) promoted else it
                            },
                            screens = c.screens.mapValues { (_, slot) ->
                                if (slot.photo?.local == photo.local && slot.photo?.key?.isBlank() == true) {
                                    slot.copy(photo = promoted)
                                } else slot
                            },
                        )
                    }
                }
            } finally {
                syncing = false
            }
        }
    }

    /**
     * The compressed file is always kept: it moves to the keyed path on success or stays under its
     * pick name on failure.
     */
    suspend fun fromPicker(context: Context, uri: Uri): BackdropPhoto {
        val (file, mime, size) = compress(context, uri)
        return try {
            val (key, b) = upload(file, mime)
            // Move the picked file to the uploaded photo's home.
            val homed = fileFor(context, BackdropPhoto(key = key))
            // The file is renamed to the name fileFor derives from the key, so later loads find it
            // without downloading.
            if (!file.renameTo(homed)) { file.copyTo(homed, overwrite = true); file.delete() }
            BackdropPhoto(key = key, b = b, w = size.first, h = size.second)
        } catch (e: Exception) {
            // Upload failed: keep the local copy; syncPending uploads it later.
            BackdropPhoto(local = file.name, w = size.first, h = size.second)
        }
    }

    /** Decode at viewport size, optionally pre-blurred, RAM-cached. Runs on Dispatchers.IO. */
    suspend fun load(ctx: Context, p: BackdropPhoto, maxSide: Int, pre: Int): Bitmap? =
        withContext(Dispatchers.IO) {
            // An exact hit for this size and blur skips disk and decode entirely.
            cache[ck(p, maxSide, pre)]?.let { return@withContext it }
            var file = fileFor(ctx, p)
            if (!file.exists() && p.local.isNotBlank()) {
                // photos not yet uploaded live under their local name
                File(dir(ctx), p.local).takeIf { it.exists() }?.let { file = it }
            }
            if (!file.exists() && p.key.isNotBlank()) {
                // exists() is checked again inside the lock, so callers that waited do not
                // download a file someone else just fetched.
                fetch.withLock { if (!file.exists()) download(p, file) } // one download at a time
            }
            // Reached when the photo has no key or its download failed.
            if (!file.exists()) return@withContext null
            // A blurred request reuses the cached plain decode at the same maxSide, and a fresh
            // decode is cached under blur 0.
            val full = cache[ck(p, maxSide, 0)] ?: decode(file, maxSide)?.also {
                cache.put(ck(p, maxSide, 0), it)
            } ?: return@withContext null
            // With pre 0, full is already cached; a blurred result gets its own entry.
            if (pre == 0) full else preBlur(full, pre).also { cache.put(ck(p, maxSide, pre), it) }
        }

    /** Whatever is already in RAM for a photo; never blocks. */
    fun peek(p: BackdropPhoto, maxSide: Int, blur: Int): Bitmap? =
        cache[ck(p, maxSide, blur)]

    /** After a save: delete uploaded objects and local files no remaining reference points at. */
    fun cleanup(app: Context, before: CustomSettings) {
        val after = SettingsStore.value.custom
        // Keys referenced before the change but not after it are orphaned.
        val gone = before.keys() - after.keys()
        fun usedLocals(s: CustomSettings) = (listOfNotNull(s.universal) + s.screens.values.mapNotNull { it.photo })
            .map { it.local }
            .filter { it.isNotBlank() }
            .toSet()
        // Local names are compared the same way, so a file still used by any slot survives.
        val oldLocal = usedLocals(before)
        val nowLocal = usedLocals(after)
        // Deletion runs in the background, and each deletion is wrapped on its own, so one failure
        // does not stop the rest.
        scope.launch {
            for (key in gone) {
                runCatching { fileFor(app, BackdropPhoto(key = key)).delete() }
                runCatching {
                    // Asks the server to delete the orphaned key's stored object.
                    Api.post("/v1/media/delete", mapOf("items" to listOf(mapOf("key" to key))))
                }
            }
            for (name in oldLocal - nowLocal) {
                runCatching { File(dir(app), name).delete() }
            }
        }
    }
}
