/*
 * Sends the settings tab's edited values to ProfileData.updateCommunity as one map keyed by field
 * name, then reports the result with a toast.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Community
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.toast

/** [SettingsTab] save path: patches the community's settings fields. */
internal suspend fun saveSettings(
    c: Community,
    rules: List<String>,
    flairs: List<String>,
    reasons: List<String>,
    description: MutableState<String>,
    type: MutableState<String>,
    nsfw: MutableState<Boolean>,
    ctx: Context,
) {
    runCatching {
        // Each list is trimmed and its blank entries are dropped, so ["  No spam ", "", " "] is
        // sent as ["No spam"]. description is trimmed too, while type and nsfw are sent as they
        // are.
        ProfileData.updateCommunity(
            c.id,
            mapOf(
                "description" to description.value.trim(),
                "type" to type.value,
                "nsfw" to nsfw.value,
                "rules" to rules.map { it.trim() }.filter { it.isNotBlank() },
                "flairs" to flairs.map { it.trim() }.filter { it.isNotBlank() },
                "removalReasons" to reasons.map { it.trim() }.filter { it.isNotBlank() },
            ),
        )
    }.onSuccess { toast(ctx, "Saved") }
        .onFailure { toast(ctx, it.message ?: "Couldn't save") }
}
