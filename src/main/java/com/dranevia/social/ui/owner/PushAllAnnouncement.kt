/*
 * Posts the current title and body to the admin announce endpoint and reports the outcome with a
 * toast.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Api
import com.dranevia.social.ui.common.toast

internal suspend fun pushAllAnnouncement(title: MutableState<String>, body: MutableState<String>, ctx: Context) {
    // Both fields are cleared only on success, so a failed send keeps the draft, and a null error
    // message falls back to "Failed".
    runCatching { Api.post("/v1/admin/announce", mapOf("title" to title.value, "body" to body.value)) }
        .onSuccess { toast(ctx, "Sent"); title.value = ""; body.value = "" }
        .onFailure { toast(ctx, it.message ?: "Failed") }
}
