/*
 * Chooses the pin menu label text, offering Unpin when the chat is already pinned.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.Composable
import M0.b

internal class PinMenuLabel(
    private val pinned: Boolean,
) {
    @Composable
    operator fun invoke() {
        b(if (pinned) "Unpin" else "Pin to top")
    }
}
