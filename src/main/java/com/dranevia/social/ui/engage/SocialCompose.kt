/*
 * Composes short videos on the device from cached or picked sources and fetches source videos into
 * the media cache. Each public composer builds items, either through clip or straight from a Uri,
 * groups them into sequences, wraps them in one composition and hands it to run. run drives
 * the export on the main thread and suspends until it completes or fails, then checks the output
 * file. Frame sizes and bitrates follow useHdUpload, which each composer reads again at each call.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.OverlaySettings
import androidx.media3.common.VideoCompositorSettings
import androidx.media3.common.util.Size
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.effect.StaticOverlaySettings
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
import okhttp3.Request
import com.dranevia.social.data.Codecs
import com.dranevia.social.data.Media
import com.dranevia.social.data.MediaHttp
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Net
import com.dranevia.social.data.SettingsStore
import java.io.File
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Builds videos on the device with the media transformer: splices, side-by-side tandems, sound
 * swaps and sticker cards. Progress is reported up as a 0..1 fraction from the export's own
 * progress poll.
 */
object SocialCompose {

    /** A media item for [uri], starting at [startMs] and, when it is later, ending at [endMs]. */
    private fun clip(uri: Uri?, startMs: Long, endMs: Long): MediaItem {
        // A negative startMs is clamped to 0 before it is set, so a negative start never reaches
        // the clipping.
        val clipping = MediaItem.ClippingConfiguration.Builder()
        clipping.setStartPositionMs(maxOf(startMs, 0L))
        // The end is set only when it lies after the start, so an endMs of 0, or any value at or
        // before startMs, leaves the end unset; tandem gets this case when no positive length is
        // known.
        if (endMs > startMs) clipping.setEndPositionMs(endMs)
        // A null uri yields no video entry, but the clipping is still built and used.
        val item = MediaItem.Builder().setClippingConfiguration(clipping.build())
        if (uri != null) item.setUri(uri)
        return item.build()
    }

    /** Higher quality when the setting asks for it and data saver is off. */
    private fun useHdUpload(): Boolean =
        SettingsStore.device.value.uploadQuality1080 && !Net.dataSaver

    /** A fresh output file in the media cache, made unique by the current nanotime. */
    private fun out(context: Context, tag: String) =
        File(MediaPrep.cacheDir(context), "$tag${System.nanoTime()}.mp4")

    /**
     * Exports comp to out and returns out once the export has finished and left a non-empty file.
     * Setup runs on Dispatchers.Main inside suspendCancellableCoroutine, so the listener and the
     * progress poll all act on the same continuation. bitrate goes into the export settings:
     * 5_000_000 for an HD splice, for example.
     */
    private suspend fun run(
        context: Context,
        comp: Composition,
        out: File,
        bitrate: Int,
        onProgress: (Float) -> Unit,
    ): File {
        // Any file already at out is removed first, so the length check after the export cannot
        // pass on a stale file.
        out.delete()
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { cont ->
                val t = Codecs.transformer(context)
                t.setVideoMimeType(MimeTypes.VIDEO_H264)
                t.setAudioMimeType(MimeTypes.AUDIO_AAC)
                t.setEncoderFactory(
                    DefaultEncoderFactory.Builder(context)
                        .setEnableFallback(true)
                        .setRequestedVideoEncoderSettings(VideoEncoderSettings.Builder().setBitrate(bitrate).build())
                        .build(),
                )
                // Completion becomes a normal resume and an error becomes an exception; the
                // isActive guard means only the first of them takes effect, and any callback after
                // cancellation does nothing.
                t.addListener(object : Transformer.Listener {
                    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                        if (cont.isActive) cont.resume(Unit)
                    }

                    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
                        if (cont.isActive) {
                            cont.resumeWithException(
                                Exception("This phone couldn't put the video together (${exportException.errorCodeName})", exportException),
                            )
                        }
                    }
                })
                val h = t.build()
                // The export starts here; h is also what the poll queries and what cancellation
                // cancels.
                h.start(comp, out.path)
                // Poll the export's progress every 300 ms; state 2 means a value is available.
                val mainHandler = Handler(Looper.getMainLooper())
                val state = ProgressHolder()
                mainHandler.post(object : Runnable {
                    override fun run() {
                        // Once the continuation has resumed or been cancelled, the runnable
                        // returns without posting itself again, which ends the poll loop.
                        if (!cont.isActive) return
                        if (h.getProgress(state) == Transformer.PROGRESS_STATE_AVAILABLE) {
                            // state.progress is divided by 100, so a reading of 45 reports 0.45.
                            onProgress(state.progress / 100f)
                        }
                        mainHandler.postDelayed(this, 300)
                    }
                })
                cont.invokeOnCancellation { h.cancel() }
            }
        }
        // A missing or empty output counts as failure even after onCompleted, since File.length
        // returns 0 for a missing file.
        if (out.length() <= 0) throw Exception("This phone couldn't put the video together")
        return out
    }

    /**
     * Fetches the medium's video into the media cache, keyed by the media key; a finished earlier
     * download is reused.
     */
    suspend fun download(
        ctx: Context,
        m: Media,
        onProgress: (Float) -> Unit = {},
    ): File = withContext(Dispatchers.IO) {
        // The name uses the key's hashCode widened to an unsigned 32-bit value, so a hash of -1
        // becomes 4294967295 and the same key always maps to the same file.
        val out = File(
            MediaPrep.cacheDir(ctx),
            "src_" + m.key.hashCode().toLong().and(0xFFFFFFFFL) + ".mp4",
        )
        // Only a non-empty final file counts as finished; the final name is only created by the
        // rename at the end, so an interrupted download leaves just the .part file.
        if (out.length() > 0) return@withContext out  // retry without re-download
        // Bytes go to a sibling .part file first; outputStream truncates it, so each attempt
        // writes from the start.
        val part = File(out.path + ".part")
        val request = Request.Builder().url(MediaUrls.url(m) ?: throw Exception("Couldn't download the video")).build()
        val resp = MediaHttp.client.newCall(request).execute()
        resp.use { r ->
            if (!r.isSuccessful) throw Exception("Couldn't download the video (${r.code})")
            val body = r.body ?: throw Exception("Couldn't download the video")
            // When total is not positive, onProgress is never called during the copy.
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buf = ByteArray(65536); var n: Int
                    // read returns -1 at end of stream, which ends the loop; with total 12 MB, 3
                    // MB done reports 0.25.
                    while (input.read(buf).also { n = it } >= 0) {
                        output.write(buf, 0, n)
                        done += n
                        if (total > 0) onProgress(done.toFloat() / total)
                    }
                }
            }
        }
        // The rename only runs after the streams closed without an exception; a failure above
        // leaves out untouched.
        part.renameTo(out)
        out
    }

    /**
     * Splice: the host video, clipped to [mediaStart]..[mediaEnd] ms, followed by the response,
     * both fit into one portrait frame.
     */
    suspend fun splice(
        context: Context,
        hostVideo: File,
        mediaStart: Long,
        mediaEnd: Long,
        responseUri: Uri,
        onProgress: (Float) -> Unit,
    ): File {
        // HD gives a 1080x1920 frame, otherwise 720x1280; host and response share the one
        // videoEdits built from these sizes.
        val (frameW, frameH) = if (useHdUpload()) 1080 to 1920 else 720 to 1280
        val videoEdits = Effects(emptyList(), listOf(Presentation.createForWidthAndHeight(frameW, frameH, Presentation.LAYOUT_SCALE_TO_FIT)))
        // Only the host goes through clip with mediaStart..mediaEnd; the response item is taken
        // whole.
        val hostItem = clip(Uri.fromFile(hostVideo), mediaStart, mediaEnd)
        val first = EditedMediaItem.Builder(hostItem).setRemoveAudio(false).setRemoveVideo(false).setEffects(videoEdits).build()
        val responseItem = MediaItem.fromUri(responseUri)
        val second = EditedMediaItem.Builder(responseItem).setRemoveAudio(false).setRemoveVideo(false).setEffects(videoEdits).build()
        // Both items go into a single sequence, whereas tandem gives each item its own.
        // Each sequence names its audio and video tracks: media3 1.11.1 forces the audio track only on such a sequence.
        val composition = Composition.Builder(listOf(EditedMediaItemSequence.withAudioAndVideoFrom(listOf(first, second))))
            .setVideoCompositorSettings(VideoCompositorSettings.DEFAULT)
            .experimentalSetForceAudioTrack(true)
            .build()
        // Bitrate is 5_000_000 with HD and 2_500_000 otherwise, written to a new splice-prefixed
        // file in the media cache.
        return run(
            context, composition, out(context, "splice"),
            if (useHdUpload()) 5_000_000 else 2_500_000, onProgress,
        )
    }

    /** The sticker card on a transparent bitmap: a soft shadow, then a white card with header and text. */
    fun stickerBitmap(w: Int, h: Int, header: String, text: String): android.graphics.Bitmap {
        val bmp = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bmp)
        // Sizes scale with the bitmap width: for w = 1080 the card is 842.4 px wide, pad is 43.2
        // px and the text gets 756 px.
        val cardW = w * 0.78f
        val pad = w * 0.04f
        val textW = cardW - pad * 2
        val metaPaint = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF1E6BFF.toInt(); textSize = w * 0.032f
            isFakeBoldText = true
        }
        val bodyPaint = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF111418.toInt(); textSize = w * 0.042f
        }
        // The header is held to one line and the body to five, each ending in an ellipsis when
        // cut, so the card height stays bounded however long the strings are.
        val metaLayout = android.text.StaticLayout.Builder
            .obtain(header, 0, header.length, metaPaint, textW.toInt())
            .setMaxLines(1).setEllipsize(android.text.TextUtils.TruncateAt.END).build()
        val bodyLayout = android.text.StaticLayout.Builder
            .obtain(text, 0, text.length, bodyPaint, textW.toInt())
            .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
            .setMaxLines(5).setEllipsize(android.text.TextUtils.TruncateAt.END).build()
        // Card height is top and bottom padding plus both layout heights plus a gap of 0.4 pad;
        // the same gap is used when moving down to draw the body.
        val cardH = pad * 2 + metaLayout.height + pad * 0.4f + bodyLayout.height
        val l = (w - cardW) / 2f
        // The card is centred horizontally and placed 13% down the bitmap, so h = 1920 puts its
        // top at 249.6 px.
        val t = h * 0.13f
        // Soft drop shadow under the card.
        val shadow = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { color = 0x55000000 }
        // The shadow is the card rectangle moved 4 px right and 8 px down and drawn first, so the
        // card covers all of it but the offset edge.
        canvas.drawRoundRect(android.graphics.RectF(l + 4, t + 8, l + cardW + 4, t + cardH + 8), pad * 1.2f, pad * 1.2f, shadow)
        // White card.
        val card = android.graphics.RectF(l, t, l + cardW, t + cardH)
        canvas.drawRoundRect(card, pad * 1.2f, pad * 1.2f, android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() })
        // save and restore bracket the two translations so later drawing on this canvas starts
        // from the original origin.
        canvas.save()
        canvas.translate(l + pad, t + pad)
        metaLayout.draw(canvas)
        canvas.translate(0f, metaLayout.height + pad * 0.4f)
        bodyLayout.draw(canvas)
        canvas.restore()
        return bmp
    }

    /**
     * Tandem: the host video and the response side by side, both cut to the shorter known length
     * and scaled into one half of a double-width frame each.
     */
    suspend fun tandem(
        context: Context,
        hostVideo: File,
        responseUri: Uri,
        onProgress: (Float) -> Unit,
    ): File {
        // probe's third value is treated as seconds; non-positive lengths are dropped before
        // taking the shorter, and if neither is positive responseMs is used as it stands. Host
        // 12.5 s and response 9 s give 9000 ms.
        val hostSeconds = MediaPrep.probe(context, Uri.fromFile(hostVideo)).third.toDouble()
        val responseMs = (MediaPrep.probe(context, responseUri).third.toDouble() * 1000).toLong()
        val lengthMs = listOf((hostSeconds * 1000).toLong(), responseMs)
            .filter { it > 0L }
            .minOrNull() ?: responseMs
        // Each half is 540x960 with HD, else 360x640; getOutputSize doubles the width, giving
        // 1080x960 with HD.
        val (hw, hh) = if (useHdUpload()) 540 to 960 else 360 to 640
        val videoEdits = Effects(emptyList(), listOf(Presentation.createForWidthAndHeight(hw, hh, Presentation.LAYOUT_SCALE_TO_FIT_WITH_CROP)))
        // Both items are clipped to the same lengthMs from 0, so neither runs past the other.
        val hostItem = clip(Uri.fromFile(hostVideo), 0, lengthMs)
        val first = EditedMediaItem.Builder(hostItem).setRemoveAudio(false).setRemoveVideo(false).setEffects(videoEdits).build()
        val responseItem = clip(responseUri, 0, lengthMs)
        val second = EditedMediaItem.Builder(responseItem).setRemoveAudio(false).setRemoveVideo(false).setEffects(videoEdits).build()
        // Output twice as wide as one half; the first input sits on the left, the other on the right.
        val settings = object : VideoCompositorSettings {
            override fun getOutputSize(inputSizes: List<Size>): Size = Size(hw * 2, hh)

            override fun getOverlaySettings(inputId: Int, presentationTimeUs: Long): OverlaySettings {
                // Input 0 gets x = -0.5 and every other input 0.5, both inside the range checked
                // next.
                val x = if (inputId == 0) -0.5f else 0.5f
                check(-1.0f <= x && x <= 1.0f)
                return StaticOverlaySettings.Builder()
                    .setBackgroundFrameAnchor(x, 0f)
                    .setOverlayFrameAnchor(0f, 0f)
                    .setScale(1f, 1f)
                    .build()
            }
        }
        // Unlike splice, each item gets its own sequence, the first on the left and the second
        // through b.
        val composition = Composition.Builder(listOf(EditedMediaItemSequence.withAudioAndVideoFrom(listOf(first)), EditedMediaItemSequence.withAudioAndVideoFrom(listOf(second))))
            .setVideoCompositorSettings(settings)
            .experimentalSetForceAudioTrack(true)
            .build()
        // Bitrate is 4_500_000 with HD, below the 5_000_000 the other composers use, and 2_500_000
        // otherwise.
        return run(
            context, composition, out(context, "tandem"),
            if (useHdUpload()) 4_500_000 else 2_500_000, onProgress,
        )
    }

    /**
     * The video at [uri] with its own sound replaced by [soundFile]'s, taken from [soundStartMs]
     * for the video's length (at least 500 ms).
     */
    suspend fun withSound(
        context: Context,
        uri: Uri,
        soundFile: File,
        soundStartMs: Long,
        onProgress: (Float) -> Unit,
    ): File {
        // The video's length sets how much sound is taken, with a floor of 500 ms: a probe of 0.2
        // s gives 500, and 7.5 s gives 7500.
        val lengthMs = maxOf((MediaPrep.probe(context, uri).third.toDouble() * 1000).toLong(), 500L)
        val videoItem = MediaItem.fromUri(uri)
        // The video item passes true then false where the sound item passes false then true, and
        // the composition below passes false where the other composers pass true.
        val video = EditedMediaItem.Builder(videoItem).setRemoveAudio(true).setRemoveVideo(false).build()
        // The sound runs from soundStartMs for lengthMs, so a start of 2000 with a length of 7500
        // ends at 9500.
        val soundItem = clip(Uri.fromFile(soundFile), soundStartMs, soundStartMs + lengthMs)
        val sound = EditedMediaItem.Builder(soundItem).setRemoveAudio(false).setRemoveVideo(true).setEffects(Effects.EMPTY).build()
        val composition = Composition.Builder(listOf(EditedMediaItemSequence.Builder(video).build(), EditedMediaItemSequence.Builder(sound).build()))
            .setVideoCompositorSettings(VideoCompositorSettings.DEFAULT)
            .experimentalSetForceAudioTrack(false)
            .build()
        return run(
            context, composition, out(context, "sound"),
            if (useHdUpload()) 5_000_000 else 2_500_000, onProgress,
        )
    }

    /** The video at [uri], fit into a portrait frame with the sticker card drawn over it. */
    suspend fun withSticker(
        context: Context,
        uri: Uri,
        meta: String,
        body: String,
        onProgress: (Float) -> Unit,
    ): File {
        val (frameW, frameH) = if (useHdUpload()) 1080 to 1920 else 720 to 1280
        // The bitmap is drawn at the same size that is passed to the Presentation in the edits list.
        val bitmap = stickerBitmap(frameW, frameH, meta, body)
        // The frame step comes before the bitmap step in the list.
        val videoEdits = Effects(
            emptyList(),
            listOf(
                Presentation.createForWidthAndHeight(frameW, frameH, Presentation.LAYOUT_SCALE_TO_FIT_WITH_CROP),
                OverlayEffect(ImmutableList.of<TextureOverlay>(BitmapOverlay.createStaticBitmapOverlay(bitmap))),
            ),
        )
        val item = MediaItem.fromUri(uri)
        val sticker = EditedMediaItem.Builder(item).setEffects(videoEdits).build()
        val composition = Composition.Builder(listOf(EditedMediaItemSequence.withAudioAndVideoFrom(listOf(sticker))))
            .setVideoCompositorSettings(VideoCompositorSettings.DEFAULT)
            .experimentalSetForceAudioTrack(true)
            .build()
        // The output file takes the reply prefix, not sticker.
        return run(
            context, composition, out(context, "reply"),
            if (useHdUpload()) 5_000_000 else 2_500_000, onProgress,
        )
    }
}
