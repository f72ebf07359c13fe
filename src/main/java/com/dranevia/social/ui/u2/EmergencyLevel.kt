/*
 * Sends the chosen level, message and timer minutes to EmApi.level. The typed confirm word is
 * trimmed and sent only when needWord is set; otherwise confirm is null.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.engage.EmApi

internal suspend fun submitEmergencyLevel(
    level: Int,
    needWord: Boolean,
    msg: MutableState<String>,
    timer: MutableState<Int>,
    typed: MutableState<String>,
) {
    EmApi.level(
        mapOf(
            "level" to level,
            "message" to msg.value,
            "expiresInMin" to timer.value,
            "confirm" to if (needWord) typed.value.trim() else null,
        )
    )
}
