/*
 * Makes sticker images outside composition. render sets up a drawing scope on a new image and runs
 * drawSticker, and the other functions build on it: cached stores first frames in a process-wide
 * LruCache, and exportAll walks the built-in catalog writing PNGs and an index. The cache is the
 * only state that persists between calls.
 */
package com.dranevia.social.ui.stickers.art

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.LruCache
import j1.I_2
import j1.W_2
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

/**
 * Renders [StickerArt] into standalone images, keeping a byte-bounded LRU
 * cache of renders keyed by sticker, size and [visible] flag.
 */
object StickerRender {

    /**
     * Capacity is 25,165,824 in the units sizeOf returns, which is width × height × 4; one 512×512
     * render costs 1,048,576, so about 24 of them fit before the least recently used is evicted.
     */
    private val cache =
        object : LruCache<String, I_2>(24 * 1024 * 1024) {
            override fun sizeOf(key: String, value: I_2): Int {
                val a1 = (value as j1.f_2).a
                return a1.width * a1.height * 4
            }
        }

    /** Renders a square frame of [art] at [time] to an Android [Bitmap]. */
    fun bitmap(art: StickerArt, sizePx: Int, time: Float = 0f): Bitmap =
        W_2.q(render(art, sizePx, sizePx, time, true))

    /** Cached first frame at [size]; null when either dimension is below one pixel.
     * [visible] is part of the cache key. */
    fun cached(art: StickerArt, size: i1.f_2, visible: Boolean = true): I_2? {
        // toInt truncates, so a side of 95.6 becomes 95 and anything under 1 becomes 0, which the
        // check below rejects.
        val w = i1.f_2.e(size).toInt()
        val h = i1.f_2.b(size).toInt()
        if (w <= 0 || h <= 0) return null
        // A ref that prints as cat at 96×96 gives the key cat@96x96/true, and the same art with
        // visible false is a separate entry.
        val key = "${art.ref}@${w}x$h/$visible"
        cache.get(key)?.let {
            return it
        }
        // A miss always renders at time 0, so animated art is cached only at its first frame.
        val image = render(art, w, h, 0f, visible)
        cache.put(key, image)
        return image
    }

    /** Exports the whole built-in catalog to `index.json` plus PNGs: one per
     * sticker, and for animated ones also a horizontal sprite strip of
     * [exportFrames] half-size frames. Returns the number of PNGs written. */
    fun exportAll(dir: File, size: Int = 512, exportFrames: Int = 12): Int {
        dir.mkdirs()
        val packsJson = JSONArray()
        var count = 0
        for (pack in StickerArtCatalog.packs) {
            val packDir = File(dir, pack.id).also { it.mkdirs() }
            val stickersJson = JSONArray()
            for (art in pack.stickers) {
                FileOutputStream(File(packDir, "${art.id}.png")).use {
                    bitmap(art, size).compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                count++
                if (art.animated) {
                    // Integer division halves the size: 512 with 12 frames gives 256-pixel cells
                    // and a 3072×256 strip, and createBitmap throws if a cell or frame count of
                    // zero leaves a dimension at zero.
                    val cell = size / 2
                    val sprite =
                        Bitmap.createBitmap(cell * exportFrames, cell, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(sprite)
                    // Frame f samples time f/exportFrames, so 12 frames cover 0 to 11/12 of one
                    // period and never draw time 1 again.
                    for (f in 0 until exportFrames) {
                        canvas.drawBitmap(
                            bitmap(art, cell, f.toFloat() / exportFrames),
                            (f * cell).toFloat(),
                            0f,
                            null,
                        )
                    }
                    FileOutputStream(File(packDir, "${art.id}.sprite.png")).use {
                        sprite.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    count++
                }
                stickersJson.put(
                    JSONObject()
                        .put("id", art.id)
                        .put("name", art.name)
                        .put("tags", JSONArray(art.tags))
                        .put("animated", art.animated)
                        .put("periodMs", art.periodMs)
                        .put("frames", if (art.animated) exportFrames else 1)
                )
            }
            packsJson.put(
                JSONObject().put("id", pack.id).put("name", pack.name).put("stickers", stickersJson)
            )
        }
        // The index is written only after every PNG, so an exception while writing images leaves
        // the directory without index.json.
        File(dir, "index.json").writeText(
            JSONObject().put("size", size).put("packs", packsJson).toString(2)
        )
        return count
    }

    /** Draws [art] into a new transparent image of [w]×[h], left to right,
     * restoring the draw scope's parameters afterwards. */
    fun render(
        art: StickerArt,
        w: Int,
        h: Int = w,
        time: Float = 0f,
        visible: Boolean = true,
    ): I_2 {
        val image = W_2.h(w, h, 0)
        val scope = l1.b_2()
        val density = S5.e_2.a()
        val direction = V1.k_2.Ltr
        val canvas = W_2.a(image)
        val drawSize = S0.f_2.g(w.toFloat(), h.toFloat())
        val d = scope.s
        // The scope's four fields are saved here and put back after drawing, so the values
        // assigned below hold only while drawSticker runs.
        val prevDensity = d.a
        val prevDirection = d.b
        val prevCanvas = d.c
        val prevSize = d.d
        d.a = density
        d.b = direction
        d.c = canvas
        d.d = drawSize
        canvas.q()
        scope.drawSticker(art, time, visible)
        canvas.o()
        d.a = prevDensity
        d.b = prevDirection
        d.c = prevCanvas
        d.d = prevSize
        return image
    }
}
