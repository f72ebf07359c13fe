/*
 * Hands chats over to Sonar, the companion messaging app, through its sonar:// links (the same
 * links DevApp.openWheelhouse uses). Whether Sonar is there is asked of the package manager: is any
 * app registered for those links? The manifest's <queries> entry for the sonar scheme makes that
 * answer visible on Android 11 and later.
 */
package com.dranevia.social.data

import android.content.Context
import android.content.Intent
import android.net.Uri

private const val SONAR_OPEN = "sonar://open"

/** True when an installed app opens sonar:// links. */
fun isSonarInstalled(ctx: Context): Boolean =
    runCatching {
        ctx.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(SONAR_OPEN)), 0).isNotEmpty()
    }.getOrDefault(false)

/**
 * Opens Sonar at the chat [chatId], or at its start screen when it is null. Does nothing when
 * Sonar can't be started.
 */
fun openInSonar(ctx: Context, chatId: String?) {
    val link = if (chatId == null) SONAR_OPEN else "$SONAR_OPEN?k=chat&id=${Uri.encode(chatId)}"
    // NEW_TASK lets this start from any Context, not only an Activity.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { ctx.startActivity(intent) }
}
