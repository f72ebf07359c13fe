/*
 * Sends a Flare bug report by building a map from the screen's state, device details and an
 * optional log and screenshot, then posting it through DevApi. The outcome is shown as a toast. On
 * success the pending screenshot is also cleared and the screen is left.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

suspend fun sendFlare(
    sending: MutableState<Boolean>,
    text: MutableState<String>,
    attachLogs: MutableState<Boolean>,
    shot: MutableState<ByteArray?>,
    ctx: Context,
) {
    sending.value = true

    // Errors thrown while building or posting the body are caught here, so control always reaches
    // the reset of sending at the end.
    runCatching {
        val body = mapOf(
            "app" to "ripple",
            "text" to text.value.trim(),
            "logs" to if (attachLogs.value) DevLog.dump(200) else "",
            "version" to "${DevApp.version} (${DevApp.build})",
            "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "android" to Build.VERSION.SDK_INT,
            "shot" to shot.value?.let { DevKit.b64(it) },
            "shotMime" to "image/jpeg",
        )
        DevApi.postBug(body)
    }
        .onSuccess {
            toast(ctx, "Flare sent — thank you!")
            DevKit.pendingShot = null
            Nav.pop()
        }
        .onFailure { e ->
            toast(ctx, friendly(e))
        }

    sending.value = false
}
