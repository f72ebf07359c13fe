/*
 * Wraps LandfallApi.rsvp so a thrown exception becomes a toast through friendly instead of
 * escaping to the calling coroutine.
 */
package com.dranevia.social.ui.landfall

import android.content.Context
import com.dranevia.social.data.Message
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/** Sends the RSVP and shows a toast if it fails. */
internal suspend fun rsvpAndReport(context: Context, chatId: String, message: Message, next: String?) {
    runCatching { LandfallApi.rsvp(context, chatId, message, next) }.onFailure { toast(context, friendly(it)) }
}
