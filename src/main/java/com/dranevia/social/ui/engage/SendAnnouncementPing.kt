/*
 * Sends the composer's values through EngageApi.sendPing and toasts the outcome; on success it
 * clears title and body and increments nonce.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

private suspend fun sendAnnouncementPing(
    context: Context,
    title: androidx.compose.runtime.MutableState<String>,
    body: androidx.compose.runtime.MutableState<String>,
    app: androidx.compose.runtime.MutableState<String>,
    audience: androidx.compose.runtime.MutableState<String>,
    user: androidx.compose.runtime.MutableState<String>,
    below: androidx.compose.runtime.MutableState<String>,
    whenChoice: androidx.compose.runtime.MutableState<Long>,
    link: androidx.compose.runtime.MutableState<String>,
    nonce: androidx.compose.runtime.MutableIntState,
    busy: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Any thrown error becomes a failure toast worded by friendly.
    runCatching {
        // A below value that is not a whole number, such as "" or "1.5", is sent as 0L.
        EngageApi.sendPing(
            title.value,
            body.value,
            app.value,
            audience.value,
            user.value,
            below.value.toLongOrNull() ?: 0L,
            sendTime(whenChoice.value),
            link.value,
        )
    }.onSuccess { r ->
        toast(context, if (r?.status == "scheduled") "Scheduled" else "Sent")
        title.value = ""
        body.value = ""
        nonce.intValue = nonce.intValue + 1
    }.onFailure { toast(context, friendly(it)) }
    // This runs after either branch, so the busy flag clears on success and failure alike.
    busy.value = false
}
