/*
 * Sends a report for the game with the current reason and text. On success it shows a thank-you
 * toast and calls onDone(true); on failure it shows only a friendly error toast.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

suspend fun submitReport(
    game: WaveGame,
    reason: MutableState<String>,
    text: MutableState<String>,
    context: Context,
    onDone: (Boolean) -> Unit,
) {
    runCatching { WaveStore.report(game.id, reason.value, text.value) }
        .onSuccess {
            toast(context, "Thanks — a reviewer will look at it")
            onDone(true)
        }.onFailure { toast(context, friendly(it)) }
}
