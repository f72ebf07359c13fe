/*
 * Builds and posts local notifications. channels registers four channels. show maps a push type to
 * one of them, wraps a MainActivity launch in a PendingIntent and posts the result under notifId.
 * channels should run before show, because the builder only names a channel by id.
 */
package com.dranevia.social.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.dranevia.social.MainActivity
import com.dranevia.social.R

object Notify {
    // Registers the app's notification channels; only "messages" gets high importance.
    fun channels(ctx: Context) {
        val m = ctx.getSystemService(NotificationManager::class.java)
        listOf(
            "messages" to "Messages",
            "activity" to "Likes, replies and mentions",
            "follows" to "Followers",
            "announcements" to "Announcements from Ripple",
        ).forEach { (id, name) ->
            m.createNotificationChannel(
                NotificationChannel(id, name, if (id == "messages") NotificationManager.IMPORTANCE_HIGH
                else NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
    }

    // Tapping opens MainActivity with the push type and target as extras.
    fun show(ctx: Context, title: String, body: String, type: String, target: String?, notifId: Int) {
        // Any type not listed here falls to the activity channel. landfall_headsup shares the
        // high-importance messages channel with direct messages.
        val channel = when (type) {
            "dm", "snap", "story_reply" -> "messages"
            "follow", "follow_request", "follow_accept" -> "follows"
            "announcement" -> "announcements"
            "landfall_headsup" -> "messages"
            else -> "activity"
        }
        val open = Intent(ctx, MainActivity::class.java).apply {
            putExtra("push_type", type); putExtra("push_target", target)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // notifId is also the request code, so each notification id keeps its own PendingIntent.
        // When an id is reused, FLAG_UPDATE_CURRENT replaces that intent's extras with the new
        // type and target.
        val pi = PendingIntent.getActivity(
            ctx,
            notifId,
            open,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val n: Notification = NotificationCompat.Builder(ctx, channel)
            .setSmallIcon(R.drawable.ic_stat_ripple).setColor(0xFF1E88A8.toInt())
            .setContentTitle(title).setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pi).setCategory(type).build()
        // Any exception thrown while posting is swallowed, so show never fails the caller.
        runCatching { ctx.getSystemService(NotificationManager::class.java).notify(notifId, n) }
    }
}
