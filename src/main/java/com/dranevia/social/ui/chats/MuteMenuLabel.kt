/*
 * Chooses the mute menu label text, offering Unmute when already muted.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.Composable
import M0.b

internal class MuteMenuLabel(
    private val muted: Boolean,
) {
    @Composable
    operator fun invoke() {
        b(if (muted) "Unmute" else "Mute")
    }
}
