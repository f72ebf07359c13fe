/*
 * Uploads one stored job as foreground WorkManager work. It loads the job by its "id" input and
 * uploads each file not yet done, reporting progress to both Uploads and WorkManager. It then
 * publishes the media, deletes the local files and posts the id and result to Uploads.finished. On
 * errors it saves the job's status and message, then retries or fails.
 */
package com.dranevia.social.data

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dranevia.social.R
import java.io.File

class UploadWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
  private fun info(p: Float, title: String): ForegroundInfo {
    val n = NotificationCompat.Builder(applicationContext, "uploads")
      .setSmallIcon(R.drawable.ic_stat_ripple).setContentTitle(title)
      .setOngoing(true).setOnlyAlertOnce(true)
      .setProgress(100, (p * 100).toInt(), p <= 0f).build()
    // A fixed id means later calls replace this same notification.
    return ForegroundInfo(42, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
  }

  override suspend fun getForegroundInfo() = info(0f, "Uploading")

  override suspend fun doWork(): Result {
    val id = inputData.getString("id") ?: return Result.failure()
    // A job that can no longer be loaded counts as done.
    val job = Uploads.load(id) ?: return Result.success()
    if (Session.uid == null) return Result.retry()              // signed out: hold, retry later
    // a refused foreground promotion is ignored; the upload goes on regardless
    runCatching { setForeground(info(0f, job.title)) }
    job.status = "uploading"; Uploads.save(job)
    try {
      val total = job.files.size
      job.files.forEachIndexed { i, lf ->
        if (lf.done) return@forEachIndexed
        Uploads.uploadOne(job, lf, job.purpose, job.scope) { p ->
          val overall = (i + p) / total
          Uploads.setProgress(id, overall * .95f)               // hold 5% for the publish
          setProgressAsync(Data.Builder().putFloat("p", overall).build())
        }
      }
      val media = job.files.map {
        // Every file must have key and b set by now, or this throws into the generic handler.
        Media(it.kind, it.key!!, it.b!!, it.thumbKey, it.thumbB, it.w, it.h, it.dur, it.alt, it.mime)
      }
      val out = Publish.finish(job, media)
      Uploads.setProgress(id, 1f)
      job.files.forEach { File(it.path).delete(); it.thumbPath?.let { p -> File(p).delete() } }
      Uploads.cancel(id)
      Uploads.finished.value = id to out
      return Result.success()
    } catch (e: ApiException) {
      // These client-side codes are final, and any other API code waits for a retry.
      return if (e.code in listOf(400, 403, 413, 415)) {
        job.status = "failed"; job.error = e.message; Uploads.save(job); Result.failure()
      } else { job.status = "waiting"; job.error = e.message; Uploads.save(job); Result.retry() }
    } catch (e: kotlinx.coroutines.CancellationException) {
      throw e // cancelled (Uploads.cancel deleted the job): nothing to save or retry
    } catch (e: Exception) {
      // Non-API errors retry until runAttemptCount exceeds 6.
      job.status = if (runAttemptCount > 6) "failed" else "waiting"
      job.error = e.message; Uploads.save(job)
      return if (runAttemptCount > 6) Result.failure() else Result.retry()
    }
  }
}
