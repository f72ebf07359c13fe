/*
 * Prepares a picked long video for upload. With no edits and a source that already passes the size
 * check, it copies the bytes into a cache file. Otherwise it builds one trimmed media item,
 * collects speed, filter, scale and overlay effects, and exports through a suspending wrapper that
 * polls progress on the main looper. Up to three plans are tried in order, each dropping more
 * effects, until one yields a non-empty file. The result carries the output's probed size and
 * duration plus a note about anything that was dropped.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.graphics.Bitmap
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
import androidx.media3.transformer.AudioEncoderSettings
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
import com.dranevia.social.data.Codecs
import com.dranevia.social.data.CreateExport
import com.dranevia.social.data.Filters
import com.dranevia.social.data.MediaPrep
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Long-video prep + export: trim/speed/overlay/size clamp, with fallbacks so a failure
 * on some devices doesn't block posting. Returns the (possibly re-encoded) file + a
 * heads-up note when a layer couldn't be applied. */
object LongExport {
    /**
     * This is the short-side size passed to CreateExport.outputSize and the threshold for adding a
     * scale effect: a 1080x1920 source has a short side of 1080, above 540, so it gets scaled.
     */
    private const val TARGET = 540
    /**
     * These fixed bitrates, in bits per second, are applied by run to every re-encode.
     */
    const val VIDEO_BPS = 900_000
    const val AUDIO_BPS = 64_000

    /** True if the picked video is already small enough to upload as it is:
     *  ≤576px short side, ≤1.3Mbps, mp4. */
    fun alreadySmall(context: Context, uri: android.net.Uri): Boolean {
        // The finally block releases the retriever on every path, including the early false
        // returns.
        val r = android.media.MediaMetadataRetriever()
        return try {
            // A file: URI is read by its path; any other scheme goes through the context.
            if (uri.scheme == "file") r.setDataSource(uri.path) else r.setDataSource(context, uri)
            // A missing or non-numeric width, height or bitrate makes the answer false, so such a
            // source always goes through re-encoding.
            val w = r.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: return false
            val h = r.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: return false
            val br = r.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toIntOrNull() ?: return false
            val mime = r.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            // Example: 720x1280 at 1,200,000 bps in video/mp4 fails because its short side is 720,
            // above 576; 540x960 at the same rate passes.
            minOf(w, h) <= 576 && br <= 1_300_000 && mime == "video/mp4"
        } catch (e: Exception) { false } finally { r.release() }
    }

    /**
     * Suspends on the main dispatcher until the export of composition to outFile finishes. It
     * returns on completion, throws the listener's error on failure, and cancels the exporter when
     * the coroutine is cancelled.
     */
    private suspend fun run(context: Context, composition: Composition, outFile: File, onProgress: (Float) -> Unit) =
        Dispatchers.Main.let {
            withContext(it) {
                suspendCancellableCoroutine<Unit> { cont ->
                    val builder = Codecs.transformer(context)
                    builder.setVideoMimeType(MimeTypes.VIDEO_H264)
                    builder.setAudioMimeType(MimeTypes.AUDIO_AAC)
                    // Encoder with the fixed video / audio bitrates.
                    val encoderFactory = DefaultEncoderFactory.Builder(context).setEnableFallback(true)
                        .setRequestedVideoEncoderSettings(VideoEncoderSettings.Builder().setBitrate(VIDEO_BPS).build())
                        .setRequestedAudioEncoderSettings(AudioEncoderSettings.Builder().setBitrate(AUDIO_BPS).build())
                    builder.setEncoderFactory(encoderFactory.build())
                    builder.addListener(object : Transformer.Listener {
                        // The isActive guards stop a late or second callback from resuming an
                        // already finished continuation.
                        override fun onCompleted(c: Composition, r: ExportResult) { if (cont.isActive) cont.resume(Unit) }
                        override fun onError(c: Composition, r: ExportResult, e: ExportException) { if (cont.isActive) cont.resumeWithException(e) }
                    })
                    val exporter = builder.build()
                    exporter.start(composition, outFile.path)
                    val main = Handler(Looper.getMainLooper())
                    val holder = ProgressHolder()
                    // Polls every 300 ms while the continuation is active and reports progress
                    // only when the poll call returns 2; the holder's value is divided by 100, so
                    // 45 reports 0.45. The loop stops rescheduling once the continuation ends.
                    val poll = object : Runnable { override fun run() { if (!cont.isActive) return; if (exporter.getProgress(holder) == 2) onProgress(holder.progress / 100f); main.postDelayed(this, 300) } }
                    main.post(poll)
                    cont.invokeOnCancellation { exporter.cancel() }
                }
            }
        }

    /** Build the export, falling back level-by-level. */
    suspend fun prepare(context: Context, source: DeepDiveDraft.Source, trimStart: Long, trimEnd: Long,
        onProgress: (Float) -> Unit): MediaPrep.Prepared {
        val info = MediaPrep.probe(context, source.uri)
        val w = info.first; val h = info.second; val dur = info.third
        // Using nanoTime in the name keeps repeated prepares from overwriting each other's cache
        // file.
        val out = File(MediaPrep.cacheDir(context), "dd" + System.nanoTime() + ".mp4")

        // trimEnd is compared against dur * 1000 with a 50-unit tolerance: with dur at 30, a
        // trimEnd of 29,960 counts as untrimmed and 29,900 counts as an edit.
        val hasEdits = source.filter != "none" || source.overlay != null || source.speed != 1f ||
            trimStart > 0L || (trimEnd > 0L && trimEnd < dur * 1000 - 50)
        if (!hasEdits && withContext(Dispatchers.IO) { alreadySmall(context, source.uri) }) {
            // Source is already small and needs no edits — upload it as-is. Just copy bytes to cache.
            withContext(Dispatchers.IO) {
                // If the resolver returns null, the !! throws out of prepare with no fallback.
                context.contentResolver.openInputStream(source.uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
            }
            onProgress(1f)
            val uri = android.net.Uri.fromFile(out)
            // Size and duration come from the source probe because the bytes are unchanged.
            return MediaPrep.Prepared(out, "video/mp4", w, h, dur, MediaPrep.poster(context, uri), "It was already small, so it's uploaded as it is.")
        }

        val (vw, vh) = CreateExport.outputSize(w, h, TARGET)
        // Build the (trimmed) media item once; levels only vary the effects and the composition mode.
        var clipping = MediaItem.ClippingConfiguration.Builder()
        val mediaUri = source.uri
        // This check has no 50-unit tolerance, so any trimEnd below the full length is applied
        // whenever an export happens.
        if (trimStart > 0L || (trimEnd > 0L && trimEnd < dur * 1000)) {
            val trim = MediaItem.ClippingConfiguration.Builder()
            trim.setStartPositionMs(trimStart)
            // The end is set only when it falls after the start; otherwise the clip runs from
            // trimStart to the end.
            if (trimEnd > trimStart) trim.setEndPositionMs(trimEnd)
            clipping = trim
        }
        val baseMedia = MediaItem.Builder().setUri(mediaUri).setClippingConfiguration(clipping.build()).build()

        val videoEffects = mutableListOf<Effect>()
        val audioProcessors = mutableListOf<AudioProcessor>()
        // The same factor goes to a video effect and an audio processor so both tracks change
        // speed together.
        if (source.speed != 1f) {
            videoEffects.add(SpeedChangeEffect(source.speed))
            val sonic = SonicAudioProcessor()
            sonic.setSpeed(source.speed)
            sonic.setPitch(1.0f)
            audioProcessors.add(sonic)
        }
        videoEffects += Filters.videoEffects(source.filter)
        // The scale effect is kept in its own list because the second level reuses it without the
        // filters and overlay.
        val scaleEffects = if (minOf(w, h) > TARGET) listOf(Presentation.createForHeight(vh)) else emptyList()
        videoEffects += scaleEffects
        val overlay = source.overlay
        if (overlay != null) {
            // The overlay is stretched to the output size, with each side at least 2 px so the
            // bitmap size is never zero.
            val scaled = Bitmap.createScaledBitmap(overlay, vw.coerceAtLeast(2), vh.coerceAtLeast(2), true)
            videoEffects.add(OverlayEffect(ImmutableList.of<TextureOverlay>(BitmapOverlay.createStaticBitmapOverlay(scaled))))
        }

        /* Progressive quality: try the richest plan first and back off to plain transcode. */
        val levels: List<Triple<Effects, Int, String?>> = listOf(
            Triple(Effects(audioProcessors, videoEffects), 2, null),
            Triple(Effects(audioProcessors, videoEffects.filterIsInstance<SpeedChangeEffect>() + scaleEffects), 1, "Your filters and text couldn't be added on this phone, so the video was posted without them."),
            Triple(Effects.EMPTY, 0, "This phone couldn't shrink the picture, so it uploads larger than usual."),
        )
        var lastError: Exception? = null
        var note: String? = null
        var done = false
        // Each level's Int is passed into the composition as transform: 2, then 1, then 0 for the
        // plain plan.
        for ((plan, transform, levelNote) in levels) {
            try {
                // Deleting first removes any partial output left by a failed level.
                out.delete()
                val sequence = EditedMediaItemSequence.Builder(EditedMediaItem.Builder(baseMedia).setEffects(plan).build()).build()
                val composition = Composition.Builder(sequence).setHdrMode(transform).build()
                // A failure here is caught below, saved as lastError, and the loop moves on to the
                // next level.
                run(context, composition, out, onProgress)
                // The note is set before the length check, so an empty result is overwritten by a
                // later level's note.
                note = levelNote
                // A zero-length file counts as failure without an exception; if every level ends
                // this way, lastError stays null and the message reads "unknown error".
                if (out.length() > 0L) {
                    done = true
                    break
                }
            } catch (e: CancellationException) { throw e } catch (e: Exception) { lastError = e }
        }
        if (!done) {
            val msg = lastError?.message ?: "unknown error"
            throw Exception("This video couldn't be prepared on this phone (" + msg + "). Try a different video.")
        }
        val u = Uri.fromFile(out)
        val i = MediaPrep.probe(context, u)
        // When the probe gives no positive duration, the source duration divided by speed is used:
        // 60 at speed 2 gives 30.
        val d = if (i.third > 0) i.third else dur / source.speed
        val uri = Uri.fromFile(out)
        return MediaPrep.Prepared(out, "video/mp4", i.first, i.second, d, MediaPrep.poster(context, uri, 1.0), note)
    }
}
