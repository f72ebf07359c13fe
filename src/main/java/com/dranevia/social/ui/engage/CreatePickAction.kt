/*
 * Sends a new pick built from the screen's surface, hours and note, and clears the target and note
 * fields only on success, while any error is shown in a toast.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

internal suspend fun createPickAction(
    id: String,
    surface: MutableState<String>,
    hours: MutableIntState,
    note: MutableState<String>,
    ctx: Context,
    target: MutableState<String>,
    nonce: MutableIntState,
) {
    // runCatching turns a throwing call into a result, so failures never escape this function.
    val result = runCatching { EngageApi.createPick(id, surface.value, hours.intValue, note.value) }
    if (result.isSuccess) {
        toast(ctx, "Picked")
        target.value = ""
        note.value = ""
        // Bumping the nonce makes the screen reload its picks.
        nonce.intValue = nonce.intValue + 1
    }
    result.exceptionOrNull()?.let { toast(ctx, it.friendly()) }
}
