/*
 * Deletes one message from a case and toasts the result, sending an empty id if the message has
 * none. Success increments tickDelegate for observers, and failures are caught and shown through
 * friendly.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.toast

internal suspend fun deleteCaseRecord(caseId: String, m: Map<String, Any?>, ctx: Context, tickDelegate: MutableIntState) {
    runCatching {
        U5Chats.caseDelete(caseId, str(m["id"]).orEmpty(), "")
    }.onSuccess {
        toast(ctx, "Deleted")
        tickDelegate.intValue = tickDelegate.intValue + 1
    }.onFailure { e -> toast(ctx, friendly(e)) }
}
