/*
 * Turns picked photos and videos into upload-ready files in the app cache. A photo is decoded,
 * center-cropped, color-filtered and drawn together with an overlay into a JPEG. A video is
 * probed, trimmed, speed-adjusted and re-encoded through a Media3 Transformer, retrying with fewer
 * effects and finally falling back to a raw mp4 copy. Every output gets a fresh nanoTime-based
 * name in MediaPrep.cacheDir, and both paths return a MediaPrep.Prepared. runTransform wraps the
 * callback-driven Transformer as a suspend call, streaming progress until it completes, fails or
 * is cancelled.
 */
package com.dranevia.social.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.effect.SpeedChangeEffect
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings

import com.google.common.collect.ImmutableList

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * On-device render pipeline for the post editor. Photos are cover-cropped to the chosen
 * aspect, filtered and overlaid; videos are trimmed, sped up or slowed down, filtered,
 * scaled and overlaid through a Media3 Transformer re-encode.
 *
 * Video degrade ladder: full effects → speed audio and scaling only → no effects →
 * raw copy of an mp4 source.
 */
object CreateExport {
    /**
     * Copies any readable Uri into a new cache file with the given extension. The nanoTime-based
     * name gives each call its own destination.
     */
    fun copyToCache(ctx: Context, uri: Uri, ext: String): File {
        val dst = File(MediaPrep.cacheDir(ctx), "c${System.nanoTime()}.$ext")
        // Non-file schemes, such as content Uris, must be read through the ContentResolver; the !!
        // throws if the resolver returns no stream.
        if (uri.scheme != "file") {
            ctx.contentResolver.openInputStream(uri)!!.use { input ->
                FileOutputStream(dst).use { output -> input.copyTo(output) }
            }
            return dst
        }
        // A file Uri is copied directly from its path. Kotlin's File.copyTo refuses to overwrite
        // an existing destination.
        File(uri.path!!).copyTo(dst)
        return dst
    }

    /**
     * The "d" prefix plus nanoTime keeps the copy distinct from the source while preserving its
     * original name as a suffix.
     */
    fun duplicate(ctx: Context, f: File): File {
        val dst = File(MediaPrep.cacheDir(ctx), "d${System.nanoTime()}_${f.name}")
        f.copyTo(dst)
        return dst
    }

    /**
     * Output size with the shorter side capped at [target] and computed sides rounded down
     * to even; [target]×[target] when the source size is unknown.
     */
    fun outputSize(width: Int, height: Int, target: Int): Pair<Int, Int> {
        // Worked cases: (641, 479, 720) is already under the cap, so only odd sides drop by one,
        // giving 640×478. For (1920, 1080, 720) the wide branch gives 720*1920/1080 = 1280, so
        // 1280×720. For (1081, 1921, 1080) it gives 1080*1921/1081 = 1918.77, which truncates to
        // 1918, so 1080×1918.
        if (width > 0 && height > 0) {
            if (minOf(width, height) <= target) return (width and 1.inv()) to (height and 1.inv())
            // The multiplication is done in Long so large dimensions cannot overflow Int before
            // the division.
            return if (height > width) target to ((target.toLong() * height / width).toInt() and 1.inv())
            else ((target.toLong() * width / height).toInt() and 1.inv()) to target
        }
        return target to target
    }

    suspend fun photo(ctx: Context, uri: Uri, filterId: String, aspect: Float?, overlay: Bitmap?): MediaPrep.Prepared = withContext(Dispatchers.IO) {
        val src = MediaPrep.image(ctx, uri)
        // The GIF is returned as prepared, and its source file is kept because the delete further
        // down is skipped.
        if (src.mime == "image/gif") return@withContext src // GIFs are passed through untouched
        val bmp = BitmapFactory.decodeFile(src.file.path)
        // Center crop to the aspect ratio. For a 4000×3000 photo at aspect 1.0, 1.333 > 1 so the
        // crop is 3000×3000 with dx = 500 and dy = 0. For 3000×3000 at 0.8, the crop is 2400×3000
        // with dx = 300.
        val (cropW, cropH) = if (aspect == null) bmp.width to bmp.height
        else if (bmp.width.toFloat() / bmp.height > aspect) (aspect * bmp.height).toInt() to bmp.height
        else bmp.width to (bmp.width / aspect).toInt()
        val dx = (bmp.width - cropW) / 2; val dy = (bmp.height - cropH) / 2
        val out = Bitmap.createBitmap(cropW, cropH, Bitmap.Config.ARGB_8888)
        val c = Canvas(out)
        val p = Paint(Paint.FILTER_BITMAP_FLAG)
        // The color matrix lives on the Paint, so it applies only to the source bitmap. The fx
        // layer and the overlay drawn afterwards are not tinted.
        if (filterId != "none") p.colorFilter = ColorMatrixColorFilter(Filters.matrix(filterId))
        c.drawBitmap(bmp, Rect(dx, dy, dx + cropW, dy + cropH), Rect(0, 0, cropW, cropH), p)
        // Filters.drawFx runs before the overlay so that the user's overlay stays on top of any
        // filter effects.
        Filters.drawFx(c, filterId, cropW.toFloat(), cropH.toFloat())
        // The overlay is stretched over the whole crop, whatever its own aspect ratio.
        overlay?.let { c.drawBitmap(it, Rect(0, 0, it.width, it.height), Rect(0, 0, cropW, cropH), Paint(Paint.FILTER_BITMAP_FLAG)) }
        // The bitmap must be written out before either bitmap is recycled. The decoded source and
        // the intermediate file are freed once the JPEG exists.
        val jpeg = MediaPrep.bitmapToFile(ctx, out)
        bmp.recycle(); src.file.delete()
        val result = MediaPrep.Prepared(jpeg, "image/jpeg", cropW, cropH)
        out.recycle()
        result
    }

    /**
     * Video pipeline. [onProgress] is streamed every ~300ms with a 0..1 fraction.
     */
    suspend fun video(
        context: Context,
        uri: Uri,
        fx: String,
        overlay: Bitmap?,
        startMs: Long,
        endMs: Long,
        speed: Float,
        hd: Boolean = SettingsStore.device.value.uploadQuality1080 && !Net.dataSaver,
        onProgress: (Float) -> Unit = {},
    ): MediaPrep.Prepared {
        // srcDuration is compared against 1000 * srcDuration with milliseconds below, so it is
        // treated as seconds.
        val (w, h, srcDuration) = MediaPrep.probe(context, uri)
        val targetMax = if (hd) 1080 else 720
        val (outW, outH) = outputSize(w, h, targetMax)
        val out = File(MediaPrep.cacheDir(context), "v${System.nanoTime()}.mp4")

        // Trim: clip the source to [startMs, endMs) when set.
        val clipping = if (startMs > 0 || (endMs > 0 && endMs < 1000 * srcDuration)) {
            MediaItem.ClippingConfiguration.Builder().setStartPositionMs(startMs).apply {
                // When endMs does not exceed startMs, the end is left open and the clip runs to
                // the end of the source.
                if (endMs > startMs) setEndPositionMs(endMs)
            }.build()
        } else MediaItem.ClippingConfiguration.Builder().build()

        val mediaItem = MediaItem.Builder().setUri(uri)
            .setClippingConfiguration(clipping).build()

        val videoEffects = ArrayList<Effect>()
        val audioProcessors = ArrayList<AudioProcessor>()
        // Speed: frames via SpeedChangeEffect, audio via Sonic with the pitch kept.
        if (speed != 1f) {
            // The speed change is added first, so the filter, scaling and overlay effects that
            // follow work on retimed frames.
            videoEffects.add(SpeedChangeEffect(speed))
            val sonic = SonicAudioProcessor()
            sonic.setSpeed(speed)
            sonic.setPitch(1f)
            audioProcessors.add(sonic)
        }
        videoEffects.addAll(Filters.videoEffects(fx))

        // Filter look plus the drawn overlay as one static image.
        val fxBitmap: Bitmap? = Filters.withFx(fx, overlay, outW, outH)

        // Scale: when the shorter side is over the cap, resize to the output height.
        if (minOf(w, h) > targetMax) videoEffects.add(Presentation.createForHeight(outH))
        // The overlay goes last so it is drawn at output size. Its sides are clamped to at least 2
        // so createScaledBitmap gets non-degenerate dimensions even for a 0×0 output.
        if (fxBitmap != null) videoEffects.add(
            OverlayEffect(
                ImmutableList.of<TextureOverlay>(
                    BitmapOverlay.createStaticBitmapOverlay(
                        Bitmap.createScaledBitmap(fxBitmap, outW.coerceAtLeast(2), outH.coerceAtLeast(2), true),
                    ),
                ),
            ),
        )
        val bitrate = if (hd) 5_000_000 else 2_500_000

        // The middle rung keeps the speed processors and this scaling but drops filters and
        // overlay. Effects.EMPTY in the last rung drops speed as well.
        val scaleOnly: List<Effect> =
            (if (speed != 1f) listOf<Effect>(SpeedChangeEffect(speed)) else emptyList()) +
                (if (minOf(w, h) > targetMax) listOf<Effect>(Presentation.createForHeight(outH)) else emptyList())

        // Rungs as (effects, HDR mode, notice); a rung that throws falls through to the next.
        val rungs = listOf(
            Triple(Effects(audioProcessors, videoEffects), 2, null),
            Triple(Effects(audioProcessors, scaleOnly), 1, "Your filters and text couldn't be added on this phone, so the video was posted without them."),
            Triple(Effects.EMPTY, 0, "Your filters and text couldn't be added on this phone, so the video was posted without them."),
        )

        var shipped = false
        var lastError: Exception? = null
        var notice: String? = null
        for ((effects, hdrMode, rungNotice) in rungs) {
            try {
                // The output is deleted before each attempt so that a partial file from a failed
                // rung cannot be mistaken for success.
                out.delete()
                val edited = EditedMediaItem.Builder(mediaItem).setEffects(effects).build()
                val composition = Composition.Builder(EditedMediaItemSequence.Builder(edited).build())
                    .setHdrMode(hdrMode).build()
                runTransform(context, composition, out, bitrate, onProgress)
                notice = rungNotice
                // A rung counts only if it completed and produced a non-empty file. Otherwise the
                // loop moves on with the next, lighter rung.
                shipped = out.length() > 0L
                if (shipped) break
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Only the most recent failure is kept, and it is used in the final error message.
                lastError = e
            }
        }
        // The MIME type comes from the resolver first, and a ".mp4" path suffix is the fallback
        // when the resolver has none.
        if (!shipped) {
            // Last resort: a raw byte copy of an mp4 source, with no edits applied.
            val type = context.contentResolver.getType(uri)
                ?: uri.path?.let { if (it.endsWith(".mp4")) "video/mp4" else null }
            if (type == "video/mp4") {
                context.contentResolver.openInputStream(uri)!!.use { input ->
                    FileOutputStream(out).use { output -> input.copyTo(output) }
                }
                notice = "This phone couldn't edit the video, so the original was posted (edits and trim weren't applied)."
            } else {
                val e = lastError
                // Anything other than an mp4 cannot be raw-copied, so the caller gets an exception
                // carrying the last rung's message.
                throw Exception("This video couldn't be prepared on this phone (${e?.message ?: "unknown error"}). Try a different video.")
            }
        }

        // The finished file is probed again because a lighter rung or the raw copy may differ from
        // the planned size and duration.
        val (doneW, doneH, doneDuration) = MediaPrep.probe(context, Uri.fromFile(out))
        // If the probe reports no duration, it is estimated from the source. For example, 20 s at
        // speed 2 gives 10 s.
        val duration = if (doneDuration > 0.0) doneDuration else srcDuration / speed

        return MediaPrep.Prepared(
            out, "video/mp4",
            doneW, doneH, duration,
            MediaPrep.poster(context, Uri.fromFile(out)),
            notice,
        )
    }

    // Transformer is built and driven on the main looper.
    private suspend fun runTransform(
        ctx: Context,
        composition: Composition,
        out: File,
        bitrate: Int,
        onProgress: (Float) -> Unit,
    ) {
        // suspendCancellableCoroutine turns the listener callbacks into a resume or an exception,
        // and the isActive checks prevent a second resume after cancellation or completion.
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { cont ->
                val builder = Codecs.transformer(ctx)
                builder.setVideoMimeType(MimeTypes.VIDEO_H264)
                builder.setAudioMimeType(MimeTypes.AUDIO_AAC)
                // Fallback is enabled so the encoder factory can choose other settings when the
                // requested bitrate is unsupported.
                builder.setEncoderFactory(
                    DefaultEncoderFactory.Builder(ctx)
                        .setEnableFallback(true)
                        .setRequestedVideoEncoderSettings(VideoEncoderSettings.Builder().setBitrate(bitrate).build())
                        .build(),
                )
                builder.addListener(object : Transformer.Listener {
                    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                        if (cont.isActive) cont.resume(Unit)
                    }

                    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
                        if (cont.isActive) cont.resumeWithException(exportException)
                    }
                })
                val transformer = builder.build()
                transformer.start(composition, out.path)
                // ~300ms progress ticks while the encode runs.
                val handler = Handler(Looper.getMainLooper())
                val holder = ProgressHolder()
                val tick = object : Runnable {
                    override fun run() {
                        if (!cont.isActive) return
                        // Transformer reports progress as 0..100, so 45 becomes 0.45. The tick
                        // keeps rescheduling itself and stops only once the continuation is no
                        // longer active.
                        if (transformer.getProgress(holder) == 2 /*PROGRESS_STATE_AVAILABLE*/) onProgress(holder.progress / 100f)
                        handler.postDelayed(this, 300)
                    }
                }
                handler.post(tick)
                // Cancelling the calling coroutine also cancels the running export. After that,
                // the tick sees an inactive continuation and stops.
                cont.invokeOnCancellation { transformer.cancel() }
            }
        }
    }
}
