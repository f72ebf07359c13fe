/*
 * Records microphone audio as 64 kbps, 44.1 kHz AAC into an MPEG-4 file in the cache directory.
 * start configures and starts a MediaRecorder and returns false on any failure. stop finishes the
 * file and returns it with its length in seconds, deleting it when discarded or too short.
 */
package com.dranevia.social.data

import android.content.Context
import android.media.MediaRecorder
import android.os.Build

import java.io.File

/** Records a voice note to cache as AAC/M4A. */
class VoiceRecorder(private val ctx: Context) {
    private var rec: MediaRecorder? = null
    private var file: File? = null
    private var started = 0L

    fun start(): Boolean = runCatching {
        // System.nanoTime in the name keeps each new recording from overwriting an earlier file.
        val out = File(MediaPrep.cacheDir(ctx), "voice_${System.nanoTime()}.m4a")
        release()
        val r = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(ctx) else MediaRecorder()
        rec = r
        // MediaRecorder requires the source, then the output format, then the encoder before
        // prepare, so this order must be kept.
        r.setAudioSource(MediaRecorder.AudioSource.MIC)
        r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        r.setAudioEncodingBitRate(64_000)
        r.setAudioSamplingRate(44_100)
        r.setOutputFile(out.path)
        r.prepare(); r.start()
        file = out; started = System.currentTimeMillis()
        true
    }.getOrElse { release(); false }

    /** Stops and returns the file with duration, or null if discarded/too short. */
    fun stop(discard: Boolean): Pair<File, Double>? {
        val r = rec ?: return null
        // The duration is measured before stopping; for example 450 ms gives 0.45, which falls
        // under the 0.6 threshold, so the file is deleted.
        val dur = (System.currentTimeMillis() - started) / 1000.0
        // MediaRecorder.stop throws when no usable data was captured, so that case is treated as a
        // failed recording.
        val stopOk = runCatching { r.stop() }.isSuccess
        release()
        val f = file
        return if (discard || !stopOk || dur < 0.6 || f == null) { f?.delete(); null } else f to dur
    }

    fun elapsedMs(): Long = if (rec != null) System.currentTimeMillis() - started else 0

    /**
     * This is wrapped in runCatching so it never throws; the file field is kept, which lets stop
     * read it afterwards.
     */
    private fun release() { runCatching { rec?.release() }; rec = null }
}
