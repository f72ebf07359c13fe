/*
 * Suspend action that sends the current note to WaveStore.review with flag false, the opposite of
 * ReviewSuspendAction's flag.
 */
package com.dranevia.social.ui.games

import androidx.compose.runtime.MutableState

internal class UpdateNoteSuspend(private val gid: String, private val bid: String, private val note: MutableState<String>) : suspend () -> Unit {
    override suspend fun invoke() {
        // The note is read when the action runs, not when it is created.
        WaveStore.review(gid, bid, false, note.value)
    }
}
