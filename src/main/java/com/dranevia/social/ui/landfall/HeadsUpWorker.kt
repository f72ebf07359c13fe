/*
 * Shows one heads-up notification for a plan. It first checks a local fired record keyed by
 * message id and anchor time, so a rerun never buzzes twice. When a session token exists it
 * refetches the landfall. It drops the reminder if the server says the plan is gone, or if the
 * live plan no longer wants a reminder at the scheduled anchor; otherwise it refreshes the title
 * and body. With no token, or after a transient failure, it uses the schedule-time title and a
 * generic body.
 */
package com.dranevia.social.ui.landfall

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.Message
import com.dranevia.social.data.Notify
import com.dranevia.social.data.Server

/**
 * A landfall's reminder. The fire post-check reads the live landfall (a cancelled or edited plan mustn't
 * surface a stale reminder) and dedupes via [LandfallReminders] so it shows once.
 */
class HeadsUpWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    override suspend fun doWork(): Result {
        // Missing msg or chat ends with success rather than failure, so a malformed job is not
        // retried.
        val msg = inputData.getString("msg") ?: return Result.success()
        val chat = inputData.getString("chat") ?: return Result.success()
        // at is the anchor the job was scheduled for. It must equal the live plan's anchor below,
        // so an old job for a rescheduled plan exits quietly.
        val at = inputData.getLong("at", 0L)
        if (LandfallReminders.fired(applicationContext, msg, at)) return Result.success()

        var title = inputData.getString("title") ?: "Plan"
        var body = "Starting soon"

        if (Server.token != null) {
            val m = try {
                // A response with no parseable message ends the job without notifying.
                Api.map(Api.get("/v1/landfall/$msg"), "message").let { Message.of(it) } ?: return Result.success()
            } catch (e: Throwable) {
                // Only a definitive "gone / no longer there" may drop the reminder. A transient failure (no
                // network, a 5xx) must fall through with the schedule-time title, NOT lose a genuine reminder.
                if (e is ApiException && e.code in listOf(403, 404, 410)) return Result.success()
                null
            }
            if (m != null) {
                val lf = Landfall.of(m)
                    ?: return Result.success()
                // The live truth wins: a cancelled, or rescheduled, plan must not buzz a stale reminder.
                if (!LandfallReminders.wants(m, lf) || LandfallReminders.anchor(lf) != at) return Result.success()
                title = lf.title
                body = headsUpText(applicationContext, lf) ?: "Starting soon"
            }
        }

        // The fired mark is written before posting, so a later run with the same msg and anchor
        // stops at the check above.
        LandfallReminders.markFired(applicationContext, msg, at)
        Notify.show(
            applicationContext,
            "📅 $title",
            body,
            "landfall_headsup",
            Api.toJson(mapOf("chat" to chat, "landfall" to msg)).toString(),
            "lf_$msg".hashCode(),
        )
        return Result.success()
    }
}
