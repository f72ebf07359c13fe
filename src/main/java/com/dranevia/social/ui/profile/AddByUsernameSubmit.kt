/*
 * Looks up the user with the typed name, toasts and returns if none exists, else hands the user
 * and a reason to onAdd and toasts the outcome.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.toast

internal suspend fun addByUsernameSubmit(
    ctx: Context,
    name: MutableState<String>,
    onAdd: suspend (UserProfile, String) -> Unit,
    reason: MutableState<String>,
) {
    val user = Feeds.userByName(name.value)
    if (user == null) {
        toast(ctx, "No user @${name.value}")
        return
    }

    runCatching {
        val reasonText = reason.value
        // A blank reason, such as "  ", is sent as "Rule violation".
        val finalReason = when {
            reasonText.isBlank() -> "Rule violation"
            else -> reasonText
        }
        onAdd(user, finalReason)
    }.onSuccess {
        // Inputs are cleared only after onAdd returns without throwing.
        name.value = ""
        reason.value = ""
        toast(ctx, "Done")
    }.onFailure { e ->
        toast(ctx, e.message ?: "Couldn't do that")
    }
}
