/*
 * Sends a video's reminder setting and reports the result to the user by toast.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi

internal suspend fun toggleReminderAndNotify(id: String, reminder: MutableState<Boolean>, ctx: Context) {
    // Sends the current value as it stands; on failure the value is inverted back, so callers must
    // set the wanted value beforehand.
    runCatching { VideoApi.remind(id, reminder.value) }
        .onSuccess { ctx.toast(if (reminder.value) "We'll ping you when it starts" else "Reminder removed") }
        .onFailure { reminder.value = !reminder.value; ctx.toast(it.friendly()) }
}
