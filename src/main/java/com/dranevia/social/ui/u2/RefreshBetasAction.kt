/*
 * Reloads beta flags and toasts either the number enabled or a friendly error, keeping busy set
 * while it runs.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.DevApp

suspend fun refreshBetasAction(busy: MutableState<Boolean>, ctx: Context) {
    busy.value = true
    runCatching { DevApp.refreshBetas() }
        .onSuccess { toast(ctx, "Betas refreshed: ${DevApp.enabledBetas().size} on") }
        .onFailure { toast(ctx, friendly(it)) }
    // Runs after either outcome because runCatching holds the error.
    busy.value = false
}
