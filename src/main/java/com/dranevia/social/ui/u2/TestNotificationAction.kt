/*
 * Asks the server for a test notification, then runs the local notification check, toasting and
 * logging the result while busy is set.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

suspend fun testNotificationAction(busy: MutableState<Boolean>, ctx: Context) {
    busy.value = true
    runCatching {
        DevApi.testNotification()
        // Only runs if the server call returned without throwing.
        DevApp.runNotificationCheck(ctx)
    }
        .onSuccess {
            toast(ctx, "Sent — it should appear in a few seconds")
            DevLog.i("engine", "test notification sent")
        }
        .onFailure { toast(ctx, friendly(it)) }
    busy.value = false
}
