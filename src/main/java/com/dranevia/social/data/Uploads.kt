package com.dranevia.social.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Durable uploads. `enqueue()` persists a job and hands it to WorkManager;
 * `uploadOne()` does the single or multipart upload of one file.
 */
object Uploads {
    /**
     * Set by init from the application context; every method that touches files or WorkManager
     * reads it, so init must run first or the lateinit access throws.
     */
    private lateinit var app: Context
    /**
     * Ignoring unknown keys lets job files with extra fields still decode, and encodeDefaults
     * writes every field so a saved job round-trips with all its values.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * Snapshot of every job file on disk, ordered by createdAt and rebuilt by refresh after each
     * save or cancel.
     */
    private val _jobs = MutableStateFlow<List<UpJob>>(emptyList()); val jobs: StateFlow<List<UpJob>> = _jobs
    // Upload progress per job id.
    private val _progress = MutableStateFlow<Map<String, Float>>(emptyMap()); val progress: StateFlow<Map<String, Float>> = _progress
    /**
     * Assigns a new map instead of mutating the old one, so the StateFlow sees a changed value; a
     * repeated id replaces its earlier fraction.
     */
    fun setProgress(id: String, p: Float) { _progress.update { it + (id to p) } }
    val finished = MutableStateFlow<Pair<String, String?>?>(null)

    fun init(ctx: Context) {
        app = ctx.applicationContext
        // Fills jobs from disk before anything else, so jobs persisted earlier show up as soon as
        // init returns.
        refresh()
        val ch = NotificationChannel("uploads", "Uploads", NotificationManager.IMPORTANCE_LOW)
        app.getSystemService(NotificationManager::class.java).createNotificationChannel(ch)
    }

    /**
     * mkdirs runs on every call, so the directory is recreated if it is missing; each job is one
     * JSON file named by its id.
     */
    private fun dir(): File = File(app.filesDir, "uploads").apply { mkdirs() }
    private fun file(id: String) = File(dir(), "$id.json")

    /**
     * A missing file or any read or parse error gives null.
     */
    fun load(id: String): UpJob? = runCatching { json.decodeFromString(UpJob.serializer(), file(id).readText()) }.getOrNull()

    fun refresh() {
        // listFiles can return null, which becomes an empty list; unreadable or undecodable files
        // are skipped so one bad file does not hide the others.
        _jobs.value = dir().listFiles()?.mapNotNull {
            runCatching { json.decodeFromString(UpJob.serializer(), it.readText()) }.getOrNull()
        }.orEmpty().sortedBy { it.createdAt }
    }

    fun save(j: UpJob) {
        // Rewrites the whole job file, and the refresh that follows re-reads every job file.
        file(j.id).writeText(json.encodeToString(UpJob.serializer(), j))
        refresh()
    }

    fun cancel(id: String) {
        // The work is cancelled before the files are deleted, so the worker is stopped before its
        // media, thumbnail and job record disappear.
        WorkManager.getInstance(app).cancelUniqueWork("up-$id")
        val job = load(id)
        job?.files?.forEach {
            File(it.path).delete()
            it.thumbPath?.let { t -> File(t).delete() }
        }
        file(id).delete()
        refresh()
    }

    // ---- enqueue + schedule ----
    fun enqueue(job: UpJob) {
        // Media and thumbnails are moved into filesDir/upfiles, and the persisted job refers only
        // to paths in that directory.
        val durable = File(app.filesDir, "upfiles").apply { mkdirs() }
        val files = job.files.mapIndexed { i, f ->
            val src = File(f.path)
            val dst = if (src.parentFile != durable) File(durable, "${job.id}-$i-${src.name}") else src
            // Copy then delete happens only when the file is outside upfiles, so enqueueing an
            // already moved job leaves its files where they are.
            if (src.parentFile != durable) { src.copyTo(dst, overwrite = true); src.delete() }
            var thumb = f.thumbPath
            if (thumb != null) {
                val ts = File(thumb); val td = if (ts.parentFile != durable) File(durable, "${job.id}-$i-t-${ts.name}") else ts
                if (ts.parentFile != durable) { ts.copyTo(td, overwrite = true); ts.delete() }
                thumb = td.path
            }
            f.copy(path = dst.path, thumbPath = thumb)
        }
        val persisted = job.copy(files = files)
        // The job is saved before scheduling because the worker gets only the id through its input
        // data and must load the job from disk.
        save(persisted)
        schedule(persisted.id)
    }

    fun schedule(id: String) {
        // upload network policy (device setting): wifi-only = UNMETERED, else any network.
        val wifiOnly = SettingsStore.device.value.uploadWifiOnly
        val builder = OneTimeWorkRequestBuilder<UploadWorker>()
            .setInputData(workDataOf("id" to id))
            .setConstraints(Constraints(
                requiredNetworkType = if (wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED,
            ))
            // Exponential backoff on retryable failures.
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.SECONDS)
        // Expedited unless restricted to Wi-Fi.
        if (!wifiOnly) builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        val req = builder.build()
        // KEEP leaves any existing unfinished work for this id unchanged, so calling schedule
        // again does not start a second upload.
        WorkManager.getInstance(app).enqueueUniqueWork("up-$id", ExistingWorkPolicy.KEEP, req)
    }

    fun retry(id: String) {
        load(id)?.let {
            // Status and error are reset and saved before the work is queued, so observers of jobs
            // see the job as queued.
            save(it.copy(status = "queued", error = null))
            val req = OneTimeWorkRequestBuilder<UploadWorker>()
                .setInputData(workDataOf("id" to id))
                .build()
            // REPLACE cancels any existing work for the id. Unlike schedule, this request sets no
            // network constraint, backoff or expedited flag.
            WorkManager.getInstance(app).enqueueUniqueWork("up-$id", ExistingWorkPolicy.REPLACE, req)
        }
    }

    // ================= worker-side upload =================

    suspend fun uploadOne(job: UpJob, f: UpFile, purpose: String, scope: String, onProgress: (Float) -> Unit) {
        // Each step checks fields already stored on f and saves the job after changing f in place,
        // so a rerun resumes after the last saved step. For that save to record anything, f must
        // be one of job.files.
        val src = File(f.path)

        // 1) start (skip if already started)
        if (f.key == null) {
            val start = Api.post("/v1/upload/start", mapOf(
                "purpose" to purpose, "mime" to f.mime, "size" to src.length(), "durationSec" to f.dur,
                "visibility" to job.visibility, "scope" to scope))
            f.key = start.str("key"); f.b = start.str("b"); f.uploadId = start.str("uploadId")
            // When the server sends no partSize, 8 * 1024 * 1024 = 8,388,608 bytes is used.
            f.partSize = start.long_("partSize") ?: (8L * 1024 * 1024)
            save(job)
        }
        // Both come from the start response, either now or from a saved earlier run; if the
        // response lacked either, this throws.
        val key = f.key!!; val b = f.b!!

        // 2) upload bytes
        if (f.uploadId == null) {
            // With no uploadId from start, the whole file goes up in one PUT.
            var sent = 0L
            Api.put("/v1/upload/single?key=${java.net.URLEncoder.encode(key, "UTF-8")}&b=$b",
                fileBody(src, 0, src.length(), f.mime) { delta -> sent += delta; onProgress(sent.toFloat() / src.length()) })
        } else {
            val partSize = f.partSize
            val total = src.length()
            // Ceiling division: a 20 MiB file with 8 MiB parts gives (20 + 8 - 1) / 8 = 3 parts.
            val count = ((total + partSize - 1) / partSize).toInt()
            for (n in 1..count) {
                if (f.parts.any { it.partNumber == n }) continue   // already done (resume)
                // For part 3 of that file, off = 16 MiB and len = min(8, 20 - 16) = 4 MiB.
                val off = (n - 1) * partSize
                val len = minOf(partSize, total - off)
                var sent = 0L
                val urlRes = Api.put("/v1/upload/part?key=${java.net.URLEncoder.encode(key, "UTF-8")}&b=$b" +
                    "&uploadId=${java.net.URLEncoder.encode(f.uploadId!!, "UTF-8")}&n=$n",
                    fileBody(src, off, len, "application/octet-stream") { delta -> sent += delta; onProgress((off + sent).toFloat() / total) })
                val etag = urlRes.str("etag")!!
                // Each part is recorded and saved as soon as it succeeds, so an interrupted run
                // repeats at most the part that was in flight.
                f.parts.add(UpPart(n, etag)); save(job)
            }
            // Parts are sent in ascending part-number order, whatever order they were recorded in.
            Api.post("/v1/upload/complete", mapOf("key" to key, "b" to b, "uploadId" to f.uploadId,
                "parts" to f.parts.sortedBy { it.partNumber }.map { mapOf("partNumber" to it.partNumber, "etag" to it.etag) }))
        }

        // 3) thumbnail, if any and not uploaded yet
        val thumb = f.thumbPath
        if (thumb == null) { f.done = true; save(job); return }
        // A stored thumbKey means the thumbnail went up in an earlier run, so only the done flag
        // is set.
        if (f.thumbKey != null) { f.done = true; save(job); return }
        val th = File(thumb)
        val ts = Api.post("/v1/upload/start", mapOf("purpose" to purpose, "mime" to "image/jpeg",
            "size" to th.length(), "visibility" to job.visibility, "scope" to scope))
        val tk = ts.str("key")!!; val tb = ts.str("b")!!
        // The thumbnail is always sent as a single PUT, and any uploadId in its start response is
        // ignored. No progress is reported for it.
        Api.put("/v1/upload/single?key=${java.net.URLEncoder.encode(tk, "UTF-8")}&b=$tb", fileBody(th, 0, th.length(), "image/jpeg") { })
        // done becomes true only after the thumbnail key is stored, so a crash before this point
        // repeats only the thumbnail step.
        f.thumbKey = tk; f.thumbB = tb; f.done = true; save(job)
    }

    // A RequestBody slice that streams [offset, offset+len) of a file, reporting bytes written (for progress).
    private fun fileBody(file: File, offset: Long, len: Long, mime: String, onBytes: (Long) -> Unit): RequestBody =
        object : RequestBody() {
            override fun contentType() = mime.toMediaTypeOrNull()
            override fun contentLength() = len
            override fun writeTo(sink: BufferedSink) {
                // The file is reopened on every writeTo call, so if the body is written again, the
                // slice is re-read from offset.
                RandomAccessFile(file, "r").use { raf ->
                    raf.seek(offset)
                    val buf = ByteArray(64 * 1024)
                    var remaining = len
                    while (remaining > 0) {
                        val read = raf.read(buf, 0, minOf(buf.size.toLong(), remaining).toInt())
                        // The loop ends early at end of file, so a file shorter than offset + len
                        // writes fewer bytes than contentLength.
                        if (read < 0) break
                        sink.write(buf, 0, read)
                        remaining -= read
                        // Progress is reported per chunk of at most 64 KiB.
                        onBytes(read.toLong())
                    }
                }
            }
        }
}
