/*
 * Checks pings in the background every 30 minutes, and only while a network connection is
 * available. schedule registers a unique periodic request, and WorkManager then calls doWork once
 * per period. Every run reports success, so WorkManager never retries or cancels it.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dranevia.social.data.Server
import java.util.concurrent.TimeUnit

/** Periodic background worker that runs [EngageSync.checkPings] while a token is present. */
class EngagePingWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    override suspend fun doWork(): Result {
        // Without a token there is nothing to check, and returning success keeps the periodic work
        // in place.
        if (Server.token == null) return Result.success()
        runCatching { EngageSync.checkPings(applicationContext) }
        // Failures are ignored; the periodic request always reports success.
        return Result.success()
    }

    companion object {
        fun schedule(ctx: Context) {
            val req = PeriodicWorkRequestBuilder<EngagePingWorker>(30L, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints(requiredNetworkType = NetworkType.CONNECTED),
                )
                .build()
            // KEEP leaves any existing request with this name untouched, so repeated schedule
            // calls do not restart the period.
            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
                "u2-pings", ExistingPeriodicWorkPolicy.KEEP, req,
            )
        }
    }
}
